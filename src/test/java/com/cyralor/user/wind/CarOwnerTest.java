/*
 * Drives the two-step car-owner registration through Robolectric. licence builds the
 * driving-licence screen, types its fields and hands a picture to photo, which answers the gallery
 * pick and then the crop request with JPEGs written to disk. next waits for the upload, taps next
 * and checks that the car-licence screen is what starts. The first test carries that intent into
 * the car-licence screen, submits it and reads the server's record back field by field. The second
 * walks the licence screen's refusals one at a time and ends with an account that already has a
 * driver record.
 */
package com.cyralor.user.wind;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.wind.AuthCarLicenceActivity;
import com.cyralor.user.activitys.wind.AuthDrivingLicenceActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 45: registering as a hitch-hiking car owner, the driving licence and then the car. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CarOwnerTest {

    /**
     * The licence number typed on the first screen and later compared with the server's
     * driver_number; the field-check test also cuts its first character off to get a number one
     * character short, which the screen refuses.
     */
    private static final String LICENCE = "330106199001011234";

    /**
     * Writes a blank ARGB bitmap of the given size as a JPEG at quality 90, making the parent
     * directories first so that a path in a folder not yet created can still be written; only the
     * picture's size matters to the tests, never its pixels.
     */
    private static void write(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Plays the gallery and the crop screen once the user has chosen the gallery: the crop comes out width x height. */
    private static void photo(Activity act, int width, int height) throws Exception {
        // getNextStartedActivity pops started intents in order, so this first pop is the gallery
        // pick and the pop after its result is delivered is the crop.
        Intent pick = shadowOf(act).getNextStartedActivity();
        File picked = new File(act.getCacheDir(), "picked.jpg");
        // The picked source is always 1200 x 900; only the crop output gets the requested size, so
        // the crop's size is what the two tests vary.
        write(picked, 1200, 900);
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(act).getNextStartedActivity();
        // The crop output is written at the file path the screen itself put in EXTRA_OUTPUT.
        write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), width, height);
        // The crop result carries no data, so the screen has only the file written above to read;
        // this delivery must come after that write.
        shadowOf(act).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** The driving-licence screen with the name and number typed and a photo of the given size chosen. */
    private static AuthDrivingLicenceActivity licence(String number, int width, int height) throws Exception {
        // setup runs create, start and resume, so the views exist before any text is typed into
        // them.
        AuthDrivingLicenceActivity act = Robolectric.buildActivity(AuthDrivingLicenceActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.auth_driving_licence_name_edit)).setText("张三");
        ((EditText) act.findViewById(R.id.auth_driving_licence_num_edit)).setText(number);
        // On this screen the add layout opens a popup window rather than a dialog, and its Photo
        // item starts the gallery pick that photo then consumes.
        act.findViewById(R.id.auth_driving_licence_add_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        photo(act, width, height);
        return act;
    }

    private static Intent next(AuthDrivingLicenceActivity act) {
        View add = act.findViewById(R.id.auth_driving_licence_add_layout);
        // Next is tapped only after the add layout has gone, which the test takes as the upload
        // being done; WindSteps.tap idles the main looper first so that the click is taken.
        Stub.until("the photo uploaded", () -> add.getVisibility() == View.GONE);
        WindSteps.tap(act, R.id.auth_driving_licence_next_btn);
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity still returns it; the caller builds the car screen from it, which
        // passes on whatever extras it carries.
        Stub.until("the car step", () -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(AuthCarLicenceActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void registersAsCarOwner() throws Exception {
        Stub.signedInUser();
        // A 960 x 680 crop gets past the licence screen, unlike the 960 x 480 crop used in the
        // field-check test.
        Intent next = next(licence(LICENCE, 960, 680));

        AuthCarLicenceActivity car = Robolectric.buildActivity(AuthCarLicenceActivity.class, next).setup().get();
        ((EditText) car.findViewById(R.id.auth_car_licence_number_edit)).setText("浙A·12345");
        ((EditText) car.findViewById(R.id.auth_car_licence_owner_edit)).setText("张三");
        ((EditText) car.findViewById(R.id.auth_car_licence_model_edit)).setText("大众朗逸");
        ((EditText) car.findViewById(R.id.auth_car_licence_date_edit)).setText("2018-05-01");
        car.findViewById(R.id.auth_car_licence_add_layout).performClick();
        // The car screen asks for the picture source with an AlertDialog list instead of a popup;
        // item index 1 leads into the same gallery-then-crop sequence that photo plays.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // 从相册选择
        photo(car, 960, 680);
        View hint = car.findViewById(R.id.auth_car_licence_add_text);
        Stub.until("the photo uploaded", () -> hint.getVisibility() == View.GONE);
        car.findViewById(R.id.auth_car_licence_submit_btn).performClick();
        // Finishing is the only sign the screen gives that the submit succeeded, so the server's
        // record is checked next.
        Stub.until("the car registered", car::isFinishing);

        // Reads the account's carpool-driver record directly from the server; it must hold the
        // name and licence number from the first screen together with the plate and model from the
        // second.
        JSONObject owner = Stub.post("/user/account/carpool_driver_status", "user_id",
                Stub.userId()).getJSONObject("data");
        assertEquals("2", owner.getString("status"));
        assertEquals("张三", owner.getString("realname"));
        assertEquals(LICENCE, owner.getString("driver_number"));
        assertEquals("浙A·12345", owner.getString("number"));
        assertEquals("大众朗逸", owner.getString("car_model"));
    }

    @Test
    public void theLicenceStepChecksItsFields() throws Exception {
        Stub.signedInUser();
        // The short number and the 960 x 480 crop make the photo be refused at once with the
        // too-small toast. The following taps then bring up, in order, the number check; then,
        // with the number fixed, the not-submitted toast, since the photo was refused; and last,
        // with the name emptied, the name check.
        AuthDrivingLicenceActivity act = licence(LICENCE.substring(1), 960, 480);
        assertEquals("图片太小，请选择其他图片", WindSteps.toast());
        WindSteps.tap(act, R.id.auth_driving_licence_next_btn);
        assertEquals("请输入您的驾驶证号码!", WindSteps.toast());
        ((EditText) act.findViewById(R.id.auth_driving_licence_num_edit)).setText(LICENCE);
        WindSteps.tap(act, R.id.auth_driving_licence_next_btn);
        assertEquals("您的驾驶证未提交成功，请重新提交!", WindSteps.toast());
        ((EditText) act.findViewById(R.id.auth_driving_licence_name_edit)).setText("");
        WindSteps.tap(act, R.id.auth_driving_licence_next_btn);
        assertEquals("请输入您的姓名!", WindSteps.toast());
        // None of the refused taps may have started the car step.
        assertNull(shadowOf(act).getNextStartedActivity());

        // one already registered goes on to the car
        Stub.post("/register/carpool_driver_register", "user_id", Stub.userId(),
                "realname", "张三", "driver_number", LICENCE, "driver_number_pic", "x.jpg");
        // With a driver record already posted for this account, the licence step still moves on to
        // the car screen (next asserts that), but it tells the user they are already registered.
        next(licence(LICENCE, 960, 680));
        assertEquals("您已经注册过顺风车主!", WindSteps.toast());
    }
}
