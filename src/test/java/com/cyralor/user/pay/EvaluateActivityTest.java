/*
 * Drives the post-trip rating screen under Robolectric against the backend reached through Stub,
 * creating each paid order with Trips and checking both what the screen shows and what the server
 * stored afterwards. Each test opens the screen through open, which waits until the driver name
 * and at least one rating label have loaded, so later taps find the label views. The
 * fare-breakdown and complaint tests take the intent the rating screen starts and build the next
 * activity from it, so the screens are exercised in the order a passenger reaches them.
 */
package com.cyralor.user.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.evaluate.EvaluateActivity;
import com.cyralor.user.activitys.pub.ComplainActivity;
import com.cyralor.user.activitys.usercenter.FareDetailAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.cyralor.user.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21-23 after a paid trip: rating the driver, the fare breakdown and a complaint, from EvaluateActivity. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @Test
    public void ratesTheDriverWithStarsLabelsAndAnAnonymousComment() throws Exception {
        // Trips.paidOrder gives a 5 km, 15 minute express trip paid from a balance credited with
        // exactly its fare, which is why the fee text must read 26.00.
        String id = Trips.paidOrder();
        EvaluateActivity act = open(id);
        assertEquals(Trips.order(id).getString("realname"), text(act, R.id.driver_name_text));
        assertEquals("26.00", text(act, R.id.fee_text));
        ((ViewGroup) act.findViewById(R.id.star_select_layout)).getChildAt(1).performClick();   // two stars
        // The labels come from the server; the click goes to the parent of the label's text view,
        // the cell the flow layout holds, and checking one known label first confirms the set has
        // loaded.
        View labels = act.findViewById(R.id.tag_flow_layout);
        assertNotNull(Stub.withText(labels, "驾驶不稳"));
        ((View) Stub.withText(labels, "迟到").getParent()).performClick();
        ((EditText) act.findViewById(R.id.evaluate_edit_text)).setText("晚到了十分钟");
        // Toggling the hide-name option is what makes the stored is_private read "1" further down.
        act.findViewById(R.id.evaluate_hide_name).performClick();
        // The post is answered asynchronously, so the test polls with Stub.until until the
        // activity finishes, and only then reads the RESULT_OK it hands back to its caller.
        Stub.tap(act.findViewById(R.id.post_btn));
        Stub.until("the rating", act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());

        // This reply carries the stored assessment beside the order, which Trips.order does not
        // return; the order moves from status 6 after payment to 7 once rated.
        JSONObject detail = Stub.post("/user/myorder/order_detail", "id", id, "order_type", "1").getJSONObject("data");
        assertEquals("7", detail.getJSONObject("order").getString("status"));
        JSONObject rating = detail.getJSONObject("assessment");
        assertEquals("2", rating.getString("star"));
        // Only the one tapped label is stored, serialised as a JSON array of strings.
        assertEquals("[\"迟到\"]", rating.getJSONArray("label").toString());
        assertEquals("晚到了十分钟", rating.getString("content"));
        assertEquals("1", rating.getString("is_private"));
    }

    @Test
    public void showsTheFareBreakdown() throws Exception {
        // The breakdown must add up to the same 26.00: 10.00 start fee, 10.00 for 5.0 km and 6.00
        // for 15 minutes, with no tip; the total is split into an integer view "26" and a decimal
        // view ".00".
        EvaluateActivity rating = open(Trips.paidOrder());
        rating.findViewById(R.id.text_b).performClick();
        // Building FareDetailAct from the very intent the rating screen started keeps its extras,
        // and the test waits on the step fee because the fares load after the screen opens.
        Intent next = shadowOf(rating).getNextStartedActivity();
        FareDetailAct act = Robolectric.buildActivity(FareDetailAct.class, next).setup().get();
        Stub.until("the fares", () -> !text(act, R.id.tv_step).isEmpty());
        assertEquals("26", text(act, R.id.tv_cost));
        assertEquals(".00", text(act, R.id.tv_cost_point));
        assertEquals("10.00元", text(act, R.id.tv_step));
        assertEquals("里程(5.0公里)", text(act, R.id.tv_mileage));
        assertEquals("10.00元", text(act, R.id.tv_m_cost));
        assertEquals("时长(15分钟)", text(act, R.id.tv_time));
        assertEquals("6.00元", text(act, R.id.tv_t_cost));
        assertEquals("0.00元", text(act, R.id.tv_tip_fare));
    }

    @Test
    public void complainsAboutTheTripFromTheMenu() throws Exception {
        String id = Trips.paidOrder();
        EvaluateActivity rating = open(id);
        // The menu icon must be visible before the tap; its popup is taken as the application's
        // latest popup window, and the complain entry starts ComplainActivity.
        View more = rating.findViewById(R.id.window_head_right_image);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.after_order_popup_complain).performClick();
        ComplainActivity act = Robolectric.buildActivity(ComplainActivity.class,
                shadowOf(rating).getNextStartedActivity()).setup().get();
        // Tapping road twice checks that a reason toggles off again; the stored content is the two
        // reasons still selected followed by the typed note, one per line, tagged as coming from
        // the passenger app.
        Stub.tap(act.findViewById(R.id.miss_cb));
        Stub.tap(act.findViewById(R.id.road_cb));
        Stub.tap(act.findViewById(R.id.road_cb));   // and off again
        Stub.tap(act.findViewById(R.id.service_cb));
        // Trips.marked checks not only the selected flag but that the drawable shown equals the
        // select_true image.
        assertTrue(Trips.marked(act.findViewById(R.id.miss_cb)));
        assertFalse(act.findViewById(R.id.road_cb).isSelected());
        ((EditText) act.findViewById(R.id.mark_edit)).setText("司机不认路");
        Stub.tap(act.findViewById(R.id.post_btn));
        Stub.until("the complaint", act::isFinishing);
        assertEquals("投诉已提交，我们会尽快处理", ShadowToast.getTextOfLatestToast());

        // Lists the complaints the backend received for this order; exactly one must have arrived.
        JSONArray received = Stub.post("/stub/admin/complaints", "order_id", id).getJSONArray("data");
        assertEquals(1, received.length());
        assertEquals("司机爽约\n故意绕路\n司机不认路", received.getJSONObject(0).getString("content"));
        assertEquals("乘客端", received.getJSONObject(0).getString("remark"));
    }

    @Test
    public void refusesACommentOf200AndAnEmptyComplaint() throws Exception {
        String id = Trips.paidOrder();
        EvaluateActivity rating = open(id);
        // A comment of exactly 200 characters is already refused, while 199 pass, so the limit is
        // strictly below 200.
        char[] comment = new char[200];
        Arrays.fill(comment, '好');
        ((EditText) rating.findViewById(R.id.evaluate_edit_text)).setText(new String(comment));
        // The length check runs before any request: the toast is there right after the click and
        // the screen stays open.
        rating.findViewById(R.id.post_btn).performClick();
        assertEquals("个性评价不能超过200个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(rating.isFinishing());
        ((EditText) rating.findViewById(R.id.evaluate_edit_text)).setText(new String(comment, 0, 199));
        rating.findViewById(R.id.post_btn).performClick();
        Stub.until("the rating", rating::isFinishing);

        // ComplainActivity is started directly with only the order id; selecting and then
        // deselecting the one reason leaves no reason and no note.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class).putExtra("order_id", id);
        ComplainActivity act = Robolectric.buildActivity(ComplainActivity.class, intent).setup().get();
        Stub.tap(act.findViewById(R.id.service_cb));
        Stub.tap(act.findViewById(R.id.service_cb));
        Stub.tap(act.findViewById(R.id.post_btn));
        // The refusal is awaited as text anywhere in the window rather than as a toast, and the
        // backend list must stay empty, so nothing was posted.
        Stub.until("the refusal", () -> Stub.withText(act.getWindow().getDecorView(), "投诉内容不能为空！") != null);
        assertFalse(act.isFinishing());
        assertEquals(0, Stub.post("/stub/admin/complaints", "order_id", id).getJSONArray("data").length());
    }

    /** EvaluateActivity as PayActivity starts it, once the order and the labels are in. */
    private static EvaluateActivity open(String orderId) {
        // The intent carries only order_id, the one extra the rating screen is given here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("order_id", orderId);
        EvaluateActivity act = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        // The order and the labels are waited for together; a test that taps a label right after
        // opening would otherwise find an empty flow layout.
        Stub.until("the order and its labels", () -> !text(act, R.id.driver_name_text).isEmpty()
                && ((ViewGroup) act.findViewById(R.id.tag_flow_layout)).getChildCount() > 0);
        return act;
    }
}
