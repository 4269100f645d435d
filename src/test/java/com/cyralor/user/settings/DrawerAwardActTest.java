/*
 * Checks the invite-reward screen: it opens from the home drawer, loads an invite text and a QR
 * image after it starts, and its share sheet reports the share target as not installed and closes
 * on the back key. The @After step closes the home activity through Stub.closeHome whenever a test
 * built one.
 */
package com.cyralor.user.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.usercenter.DrawerAwardAct;
import com.cyralor.user.views.SharePopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerAwardActTest {
    /**
     * Set only by tests that launch MainActivity, so close can skip it otherwise.
     */
    private ActivityController<MainActivity> home;

    @After
    public void close() {
        if (home != null) {
            Stub.closeHome(home);
        }
    }

    @Test
    public void theAwardPageShowsTheInviteAndSharingSaysTheAppIsMissing() throws Exception {
        Stub.signedInUser();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = home.get();
        // The drawer entry starts DrawerAwardAct; building it from that intent keeps whatever
        // extras the home screen passes.
        main.findViewById(R.id.view_drawer_award).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        DrawerAwardAct act = Robolectric.buildActivity(DrawerAwardAct.class, open).setup().get();
        TextView description = act.findViewById(R.id.tv_description);
        Stub.until("the invite", () -> description.getText().length() > 0);
        assertEquals("扫描二维码或点击分享，邀请好友注册示例出行。", description.getText().toString());
        ImageView qr = act.findViewById(R.id.iv_qrCode);
        // The QR image is awaited on its own, since its drawable stays null until the image is
        // set.
        Stub.until("the QR code", () -> qr.getDrawable() != null);

        act.findViewById(R.id.btn_share).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // Choosing WeChat in the sheet must end in the not-installed toast rather than a share.
        sheet.getContentView().findViewById(R.id.ll_shared_weixin).performClick();
        Stub.until("the share's answer", () -> "您还未安装此应用，暂不支持此功能".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBackKeyClosesTheShareSheetAndAnEmptyClipboardPastesNothing() throws Exception {
        Stub.signedInUser();
        // Built without an intent, the screen still loads the invite for the signed-in user.
        DrawerAwardAct act = Robolectric.buildActivity(DrawerAwardAct.class).setup().get();
        TextView description = act.findViewById(R.id.tv_description);
        Stub.until("the invite", () -> description.getText().length() > 0);
        Stub.tap(act.findViewById(R.id.btn_share));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A full down and up pair of back key events goes through the UI automation shadow; the
        // sheet is still showing right after and hides only once its animation ends, while the
        // activity stays open.
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(sheet.isShowing());
        Stub.until("the hide animation", () -> !sheet.isShowing());
        assertFalse(act.isFinishing());
        // With nothing on the clipboard, paste must return an empty string.
        assertEquals("", SharePopupWindow.paste(act));
    }
}
