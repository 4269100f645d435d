/*
 * Checks the settings screen reached from the home drawer: signing out clears the stored user id
 * and cookie and returns RESULT_OK, and once the home screen receives that result its drawer shows
 * the placeholder nickname and the settings entry leads to sign-in instead. The second test only
 * checks which screen each settings entry starts.
 */
package com.cyralor.user.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.usercenter.AboutActivity;
import com.cyralor.user.activitys.usercenter.DrawerSetAct;
import com.cyralor.user.activitys.usercenter.HelpAndFbAct;
import com.cyralor.user.activitys.usercenter.LoginAct;
import com.cyralor.user.activitys.usercenter.UsualAddressAct;
import com.cyralor.user.utils.PrefUtils;
import com.cyralor.user.utils.SharePrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerSetActTest {
    private ActivityController<MainActivity> home;

    @After
    public void close() {
        if (home != null) {
            Stub.closeHome(home);
        }
    }

    @Test
    public void signingOutForgetsTheUserAndTheDrawerAndTheHomeScreenAsksToSignInAgain() throws Exception {
        Stub.signedInUser();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        Activity app = home.get();
        assertEquals("tester", Stub.text(app, R.id.view_drawer_nick_name));
        app.findViewById(R.id.view_drawer_set).performClick();
        // The drawer starts settings for a result, so the test keeps that request and later feeds
        // the settings result back through receiveResult, as happens when settings finishes.
        ShadowActivity.IntentForResult open = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(DrawerSetAct.class.getName(), open.intent.getComponent().getClassName());

        DrawerSetAct set = Robolectric.buildActivity(DrawerSetAct.class, open.intent).setup().get();
        set.findViewById(R.id.btn_logout).performClick();
        Stub.until("the sign-out", set::isFinishing);
        ShadowActivity shadowSet = shadowOf(set);
        assertEquals(Activity.RESULT_OK, shadowSet.getResultCode());
        shadowOf(app).receiveResult(open.intent, shadowSet.getResultCode(), shadowSet.getResultIntent());
        assertEquals("未设置昵称", Stub.text(app, R.id.view_drawer_nick_name));

        // Both stores are cleared: the user id kept through PrefUtils and the cookie kept through
        // SharePrefUtil each read back as empty.
        assertEquals("", PrefUtils.getString(RuntimeEnvironment.getApplication(), "user_id", ""));
        assertEquals("", SharePrefUtil.getString(app, "cookie"));
        // With no user signed in, the same drawer entry now starts LoginAct instead of the
        // settings screen.
        app.findViewById(R.id.view_drawer_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // re-enables ButterKnife's clicks, shared by later tests
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void itsEntriesOpenTheAddressesHelpAndAboutScreens() {
        DrawerSetAct set = Robolectric.buildActivity(DrawerSetAct.class).setup().get();
        // Parallel arrays: the entry at index i must start the screen at index i; the settings
        // screen is built with no signed-in user here.
        int[] entries = {R.id.tv_set_address, R.id.tv_set_help, R.id.tv_set_about};
        Class<?>[] screens = {UsualAddressAct.class, HelpAndFbAct.class, AboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            set.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
