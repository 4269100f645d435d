/*
 * Exercises DrawerDataAct's profile edits and RealApproveAct's real-name review under Robolectric
 * against the stub server. The photo flow runs end to end: cameraApp registers a capture activity
 * and a media provider, writePhoto writes PHOTO to SystemTools.HEAD_PATH where the camera and crop
 * steps leave their files, and receiveResult feeds each activity result back in the order the app
 * chains them, camera first, then crop, then upload. Popups are read through popup(), and loaded()
 * waits out the loading dialog of a screen's first request. Results are checked on screen and
 * again by querying the server with Stub.post.
 */
package com.cyralor.user.account;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.usercenter.DrawerDataAct;
import com.cyralor.user.activitys.usercenter.RealApproveAct;
import com.cyralor.user.utils.OpenCameraActivity;
import com.cyralor.user.utils.SystemTools;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static com.cyralor.user.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /** A 1x1 PNG: the photo the camera app takes. */
    private static final byte[] PHOTO = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8"
            + "BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /** Job 8: nickname, sex and a camera photo (cropped, uploaded) change the profile; the caller gets them back. */
    @Test
    public void editsTheProfile() throws Exception {
        Stub.signedInUser();
        // Kept to query the server and to compare with the userId the screen returns when it
        // closes.
        String userId = Stub.userId();
        DrawerDataAct act = Robolectric.buildActivity(DrawerDataAct.class).setup().get();

        Stub.tap(act.findViewById(R.id.rl_nick));
        // Read after the tap, because the tap is what shows the nickname popup.
        View nickPop = popup();
        ((EditText) nickPop.findViewById(R.id.item_cet_nick)).setText("new_nick");
        Stub.tap(nickPop.findViewById(R.id.item_btn_save));
        TextView nick = act.findViewById(R.id.tv_nick);
        Stub.until("the nickname", () -> nick.getText().toString().equals("new_nick"));

        Stub.tap(act.findViewById(R.id.rl_sex));
        // This choice is shown as 女 and stored by the server as "0", as the checks below assert.
        Stub.tap(popup().findViewById(R.id.item_popupwindows_nv));
        TextView sex = act.findViewById(R.id.tv_sex);
        Stub.until("the sex", () -> sex.getText().toString().equals("女"));

        ImageView head = act.findViewById(R.id.img_head);
        // Kept so that a later identity comparison can show that the uploaded photo replaced it.
        Drawable placeholder = head.getDrawable();
        Stub.tap(act.findViewById(R.id.rl_head));
        Stub.tap(popup().findViewById(R.id.item_popupwindows_camera));
        // Each getNextStartedActivityForResult call takes the recorded start off the list, so the
        // later call returns the crop intent and not this one.
        ShadowActivity.IntentForResult toCamera = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(OpenCameraActivity.class.getName(), toCamera.intent.getComponent().getClassName());
        assertEquals(1001, toCamera.requestCode);
        // Must come before OpenCameraActivity is built, because that activity looks for a capture
        // handler during setup; checksTheProfileInput leaves it out and gets the no-camera toast
        // and RESULT_CANCELED.
        cameraApp();
        OpenCameraActivity camera = Robolectric.buildActivity(OpenCameraActivity.class, toCamera.intent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        writePhoto();                                           // the camera app takes it
        // OpenCameraActivity finishes on the capture result and sets its own result code, which is
        // then forwarded to DrawerDataAct together with the original intent so that the request
        // code matches.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        shadowOf(act).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), null);

        Intent crop = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // After the camera the crop writes to SystemTools.imageUri; after a gallery pick it writes
        // to the HEAD_PATH file instead.
        assertEquals(SystemTools.imageUri, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        writePhoto();                                           // the crop app writes its cut
        // An empty Intent is passed as the result data, since the crop's output is the file just
        // written.
        shadowOf(act).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload is done once userHead is non-empty in prefs; its value must then equal the
        // avatar the server reports.
        Stub.until("the upload", () -> !Stub.prefs().getString("userHead", "").isEmpty());
        assertNotSame(placeholder, head.getDrawable());         // the photo shows

        JSONObject user = Stub.post("/user/account/my_information", "user_id", userId).getJSONObject("data");
        assertEquals("new_nick", user.getString("nickname"));
        // The server keeps sex as "0" for the 女 choice made above.
        assertEquals("0", user.getString("sex"));
        assertEquals(user.getString("avatar"), Stub.prefs().getString("userHead", ""));
        // The back arrow finishes the screen and hands nickname, avatar and userId back to the
        // caller.
        Stub.tap(act.findViewById(R.id.window_head_left_image));
        assertTrue(act.isFinishing());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals("new_nick", result.getStringExtra("nickname"));
        assertEquals(user.getString("avatar"), result.getStringExtra("avatar"));
        assertEquals(userId, result.getStringExtra("userId"));
    }

    /** Job 9: a real name and ID card number go for review, and the screen shows the review pending. */
    @Test
    public void sendsTheRealNameForReview() throws Exception {
        Stub.signedInUser();
        DrawerDataAct data = Robolectric.buildActivity(DrawerDataAct.class).setup().get();
        Stub.tap(data.findViewById(R.id.tv_real_approve));
        Intent next = shadowOf(data).getNextStartedActivity();
        assertEquals(RealApproveAct.class.getName(), next.getComponent().getClassName());

        RealApproveAct act = Robolectric.buildActivity(RealApproveAct.class, next).setup().get();
        // The form can only be used after the screen's first request, which decides between the
        // form and the state layout, has answered.
        loaded();
        assertEquals(View.VISIBLE, act.findViewById(R.id.act_real_approve_layout).getVisibility());
        ((EditText) act.findViewById(R.id.et_name)).setText("张三");
        ((EditText) act.findViewById(R.id.et_id_num)).setText("11010519491231002X");
        Stub.tap(act.findViewById(R.id.btn_commit));
        View state = act.findViewById(R.id.act_state_layout);
        Stub.until("the review state", () -> state.getVisibility() == View.VISIBLE);
        assertEquals("审核中", text(act, R.id.act_real_state_text));
        assertEquals("张三", text(act, R.id.act_real_name_text));
        // The number is shown split into groups of 6, 8 and 4 characters.
        assertEquals("110105 19491231 002X", text(act, R.id.act_real_num_text));
        assertEquals(View.GONE, act.findViewById(R.id.act_real_approve_layout).getVisibility());
        // After submission the server reports is_verify "2"; followsTheReview shows it is "0"
        // while nothing has been sent.
        assertEquals("2", Stub.post("/user/account/user_verify_info", "user_id", Stub.userId())
                .getJSONObject("data").getString("is_verify"));
    }

    /** A nickname outside \w{1,16} is not sent; a gallery pick goes to the crop; without a camera app nothing is cropped. */
    @Test
    public void checksTheProfileInput() throws Exception {
        Stub.signedInUser();
        DrawerDataAct act = Robolectric.buildActivity(DrawerDataAct.class).setup().get();
        // Baseline count, so the check below can show that saving the nickname produced no server
        // reply.
        int toasts = ShadowToast.shownToastCount();
        Stub.tap(act.findViewById(R.id.rl_nick));
        EditText nick = popup().findViewById(R.id.item_cet_nick);
        // These characters fall outside \w, so the save is refused and the old nickname stays.
        nick.setText("小红");
        Stub.tap(popup().findViewById(R.id.item_btn_save));
        // The refusal is shown through the field's hint, not through setError.
        assertEquals("请输入您的昵称！", nick.getHint().toString());
        Ui.idle(500);
        assertEquals(toasts, ShadowToast.shownToastCount());   // nothing was sent
        // The stub account's existing nickname, unchanged because nothing was sent.
        assertEquals("tester", text(act, R.id.tv_nick));

        Stub.tap(act.findViewById(R.id.rl_head));
        Stub.tap(popup().findViewById(R.id.item_popupwindows_Photo));
        Intent gallery = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Any content Uri will do; the test only checks that it is passed on unchanged as the
        // crop's input.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(act).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        // A gallery pick crops into the HEAD_PATH file, not into SystemTools.imageUri as the
        // camera path does.
        assertEquals(Uri.fromFile(new File(SystemTools.HEAD_PATH)), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        Stub.tap(act.findViewById(R.id.rl_head));
        Stub.tap(popup().findViewById(R.id.item_popupwindows_camera));
        Intent toCamera = shadowOf(act).getNextStartedActivityForResult().intent;
        OpenCameraActivity camera = Robolectric.buildActivity(OpenCameraActivity.class, toCamera).setup().get();
        // With no capture handler registered, OpenCameraActivity shows this toast and cancels
        // during setup.
        assertEquals("没有可用的相机", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        shadowOf(act).receiveResult(toCamera, shadowOf(camera).getResultCode(), null);
        // A canceled camera result starts no crop.
        assertNull(shadowOf(act).getNextStartedActivityForResult());
    }

    /** Bad names and ID numbers are not sent; a passed review shows as such, a failed one offers the form again. */
    @Test
    public void followsTheReview() throws Exception {
        Stub.signedInUser();
        String userId = Stub.userId();
        // Built without an intent; the screen fetches the account's review state itself.
        RealApproveAct act = Robolectric.buildActivity(RealApproveAct.class).setup().get();
        loaded();
        EditText name = act.findViewById(R.id.et_name);
        EditText idNo = act.findViewById(R.id.et_id_num);
        name.setText("Zhang San");
        idNo.setText("11010519491231002X");
        Stub.tap(act.findViewById(R.id.btn_commit));
        // A Latin name is refused with this error on the name field, before the ID number is
        // checked.
        assertEquals("请输入真实姓名!", name.getError().toString());
        name.setText("张三");
        // Only the last character differs from the accepted number used elsewhere.
        idNo.setText("110105194912310021");   // wrong check character
        Stub.tap(act.findViewById(R.id.btn_commit));
        assertEquals("请输入身份证号!", idNo.getError().toString());
        Ui.idle(500);
        // Both refusals stopped locally, so the server still reports is_verify "0".
        assertEquals("0", Stub.post("/user/account/user_verify_info", "user_id", userId)
                .getJSONObject("data").getString("is_verify"));   // nothing was sent

        // Submits directly to the server, then /stub/admin/verify with pass "0" records a failed
        // review.
        Stub.post("/user/account/user_verify", "user_id", userId, "realname", "张三", "id_card", "11010519491231002X");
        Stub.post("/stub/admin/verify", "user_id", userId, "pass", "0");
        // A fresh activity is built because the screen reads the review state only when it starts.
        act = Robolectric.buildActivity(RealApproveAct.class).setup().get();
        loaded();
        assertEquals("以下信息认证失败", text(act, R.id.act_real_state_text));
        // After a failed review the retry button swaps the state layout for the form.
        Stub.tap(act.findViewById(R.id.act_real_btn_commit_again));
        assertEquals(View.VISIBLE, act.findViewById(R.id.act_real_approve_layout).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.act_state_layout).getVisibility());

        // A second submission followed by pass "1" records a passed review for the next screen.
        Stub.post("/user/account/user_verify", "user_id", userId, "realname", "张三", "id_card", "11010519491231002X");
        Stub.post("/stub/admin/verify", "user_id", userId, "pass", "1");
        act = Robolectric.buildActivity(RealApproveAct.class).setup().get();
        loaded();
        assertEquals("您已认证成功", text(act, R.id.act_real_state_text));
        assertEquals("认证成功", text(act, R.id.window_head_name));
        // A passed review hides the retry button and shows the title 认证成功.
        assertEquals(View.GONE, act.findViewById(R.id.act_real_btn_commit_again).getVisibility());
    }

    /** The content of the popup window the screen showed last. */
    private static View popup() {
        // The tap before each call shows the popup, so the application's latest popup window is
        // the one to use.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A camera app on the device, answering ACTION_IMAGE_CAPTURE, and the media provider its intent asks. */
    private static void cameraApp() {
        // Registered under MediaStore.AUTHORITY, so calls the system makes to the media provider
        // reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // A ResolveInfo for a capture activity; added for ACTION_IMAGE_CAPTURE, it makes the
        // package manager report a camera app.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private static void writePhoto() throws Exception {
        // Overwrites the file on each call with the same PHOTO bytes.
        try (OutputStream out = new FileOutputStream(SystemTools.HEAD_PATH)) {
            out.write(PHOTO);
        }
    }

    /** Waits for the screen's first request (its loading dialog) to end. */
    private static void loaded() {
        // A null dialog counts as not loaded, so this also waits until the loading dialog has
        // first appeared.
        Stub.until("the reply", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The device's media provider as far as a camera intent of an app of target SDK 22 needs it: the system has it
     * scan the photo file and hands the camera app the content Uri it gives.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Each call answers with this one fixed content Uri under EXTRA_STREAM, whatever the
            // method or argument.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The remaining operations return null or 0, so no media rows are stored or read.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
