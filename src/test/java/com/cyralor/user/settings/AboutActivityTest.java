/*
 * Checks the About screen's update check against the offer set on the backend by offer, which
 * takes a version, a status and a download address. The screen shows v1.0, so 1.1 counts as newer
 * and 1.0.0 does not; status 1 asks first, 2 downloads without asking and 9 is refused. A finished
 * download ends in an install intent whose file must name the requested path, checked by
 * assertInstalls. The @After step puts the 1.0.0 offer back so later tests start with no newer
 * version.
 */
package com.cyralor.user.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.usercenter.AboutActivity;
import com.cyralor.user.utils.Connect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * Download address offered by default; its path is what assertInstalls expects the saved file
     * to name.
     */
    private static final String APK = "https://api.carservice.example/app/latest.apk";

    @After
    public void restoreTheOfferedUpdate() throws Exception {
        offer("1.0.0", "1", APK);
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedFromTheServersAddress() throws Exception {
        offer("1.1", "1", APK);
        AboutActivity act = open();
        assertEquals("版本: v1.0", Stub.text(act, R.id.about_us_version));
        // Tapping the version row asks for the update; with status 1 the offer dialog shows the
        // server's change notes, and confirming replaces it with a ProgressDialog for the
        // download.
        act.findViewById(R.id.about_us_layout_rl).performClick();
        Stub.until("the update offer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_up_app) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("1. 修复已知问题\n2. 优化叫车体验",
                Stub.text(offer.getWindow().getDecorView(), R.id.tv_update_content));
        offer.findViewById(R.id.bt_up_app).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertInstalls(act, "/app/latest.apk");
    }

    @Test
    public void forcedBlockedAndCurrentVersionsAndAFailedDownload() throws Exception {
        AboutActivity act = open();
        // The offer is changed after the screen opened, and each later tap must act on the
        // server's current offer.
        offer("1.1", "2", APK);   // forced: the download starts without asking
        act.findViewById(R.id.about_us_layout_rl).performClick();
        assertInstalls(act, "/app/latest.apk");
        // A forced update must never show the confirmation dialog, so no dialog shown so far may
        // hold its button.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull(shown.findViewById(R.id.bt_up_app));
        }
        offer("1.1", "9", APK);
        act.findViewById(R.id.about_us_layout_rl).performClick();
        Stub.until("the refusal", () -> "此版本禁止更新".equals(ShadowToast.getTextOfLatestToast()));
        offer("1.0.0", "1", APK);
        act.findViewById(R.id.about_us_layout_rl).performClick();
        Stub.until("no newer version", () -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast()));
        // An address with nothing to download gives the failure toast; the earlier install intent
        // was already taken by assertInstalls, so the null below refers only to this attempt.
        offer("1.1", "2", "https://api.carservice.example/app/gone");
        act.findViewById(R.id.about_us_layout_rl).performClick();
        Stub.until("the failed download", () -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void aRefusedOrUnreadableUpdateReplyIsOnlyToldTheUser() {
        AboutActivity act = open();
        // onSuccess is called directly for the APP_UPDATA request: a false code shows the server's
        // msg, and a body that isn't JSON shows the parse-error toast with the request appended;
        // neither closes the screen.
        act.onSuccess("{\"code\":false,\"msg\":\"暂无版本信息\"}", Connect.APP_UPDATA);
        assertEquals("暂无版本信息", ShadowToast.getTextOfLatestToast());
        act.onSuccess("<html><body>请先登录网络</body></html>", Connect.APP_UPDATA);   // a page, not JSON
        assertEquals("解析出错" + Connect.APP_UPDATA, ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void twoQuickTapsLeaveOneOfferWhichCancelCloses() throws Exception {
        offer("1.1", "1", APK);
        AboutActivity act = open();
        // Both taps are made before either reply arrives; the test waits for two offer dialogs,
        // cancels the later one and expects none still showing.
        act.findViewById(R.id.about_us_layout_rl).performClick();
        act.findViewById(R.id.about_us_layout_rl).performClick();
        Stub.until("both replies", () -> offers().size() == 2);
        offers().get(1).findViewById(R.id.bt_cancle).performClick();
        for (Dialog offer : offers()) {
            assertFalse(offer.isShowing());
        }
    }

    private static AboutActivity open() {
        // The service phone number loading is the sign the screen's startup request has been
        // answered.
        AboutActivity act = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Stub.until("the phone number",
                () -> "400-000-0571".equals(Stub.text(act, R.id.about_us_tellnum)));
        return act;
    }

    /** The update offers shown so far. */
    private static List<Dialog> offers() {
        // Update offers are told apart from other dialogs, such as the progress dialog, by holding
        // the bt_up_app button.
        List<Dialog> offers = new ArrayList<>();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.bt_up_app) != null) {
                offers.add(shown);
            }
        }
        return offers;
    }

    private static void offer(String ver, String status, String url) throws Exception {
        Stub.post("/stub/admin/app_update", "ver", ver, "status", status, "url", url);
    }

    private static void assertInstalls(AboutActivity act, String path) throws Exception {
        ShadowActivity shadow = shadowOf(act);
        // Polls with peek so the intent stays queued, then takes it; it must be ACTION_VIEW with
        // the APK MIME type, and the file at its data path must hold exactly the text served for
        // that path.
        Stub.until("the installer", () -> shadow.peekNextStartedActivity() != null);
        Intent install = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
        assertEquals("stand-in apk " + path, new String(apk, StandardCharsets.UTF_8));
    }
}
