/*
 * Checks the home screen's guards before an order is placed and its reactions to server pushes
 * before the trip starts, using Robolectric and a signed-in test account. orderingRules walks one
 * MainActivity through the express, booking and fourth tabs, so each step relies on the panel the
 * previous one left open. pushesBeforeTheTrip places orders with Home.order, moves them with
 * Stub.driver and waits on the views each push should show or hide. Screens the app starts are
 * checked through the intents recorded for them.
 */
package com.cyralor.user.home;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.ChargeActivity;
import com.cyralor.user.activitys.pub.GlobalWarningAct;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.usercenter.LoginAct;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that ordering rests on, and the pushes that end an order before its trip. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @After
    public void close() {
        Home.close();
    }

    /**
     * The call button wants a destination; a booking must be over 10 minutes ahead; a tour car beyond the balance
     * offers a recharge of the difference; a user signed out meanwhile is sent to sign in, and nothing is ordered.
     */
    @Test
    public void orderingRules() throws Exception {
        // The phone is kept so that the same account can later be signed in elsewhere, which ends
        // this session.
        String phone = Stub.signedInUser();
        String user = Stub.userId();
        MainActivity main = Home.start();
        Stub.tap(main.findViewById(R.id.ride_express_btn));
        // No destination has been picked yet, so the call button only toasts.
        assertEquals("请选择目的地！", ShadowToast.getTextOfLatestToast());

        Stub.tap(main.findViewById(R.id.express_book_btn));
        // The first entry of each time wheel is expected to be too soon: the toast appears and the
        // booking time stays empty.
        Home.wheels(R.id.day_wheel, 0, R.id.min_wheel, 0, R.id.sec_wheel, 0);
        assertEquals("预约时间至少要提前10分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("", Stub.text(main, R.id.tv_book_time));
        // Cancelling the picker and going back to ride-now leaves the express tab as it was for
        // the rest of the test.
        Stub.tap(Home.popup().getContentView().findViewById(R.id.date_cancel));
        Stub.tap(main.findViewById(R.id.express_now_btn));

        ((TabLayout) main.findViewById(R.id.index_tablayout)).getTabAt(3).select();
        Stub.tap(main.findViewById(R.id.tv_choose_seat_text));
        Home.wheels(R.id.tip_wheel, 0);
        assertEquals("55座", Stub.text(main, R.id.tv_choose_seat_text));
        Home.pick(main, R.id.tv_address_end_text, 0);
        Home.until("the estimate", () -> Home.shown(main, R.id.ride_express_btn));
        Stub.tap(main.findViewById(R.id.ride_express_btn));
        // A new account's balance is below the estimate, so calling a car brings a dialog offering
        // 马上充值 instead of an order.
        Home.until("the recharge offer", () -> Stub.withText(Home.dialogView(), "马上充值") != null);
        Home.answer("马上充值");
        Intent charge = Home.started(main, ChargeActivity.class);
        // With a balance of zero the difference is the whole estimate, e.g. 350.0 shown and
        // "350.0" offered as the recharge; the 0.01 tolerance absorbs formatting between the two
        // strings.
        assertEquals(Double.parseDouble(Stub.text(main, R.id.tv_total_cost)),   // a new account has no money
                Double.parseDouble(charge.getStringExtra("amount")), 0.01);

        ((TabLayout) main.findViewById(R.id.index_tablayout)).getTabAt(0).select();
        // Back on the express tab the test waits for an estimate other than "0.0", so that the
        // later call would otherwise go on to order.
        Home.until("the express estimate", () -> !Stub.text(main, R.id.tv_total_cost).equals("0.0"));
        // Signing the phone in elsewhere must send this session to LoginAct, and the call that
        // follows must open LoginAct for a result with request code 7. Only the low 16 bits are
        // compared because the support library puts a fragment index in the upper bits when a
        // fragment starts the activity.
        Home.signInElsewhere(phone);
        Home.started(main, LoginAct.class);
        Stub.tap(main.findViewById(R.id.ride_express_btn));
        assertEquals(7, Home.startedForResult(main, LoginAct.class).requestCode & 0xffff);
        // Waiting a full second gives any late order request time to reach the server before
        // checking that no current order exists.
        long now = System.currentTimeMillis();
        Home.until("a second", () -> System.currentTimeMillis() > now + 1000);
        assertFalse(Stub.post("/express/orders/current_order", "user_id", user).getBoolean("code"));
    }

    /**
     * Pushes on an order before its trip: it expires (1060), a booking starts (1063, a notification), the driver
     * cancels (1002); the booking panel comes back after the first and last.
     */
    @Test
    public void pushesBeforeTheTrip() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        String id = Home.order(main);
        // An expiry push must open GlobalWarningAct with waring_type 2 and the push's JSON, whose
        // msg is checked.
        Stub.driver("expire", id);
        Intent warning = Home.started(main, GlobalWarningAct.class);
        assertEquals(2, warning.getIntExtra("waring_type", 0));
        assertEquals("您的订单已过期", new JSONObject(warning.getStringExtra("jsonResult")).getString("msg"));
        Home.until("the booking panel", () -> Home.shown(main, R.id.express_bottom_layout));

        // This order is a booking on the day wheel's second entry, so acceptance shows the
        // apply-early button instead of the driver card.
        Stub.tap(main.findViewById(R.id.express_book_btn));
        Home.wheels(R.id.day_wheel, 1);
        id = Home.order(main);
        Stub.driver("accept", id);
        Home.until("the booking panel", () -> Home.shown(main, R.id.apply_advance_btn));
        // Arrival on a booking must post exactly one notification; once the panel hides the apply
        // button, the driver card must be showing.
        Stub.driver("arrive", id);
        NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Home.until("the notification", () -> shadowOf(notices).size() == 1);
        assertEquals("您的预约单已经开始了", shadowOf(shadowOf(notices).getNotification(0)).getContentText());
        Home.until("the driver card", () -> !Home.shown(main, R.id.apply_advance_btn));
        assertTrue(Home.shown(main, R.id.driver_layout));

        // A cancel push brings back the booking panel and toasts the driver's cancellation.
        Stub.driver("cancel", id);
        Home.until("the booking panel", () -> Home.shown(main, R.id.express_bottom_layout));
        assertEquals("司机取消订单", ShadowToast.getTextOfLatestToast());
    }
}
