package com.cyralor.user.home;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.usercenter.LoginAct;
import com.cyralor.user.activitys.usercenter.MessageAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen itself: its socket.io connection (jobs 10, 48), its header and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void close() {
        Home.close();
    }

    /** Job 48: signing in connects socket.io and logs in there; the unread count shows until the messages are read. */
    @Test
    public void connectsOnSignInAndShowsTheUnreadCount() throws Exception {
        MainActivity main = Home.start();
        assertTrue(Home.shown(main, R.id.main_window_head));
        View icon = main.findViewById(R.id.main_window_head).findViewById(R.id.window_head_right_image);
        assertTrue(icon.isShown());
        assertNull(Home.badge(main));

        Stub.signedInUser();
        Home.until("the unread count", () -> Home.badge(main) != null && Home.badge(main).isShown());

        Stub.tap(icon);
        ShadowActivity.IntentForResult messages = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MessageAct.class.getName(), messages.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(messages.intent, Activity.RESULT_OK, null);
        assertFalse(Home.badge(main).isShown());
    }

    /** Job 10: the account signing in on another phone signs this one out and opens the sign-in. */
    @Test
    public void signsOutWhenTheAccountSignsInElsewhere() throws Exception {
        String phone = Stub.signedInUser();
        MainActivity main = Home.start();
        Home.signInElsewhere(phone);
        Intent login = Home.started(main, LoginAct.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);   // else Android ignores CLEAR_TASK
        assertEquals("", Stub.userId());
        assertEquals("你的账户在别的手机登录，请注意账号安全", ShadowToast.getTextOfLatestToast());
    }

    /** Job 48: a network change connects anew and closes the old connection; closing the screen closes the new one. */
    @Test
    public void keepsOneConnection() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        Socket first = Stub.socket(main);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Home.until("the new connection", () -> Stub.socket(main) != first && Stub.socket(main).connected());
        Home.until("the old one closed", () -> !first.connected());
        Socket second = Stub.socket(main);
        Home.destroy();
        Home.until("the connection closed", () -> !second.connected());
    }

    /** The header's left icon and the drawer's entries: the sign-in first when signed out, else the screen. */
    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        MainActivity main = Home.start();
        View menu = main.findViewById(R.id.main_window_head).findViewById(R.id.window_head_left_image);
        assertEquals("LoginAct 9", opens(main, menu));
        assertEquals("LoginAct 0", opens(main, main.findViewById(R.id.view_drawer_header_layout)));
        assertEquals("LoginAct 1", opens(main, main.findViewById(R.id.view_drawer_mine_route)));
        assertEquals("LoginAct 2", opens(main, main.findViewById(R.id.view_drawer_mine_wallet)));
        assertEquals("LoginAct 3", opens(main, main.findViewById(R.id.view_drawer_note_center)));
        assertEquals("LoginAct 4", opens(main, main.findViewById(R.id.view_drawer_set)));
        assertEquals("LoginAct 8", opens(main, main.findViewById(R.id.view_drawer_award)));
        assertEquals("JourneyListActivity -1", opens(main, main.findViewById(R.id.tv_journney)));
        assertEquals("DriverRecruitAct -1", opens(main, main.findViewById(R.id.view_drawer_recruit)));
        assertEquals("GetReceiptAct -1", opens(main, main.findViewById(R.id.tv_receipt)));

        Stub.signedInUser();
        Stub.tap(menu);
        assertNull(shadowOf(main).peekNextStartedActivity());   // the drawer slides open (Robolectric draws no slide)
        assertEquals("DrawerDataAct 5", opens(main, main.findViewById(R.id.view_drawer_header_layout)));
        assertEquals("MyRouteAct -1", opens(main, main.findViewById(R.id.view_drawer_mine_route)));
        assertEquals("MyWalletAct -1", opens(main, main.findViewById(R.id.view_drawer_mine_wallet)));
        assertEquals("MessageAct -1", opens(main, main.findViewById(R.id.view_drawer_note_center)));
        assertEquals("DrawerSetAct 7", opens(main, main.findViewById(R.id.view_drawer_set)));
        assertEquals("DrawerAwardAct -1", opens(main, main.findViewById(R.id.view_drawer_award)));
    }

    /** Taps the view; names the screen it opened and its request code. */
    private static String opens(MainActivity main, View view) {
        Stub.tap(view);
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the same start, also kept in the plain list
        }
        String name = next.intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1) + " " + next.requestCode;
    }
}
