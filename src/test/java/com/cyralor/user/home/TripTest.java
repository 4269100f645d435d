/*
 * Follows an express order from placement through the driver's pushes, checking which home panels
 * and titles show, what PayActivity receives, and that the fragment's timers stop when home
 * closes. Each test places the order with Home.order, moves it with Stub.driver and waits with
 * Home.until for the view that push should change. Booked trips pick the day wheel's second entry,
 * and apply() sends the start-early request and waits until the button is disabled, which the
 * refusal tests expect to be undone. Tests that stop before the trip ends close with a cancel or
 * end push.
 */
package com.cyralor.user.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.CancleOrderReasonsAct;
import com.cyralor.user.activitys.pub.GlobalWarningAct;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.pub.PayActivity;
import com.cyralor.user.fragments.ExpressFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** An order after it is placed, as the driver stand-in moves it and socket.io tells the app: jobs 18, 19. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {

    @After
    public void close() {
        Home.close();
    }

    /** Job 18: the driver accepts, picks up, arrives and ends the trip; the pushes move the panels, the end pays. */
    @Test
    public void followsTheTripToPayment() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        String id = Home.order(main);
        Stub.driver("accept", id);
        Home.until("the driver card", () -> Home.shown(main, R.id.driver_layout));
        // The name line must start with the server's realname for the driver followed by " · ";
        // whatever comes after it is not checked.
        assertTrue(Stub.text(main, R.id.driver_name_text).startsWith(Home.order(id).getString("realname") + " · "));
        assertEquals("等待司机接驾", title(main));
        Stub.driver("start", id);
        Home.until("the trip", () -> Home.shown(main, R.id.current_charging_layout));
        assertEquals("行程进行中", title(main));
        Stub.driver("dest", id);
        Home.until("the arrival", () -> Home.shown(main, R.id.trip_end_text));
        assertEquals("行程结束", title(main));
        // On arrival the shown fare must equal the server's order_amount string exactly, with no
        // reformatting.
        assertEquals(Home.order(id).getString("order_amount"), Stub.text(main, R.id.current_charging));
        // The end push hands payment to PayActivity with the order id and status "5", and home
        // then returns to the booking panel.
        Stub.driver("end", id);
        Intent pay = Home.started(main, PayActivity.class);
        assertEquals(id, pay.getStringExtra("order_id"));
        assertEquals("5", pay.getStringExtra("status"));
        Home.until("the booking panel", () -> Home.shown(main, R.id.express_bottom_layout));
    }

    /** Job 18: closing the home screen during a trip stops its polling of the driver and the fare. */
    @Test
    public void stopsPollingWhenClosed() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        String id = Home.order(main);
        Stub.driver("accept", id);
        Home.until("the driver card", () -> Home.shown(main, R.id.driver_layout));
        Stub.driver("start", id);
        Home.until("the trip", () -> Home.shown(main, R.id.current_charging_layout));
        // The fragment is found by its class name used as tag, and its private Timer fields are
        // read while the trip runs, so the test holds the exact Timer objects that must be
        // cancelled once home closes.
        Fragment express = main.getSupportFragmentManager().findFragmentByTag(ExpressFragment.class.getName());
        Timer driver = timer(express, "timer");
        Timer fare = timer(express, "priceTimer");
        Home.close();
        Stub.driver("end", id);   // frees the driver (a started trip can't be cancelled)
        assertTrue(cancelled(driver));
        assertTrue(cancelled(fare));
    }

    /** Job 19: a booked trip the driver took may be asked to start early; the driver refuses, then accepts. */
    @Test
    public void asksToStartABookedTripEarly() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        Stub.tap(main.findViewById(R.id.express_book_btn));
        Home.wheels(R.id.day_wheel, 1);
        String id = Home.order(main);
        Stub.driver("accept", id);
        Home.until("the booking panel", () -> Home.shown(main, R.id.apply_advance_btn));
        assertEquals("预约等待", title(main));
        // A booking the driver accepted shows a countdown whose text starts with 距离开始: .
        assertTrue(Stub.text(main, R.id.book_time_text).startsWith("距离开始: "));

        apply(main);
        // A refusal opens GlobalWarningAct with waring_type 1, and the apply button must become
        // clickable again with its original label.
        Stub.driver("early_refuse", id);
        Intent warning = Home.started(main, GlobalWarningAct.class);
        assertEquals(1, warning.getIntExtra("waring_type", 0));
        Home.until("the button back", () -> main.findViewById(R.id.apply_advance_btn).isClickable());
        assertEquals("申请提前出发", Stub.text(main, R.id.apply_advance_btn));

        apply(main);
        // An accepted early start turns the booking into a trip awaiting pickup: the title
        // changes, a toast shows, the apply button hides and the server's status becomes "2".
        Stub.driver("early_accept", id);
        Home.until("the trip started", () -> "等待司机接驾".equals(title(main)));
        assertEquals("司机同意提前行程啦", ShadowToast.getTextOfLatestToast());
        assertFalse(Home.shown(main, R.id.apply_advance_btn));
        assertEquals("2", Home.order(id).getString("status"));
        Stub.driver("cancel", id);
    }

    /** A driver who refuses twice can't be asked again: the warning offers to cancel the order (job 17's reasons). */
    @Test
    public void refusedTwiceOffersToCancel() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        Stub.tap(main.findViewById(R.id.express_book_btn));
        Home.wheels(R.id.day_wheel, 1);
        String id = Home.order(main);
        Stub.driver("accept", id);
        Home.until("the booking panel", () -> Home.shown(main, R.id.apply_advance_btn));
        apply(main);
        Stub.driver("early_refuse", id);
        // The first refusal's warning is built from its recorded intent; its dialog shows the
        // route, and sure_btn must finish it.
        GlobalWarningAct first = Robolectric.buildActivity(GlobalWarningAct.class,
                Home.started(main, GlobalWarningAct.class)).setup().get();
        assertNotNull(Stub.withText(Home.dialogView(), "西湖区"));   // the booking's route
        Stub.tap(Home.dialogView().findViewById(R.id.sure_btn));
        assertTrue(first.isFinishing());

        Home.until("the button back", () -> main.findViewById(R.id.apply_advance_btn).isClickable());
        // After the second refusal the warning offers 取消订单; answering it sends MainActivity a new
        // intent, after which CancleOrderReasonsAct must be started.
        apply(main);
        Stub.driver("early_refuse", id);
        Robolectric.buildActivity(GlobalWarningAct.class, Home.started(main, GlobalWarningAct.class)).setup();
        Home.answer("取消订单");
        Home.newIntent(Home.started(main, MainActivity.class));
        Home.started(main, CancleOrderReasonsAct.class);
        Stub.driver("cancel", id);
    }

    /**
     * Confirms with 是 and waits until the button is disabled and relabelled, which marks the
     * request as sent; callers push the driver's reply only after this.
     */
    private static void apply(MainActivity main) {
        Stub.tap(main.findViewById(R.id.apply_advance_btn));
        Home.answer("是");
        Home.until("the request sent", () -> !main.findViewById(R.id.apply_advance_btn).isClickable());
        assertEquals("已申请提前出发", Stub.text(main, R.id.apply_advance_btn));
    }

    /**
     * Reads a private field of ExpressFragment by name; a renamed field fails with
     * NoSuchFieldException, and a field that isn't a Timer fails the cast.
     */
    private static Timer timer(Fragment express, String name) throws ReflectiveOperationException {
        Field field = ExpressFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Timer) field.get(express);
    }

    /** A cancelled Timer takes no more tasks. */
    private static boolean cancelled(Timer timer) {
        // Timer.schedule throws IllegalStateException once the timer is cancelled or its thread
        // has ended; otherwise the empty task with delay 0 is accepted, runs with no effect, and
        // the answer is false.
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    private static String title(MainActivity main) {
        // The title is read from window_head_name as Home.express finds it.
        return ((TextView) Home.express(main, R.id.window_head_name)).getText().toString();
    }
}
