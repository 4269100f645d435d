/*
 * Checks the my-messages screen: how it is reached from the main screen's header icon, how it
 * pages, and that opening it marks messages read. The first test follows the path from
 * MainActivity's request to the result the message screen sets. The second seeds six messages by
 * replying to five feedbacks, then pulls both ways and feeds a refused reply in directly. The home
 * field carries the MainActivity controller to the After method, so it is closed even when an
 * assertion fails.
 */
package com.cyralor.user.settings;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.usercenter.MessageAct;
import com.cyralor.user.utils.Connect;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.cyralor.user.Stub.userId;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActTest {
    /**
     * Set only by the first test; it stays null in the second, so close skips it there.
     */
    private ActivityController<MainActivity> home;

    @After
    public void close() {
        if (home != null) {
            Stub.closeHome(home);
        }
    }

    @Test
    public void openingMyMessagesShowsThemAndMarksThemRead() throws Exception {
        Stub.signedInUser();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = home.get();
        main.findViewById(R.id.main_window_head).findViewById(R.id.window_head_right_image).performClick();
        // Robolectric records the start instead of launching the screen, so the intent is taken
        // from the shadow and passed to buildActivity below.
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.ALL_MESSAGE_READ, open.requestCode);

        MessageAct act = Robolectric.buildActivity(MessageAct.class, open.intent).setup().get();
        ListView list = act.findViewById(R.id.mywallet_list);
        // A new signed-in user has one message, the welcome text checked below.
        Stub.until("my messages", () -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(" 欢迎使用示例出行，新人优惠券已放入您的钱包。", Stub.text(row, R.id.msg_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_is_read).getVisibility());
        // Once the list has loaded, the server's unread count is 0 and the screen has set
        // RESULT_OK for the caller.
        assertEquals("0", Stub.post("/user/account/my_information", "user_id", userId())
                .getJSONObject("data").getString("unread"));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilThereIsNoMore() throws Exception {
        Stub.signedInUser();
        for (int i = 0; i < 5; i++) {   // each reply to a feedback leaves a message: six with the welcome
            Stub.post("/user/account/suggestion", "user_id", userId(), "content", "反馈" + i);
        }
        // The ids come back from the server's list so each of the five feedbacks can get one admin
        // reply.
        JSONArray sent = Stub.post("/user/account/suggestion_list", "user_id", userId()).getJSONArray("data");
        for (int i = 0; i < sent.length(); i++) {
            Stub.post("/stub/admin/reply", "id", sent.getJSONObject(i).getString("id"), "reply", "已处理");
        }
        MessageAct act = Robolectric.buildActivity(MessageAct.class).setup().get();
        ListView list = act.findViewById(R.id.mywallet_list);
        // Six messages at five a page: five on the first page and one on the second.
        Stub.until("the first page", () -> list.getCount() == 5);
        act.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Stub.until("the second page added", () -> list.getCount() == 6);
        // A third bottom pull finds nothing more; the toast is asserted straight away, without a
        // wait.
        act.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // A top pull reloads from page one and replaces the list instead of appending, so it drops
        // back to five rows.
        act.onRefresh(SwipyRefreshLayoutDirection.TOP);
        Stub.until("the first page again", () -> list.getCount() == 5);
        // The refusal is passed to onSuccess under Connect.MESSAGE as if the server had sent it;
        // the bottom pull after it must still end with the no-more toast.
        act.onSuccess("{\"code\":false,\"msg\":\"请先登录\"}", Connect.MESSAGE);   // a reply with no data
        act.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
