/*
 * Exercises the payment screen under Robolectric on orders that Trips creates and has the driver
 * end, so each starts at status 5 with the fare the server computed. open starts PayActivity with
 * the extras its callers pass and waits for the pay choices; pickCoupon and couponRow then find a
 * coupon row by its title in whichever shown dialog holds it. A successful payment is checked
 * three ways: a PaySuccessEvent on EventBus, the next started activity, and the order and balance
 * read back from the server; refused or unpaid attempts must leave the order at status 5.
 */
package com.cyralor.user.pay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.evaluate.EvaluateActivity;
import com.cyralor.user.activitys.pub.PayActivity;
import com.cyralor.user.event.PaySuccessEvent;
import com.cyralor.user.utils.AMapLocationUtil;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cyralor.user.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20, paying an order (and job 26, the service call from its menu), on orders the driver has ended. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Counts PaySuccessEvent posts while registered, so a test can check that exactly one was
     * posted.
     */
    public static class Paid {
        int count;

        @Subscribe
        public void onPaid(PaySuccessEvent event) {
            count++;
        }
    }

    @Test
    public void paysFromTheBalanceWithACouponThenOpensTheRating() throws Exception {
        // An express trip of 5 km and 900 s comes to 26.0; crediting 120 and paying 26.0 - 5.0 =
        // 21.0 leaves the 99.00 asserted at the end.
        String id = Trips.endedOrder("1", "5", "900");
        Stub.credit("120");
        PayActivity act = open(id);
        assertEquals("26.0", text(act, R.id.fee_text));
        assertEquals(View.VISIBLE, act.findViewById(R.id.alipay_layout).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.wechat_layout).getVisibility());
        // The coupon takes 5.0 off, shown as "-5.0", and the pay button then names the reduced
        // 21.0 once the balance is chosen.
        pickCoupon(act, "新人快车券");
        assertEquals("-5.0", text(act, R.id.fee_count_text));
        act.findViewById(R.id.yue_pay).performClick();
        assertTrue(Trips.marked(act.findViewById(R.id.yue_pay)));
        assertEquals("余额支付 21.0 元", text(act, R.id.post_btn));

        // The subscriber is registered only around the click and unregistered in finally, so it
        // never outlives this test even when the wait times out.
        Paid paid = new Paid();
        EventBus.getDefault().register(paid);
        try {
            act.findViewById(R.id.post_btn).performClick();
            Stub.until("the payment", act::isFinishing);
        } finally {
            EventBus.getDefault().unregister(paid);
        }
        assertEquals(1, paid.count);
        // After paying, the screen starts EvaluateActivity with the same order id; the server then
        // holds status 6 and the amount net of the coupon.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("order_id"));
        JSONObject order = Trips.order(id);
        assertEquals("6", order.getString("status"));
        assertEquals("21.00", order.getString("pay_amount"));
        assertEquals("99.00", Trips.balance());
    }

    @Test
    public void alipayAndWeChatAnswerUnpaidAndTheAppSaysSo() throws Exception {
        String id = Trips.endedOrder("1", "5", "900");
        PayActivity act = open(id);
        // No balance is credited here, so it stays 0.00; Alipay answers with status 6001, which
        // the screen shows in its failure toast.
        act.findViewById(R.id.ali_pay).performClick();
        act.findViewById(R.id.post_btn).performClick();
        Stub.until("Alipay's answer", () -> "支付失败:status:6001".equals(ShadowToast.getTextOfLatestToast()));

        // Choosing WeChat deselects Alipay, as pay ways are exclusive; Trips.payByWeChat then
        // drives the WeChat callback activity and expects the cancel toast with the screen still
        // open.
        act.findViewById(R.id.we_chat_pay).performClick();
        assertTrue(Trips.marked(act.findViewById(R.id.we_chat_pay)));
        assertFalse(act.findViewById(R.id.ali_pay).isSelected());
        Trips.payByWeChat(act);
        assertEquals("5", Trips.order(id).getString("status"));
        assertEquals("0.00", Trips.balance());
    }

    @Test
    public void refusesNoPayWayAndACouponAboveTheFare() throws Exception {
        String id = Trips.endedOrder("2", "1", "120");   // a taxi trip of 16.50 元
        PayActivity act = open(id);
        // With no pay way chosen the click is refused at once with a toast.
        act.findViewById(R.id.post_btn).performClick();
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.ticket_layout).performClick();
        ((SwipyRefreshLayout.OnRefreshListener) act).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);   // before the coupons are in
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        pickCoupon(act, "专车8折券");   // from 20 元 up
        // The coupon's 20 元 minimum is above the 16.50 fare, so the refusal shows as text in the
        // pay window, no discount is shown, and Alipay carries the full 16.5.
        Stub.until("the refusal", () -> Stub.withText(act.getWindow().getDecorView(), "该优惠劵的最低消费是：20元") != null);
        assertEquals("", text(act, R.id.fee_count_text));
        act.findViewById(R.id.ali_pay).performClick();
        assertEquals("支付宝支付 16.5 元", text(act, R.id.post_btn));
        // Nothing was paid, so the order stays at status 5.
        assertEquals("5", Trips.order(id).getString("status"));
    }

    @Test
    public void callsCustomerServiceFromTheMenu() throws Exception {
        String id = Trips.endedOrder("1", "5", "900");
        AMapLocationUtil.mContext = RuntimeEnvironment.getApplication();   // MainActivity, the launcher, sets it
        PayActivity act = open(id);
        View more = act.findViewById(R.id.window_head_right_image);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.after_order_popup_service).performClick();
        // The service entry starts a dial intent rather than a call, with a tel: URI for the
        // service number, and closes the menu.
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
        assertFalse(menu.isShowing());
    }

    /** PayActivity as its callers start it, once the pay choices are in. */
    private static PayActivity open(String orderId) {
        // The order id, status "5" and the signed-in user's id are passed; the cach_layout
        // becoming visible marks the pay choices as loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("order_id", orderId).putExtra("status", "5").putExtra("user_id", Stub.userId());
        PayActivity act = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Stub.until("the pay choices", () -> act.findViewById(R.id.cach_layout).getVisibility() == View.VISIBLE);
        return act;
    }

    /** Opens the coupon dialog and taps the coupon with this title. */
    private static void pickCoupon(PayActivity act, String title) {
        act.findViewById(R.id.ticket_layout).performClick();
        // A one-element array lets the polling lambda store the row it found; the row from the
        // successful poll is the one clicked.
        View[] row = new View[1];
        Stub.until("the coupon " + title, () -> (row[0] = couponRow(title)) != null);
        row[0].performClick();
    }

    /**
     * Searches every dialog shown so far but only those still showing, finds the view with the
     * title text and climbs its parents to the adp_layout row, the view that takes the click;
     * returns null when no showing dialog has it, which keeps pickCoupon polling.
     */
    private static View couponRow(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View v = dialog.isShowing() ? Stub.withText(dialog.getWindow().getDecorView(), title) : null;
            while (v != null && v.getId() != R.id.adp_layout) {
                v = (View) v.getParent();
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
