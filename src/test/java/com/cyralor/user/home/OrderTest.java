package com.cyralor.user.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.CancleOrderReasonsAct;
import com.cyralor.user.activitys.pub.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Ordering an express car from the home screen: jobs 11, 13 to 17. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @After
    public void close() {
        Home.close();
    }

    /** Job 11: the first fix fills the pickup and the city; the free cars nearby of the tab's type show on the map. */
    @Test
    public void showsMyPositionAndTheCarsNearby() throws Exception {
        MainActivity main = Home.start();
        assertEquals("西湖区", Stub.text(main, R.id.tv_address_start_text));
        assertEquals("杭州", Stub.prefs().getString("city", ""));
        Home.until("the express cars", () -> Home.cars(main).size() == 2);   // the seed's two in Hangzhou
        ((TabLayout) main.findViewById(R.id.index_tablayout)).getTabAt(1).select();
        Home.until("the taxi", () -> Home.cars(main).size() == 1);
    }

    /** Job 11: the user leaves the app and comes back before the first fix; the fix still fills the pickup. */
    @Test
    public void takesTheFirstFixAfterLeaving() {
        MainActivity main = Home.start(true);
        assertEquals("西湖区", Stub.text(main, R.id.tv_address_start_text));
    }

    /** Job 13: once the destination is chosen the fare estimate shows with the call button, per car type. */
    @Test
    public void estimatesTheFare() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        Home.pick(main, R.id.tv_address_end_text, 0);
        Home.until("the estimate", () -> Home.shown(main, R.id.ride_express_btn));
        // 1.12 km and 2.2 minutes by the route stand-in: 10 + 2.24 + 0.90 for 快车, 13 + 2.80 + 1.12 for 出租车
        assertEquals("13.14", Stub.text(main, R.id.tv_total_cost));
        assertEquals("呼叫快车", Stub.text(main, R.id.ride_express_btn));
        ((TabLayout) main.findViewById(R.id.index_tablayout)).getTabAt(1).select();
        Home.until("the taxi estimate", () -> !Stub.text(main, R.id.tv_total_cost).equals("0.0"));
        assertEquals("16.92", Stub.text(main, R.id.tv_total_cost));
        assertEquals("呼叫出租车", Stub.text(main, R.id.ride_express_btn));
    }

    /** Job 14: calling a car now places the order and shows the waiting panel. */
    @Test
    public void ordersACarNow() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        Home.pick(main, R.id.tv_address_end_text, 0);
        Home.until("the estimate", () -> Home.shown(main, R.id.ride_express_btn));
        String estimate = Stub.text(main, R.id.tv_total_cost);
        Stub.tap(main.findViewById(R.id.ride_express_btn));
        Home.until("the waiting panel", () -> Home.shown(main, R.id.after_horder_cancle_btn));
        assertEquals("正在为您呼叫司机", ((TextView) Home.express(main, R.id.window_head_name)).getText().toString());
        assertFalse(Home.shown(main, R.id.main_window_head));
        JSONObject order = Home.currentOrder();
        assertEquals(Stub.prefs().getString("order_id", ""), order.getString("id"));
        assertEquals("1", order.getString("status"));
        assertEquals("0", order.getString("is_book"));
        assertEquals("西湖区", order.getString("departure"));
        assertEquals("武林广场（杭州市武林广场1号）", order.getString("destination"));
        assertEquals(estimate, order.getString("order_amount"));
    }

    /** Job 15: booking for tomorrow 12:30 sends that time; the booking waits like an order. */
    @Test
    public void booksACarForLater() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        Stub.tap(main.findViewById(R.id.express_book_btn));
        Home.wheels(R.id.day_wheel, 1, R.id.min_wheel, 12, R.id.sec_wheel, 3);
        assertTrue(Stub.text(main, R.id.tv_book_time).endsWith("12:30"));
        String id = Home.order(main);
        JSONObject order = Home.order(id);
        assertEquals("1", order.getString("is_book"));
        long tomorrow = LocalDate.now().atTime(12, 30).atZone(ZoneId.systemDefault()).toEpochSecond() + 86400;
        assertEquals(String.valueOf(tomorrow), order.getString("departure_time"));
    }

    /** Job 16: a tip chosen before ordering goes with the order; one added while waiting raises it. */
    @Test
    public void addsATip() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        Stub.tap(main.findViewById(R.id.tv_add_fee));
        Home.wheels(R.id.tip_wheel, 2);
        assertEquals("小费:10元", Stub.text(main, R.id.tv_add_fee));
        String id = Home.order(main);
        assertEquals("10.00", Home.order(id).getString("driver_tips"));

        Stub.tap(Home.express(main, R.id.window_head_right_image));
        Stub.tap(Home.popup().getContentView().findViewById(R.id.after_order_popup_add_tip));
        Home.wheels(R.id.tip_wheel, 3);
        Home.until("the tip added", () -> "小费已添加".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("15.00", Home.order(id).getString("driver_tips"));
    }

    /** Job 17: cancelling asks for the reasons, sends their ids and brings the booking panel back. */
    @Test
    public void cancelsWithReasons() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        String id = Home.order(main);
        Stub.tap(main.findViewById(R.id.after_horder_cancle_btn));
        Intent reasons = Home.started(main, CancleOrderReasonsAct.class);
        CancleOrderReasonsAct act = Robolectric.buildActivity(CancleOrderReasonsAct.class, reasons).setup().get();
        ListView list = act.findViewById(R.id.lv_reasons);
        Home.until("the reasons", () -> list.getCount() == 5);
        list.setItemChecked(1, true);
        list.setItemChecked(3, true);
        Stub.tap(act.findViewById(R.id.btn_sure));
        Home.until("the booking panel", () -> Home.shown(main, R.id.express_bottom_layout));
        assertTrue(act.isFinishing());
        assertTrue(Home.shown(main, R.id.main_window_head));
        assertNull(Home.currentOrder());
        JSONObject order = Home.order(id);
        assertEquals("0", order.getString("status"));
    }
}
