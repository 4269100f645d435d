/*
 * Drives the help-and-feedback screen through Robolectric against the server calls made through
 * Stub. It covers sending feedback, refusing blank input and paging the list with bottom pulls.
 * Each test signs a user in and builds the activity fresh. Each test then reads the server's state
 * back through Stub.post, to check what the screen sent or should show. A reply posted through the
 * admin path after the screen has loaded is only checked on a second activity built afterwards.
 */
package com.cyralor.user.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.usercenter.HelpAndFbAct;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cyralor.user.Stub.text;
import static com.cyralor.user.Stub.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpAndFbActTest {

    @Test
    public void sentFeedbackIsListedAndLaterShowsTheReply() throws Exception {
        Stub.signedInUser();
        HelpAndFbAct act = Robolectric.buildActivity(HelpAndFbAct.class).setup().get();
        ((EditText) act.findViewById(R.id.cet_idea)).setText("司机很准时");
        act.findViewById(R.id.btn_send).performClick();
        RecyclerView list = act.findViewById(R.id.mywallet_list);
        // The toast and the cleared input are asserted only after this wait, once the send's reply
        // has come back and the list holds the new entry.
        Stub.until("the sent feedback listed", () -> list.getChildCount() == 1);
        assertTrue(ShadowToast.showedToast("提交成功！"));
        assertEquals("司机很准时", text(list.getChildAt(0), R.id.user_comment));
        // A successful send also leaves the input box empty, ready for the next entry.
        assertEquals("", ((EditText) act.findViewById(R.id.cet_idea)).getText().toString());

        // The screen's row does not expose the feedback's id, so it is read from the server's
        // list; only one feedback exists, so index 0 is the one just sent.
        String id = Stub.post("/user/account/suggestion_list", "user_id", userId()).getJSONArray("data")
                .getJSONObject(0).getString("id");
        Stub.post("/stub/admin/reply", "id", id, "reply", "感谢您的认可");
        // A second activity is built because the first one loaded its list before the reply
        // existed.
        HelpAndFbAct again = Robolectric.buildActivity(HelpAndFbAct.class).setup().get();
        RecyclerView replies = again.findViewById(R.id.mywallet_list);
        // Both the row and the visible reply section are required before service_comment is read,
        // so the text is not checked against a half-bound row.
        Stub.until("the reply", () -> replies.getChildCount() == 1
                && replies.getChildAt(0).findViewById(R.id.service_ll).getVisibility() == View.VISIBLE);
        assertEquals("感谢您的认可", text(replies.getChildAt(0), R.id.service_comment));
    }

    @Test
    public void emptyFeedbackIsNotSentAndNoPageFollowsTheLast() throws Exception {
        Stub.signedInUser();
        HelpAndFbAct act = Robolectric.buildActivity(HelpAndFbAct.class).setup().get();
        ((EditText) act.findViewById(R.id.cet_idea)).setText("   ");
        act.findViewById(R.id.btn_send).performClick();
        // The prompt is located by its text anywhere under the window's decor view rather than by
        // a view id.
        Stub.until("the prompt", () -> Stub.withText(act.getWindow().getDecorView(), "请输入您的反馈，我们将尽快处理。") != null);
        // The server's list for this user confirms that nothing was sent: zero entries.
        JSONArray sent = Stub.post("/user/account/suggestion_list", "user_id", userId()).getJSONArray("data");
        assertEquals(0, sent.length());

        // With no feedback at all, a bottom pull has no next page and ends with the end-of-list
        // toast.
        act.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Stub.until("the end of the list", () -> ShadowToast.showedToast("没有更多数据"));
    }

    @Test
    public void aPageThatFailedLoadsOnTheNextPull() throws Exception {
        Stub.signedInUser();
        for (int i = 0; i < 11; i++) {   // ten a page
            Stub.post("/user/account/suggestion", "user_id", userId(), "content", "反馈" + i);
        }
        HelpAndFbAct act = Robolectric.buildActivity(HelpAndFbAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.mywallet_list);
        Stub.until("the first page", () -> list.getAdapter().getItemCount() == 10);
        SwipyRefreshLayout swipy = act.findViewById(R.id.swipyrefreshlayout);
        // Inside offline the bottom pull fails; the spinner is turned on first, so the wait on
        // isRefreshing can see the failure turn it off again.
        Stub.offline(() -> {
            swipy.setRefreshing(true);
            act.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
            Stub.until("the failed page", () -> !swipy.isRefreshing());
        });
        // Back online, the same pull must fetch page two with its single row, so the failed
        // request must leave the page number where it was.
        act.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Stub.until("the second page", () -> list.getAdapter().getItemCount() == 11);
    }
}
