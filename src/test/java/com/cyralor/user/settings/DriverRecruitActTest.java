/*
 * Checks that the drawer's recruitment entry opens the backend's recruit page in a WebView, and
 * that WebviewAct loads whatever address its "url" extra carries, with zoom support on.
 */
package com.cyralor.user.settings;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.DriverRecruitAct;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.pub.WebviewAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverRecruitActTest {
    private ActivityController<MainActivity> home;

    @After
    public void close() {
        if (home != null) {
            Stub.closeHome(home);
        }
    }

    @Test
    public void theRecruitmentPageAndAGivenPageOpenInAWebView() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = home.get();
        main.findViewById(R.id.view_drawer_recruit).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        DriverRecruitAct act = Robolectric.buildActivity(DriverRecruitAct.class, open).setup().get();
        // The shadow reports the last address the WebView was told to load.
        String recruit = shadowOf((WebView) act.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("https://api.carservice.example/system/driver_recruit", recruit);

        String share = "https://api.carservice.example/system/share_page";
        // WebviewAct is started directly with the address, not through the home screen.
        Intent given = new Intent(main, WebviewAct.class).putExtra("url", share);
        WebView view = Robolectric.buildActivity(WebviewAct.class, given).setup().get().findViewById(R.id.webview_url);
        assertEquals(share, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().supportZoom());
    }
}
