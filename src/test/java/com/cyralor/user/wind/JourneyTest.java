/*
 * Exercises publishing and following hitch-hiking journeys from both sides. The publish tests fill
 * a screen through the address picker and the seat and time wheel popups, wait for the server's
 * fare estimate, publish, and read the journey back on a detail screen or straight from the
 * server. The follow tests set their data up with posts, often for a second account made with
 * WindSteps.account, then open a detail list and wait for the other party's row. Every journey
 * time is one day ahead of now in seconds, and Date_U.time formats such a seconds string the way
 * the screens show times, with the date in its first ten characters.
 */
package com.cyralor.user.wind;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.wind.DriverPublishJourneyActivity;
import com.cyralor.user.activitys.wind.JourneyDriverDetailListActivity;
import com.cyralor.user.activitys.wind.JourneyUserDetailListActivity;
import com.cyralor.user.activitys.wind.UserPublishJourneyActivity;
import com.cyralor.user.utils.Date_U;
import com.cyralor.user.views.wheel.AbstractWheel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.cyralor.user.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 41-44: a hitch-hiking journey published and followed by the passenger and by the car owner. */
@RunWith(RobolectricTestRunner.class)
public class JourneyTest {

    /**
     * The number of seconds in a day; added to the current time in seconds it gives the
     * departure_time the tests post or expect, one day ahead.
     */
    private static final long DAY = 86400;

    @Test
    public void passengerPublishesAJourney() throws Exception {
        Stub.signedInUser();
        WindSteps.located();
        UserPublishJourneyActivity act = Robolectric.buildActivity(UserPublishJourneyActivity.class).setup().get();
        // The start defaults to the address from the location fix, so WindSteps.located must run
        // before the screen is built.
        assertEquals("浙江省杭州市西湖区", text(act, R.id.publish_journey_address_start_text));
        act.findViewById(R.id.publish_journey_address_end_text).performClick();
        WindSteps.pick(act, "杭州东站");
        WindSteps.choose(R.id.cartype_wheel, 1);   // 2座; the time wheels open next
        WindSteps.choose(R.id.day_wheel, 1);       // 明天, at the wheels' 12:30
        assertEquals("明天12:30", text(act, R.id.publish_journey_time_text));
        // The estimate comes from the server only after the end and time are set, so the prices
        // are read once the alone price is no longer empty.
        Stub.until("the estimate", () -> !text(act, R.id.publish_journey_carpool_no_text).isEmpty());
        String alone = text(act, R.id.publish_journey_carpool_no_text);
        // The failure text wraps the alone price in 拼不成…元, and the carpool price must lie between
        // zero and that price.
        assertEquals("拼不成" + alone + "元", text(act, R.id.publish_journey_carpool_fail_text));
        double carpool = Double.parseDouble(text(act, R.id.publish_journey_carpool_success_text));
        assertTrue(carpool > 0 && carpool < Double.parseDouble(alone));   // for the same journey and 2 seats

        // the screen starts on carpool with the switch on: a tap turns it off (alone)
        assertEquals(View.GONE, act.findViewById(R.id.publish_journey_carpool_no_layout).getVisibility());
        act.findViewById(R.id.publish_journey_carpool_switch).performClick();
        // The alone price row showing confirms the switch is now off, so the journey is published
        // at the alone price, and the detail screen below must show that same amount.
        assertEquals(View.VISIBLE, act.findViewById(R.id.publish_journey_carpool_no_layout).getVisibility());
        act.findViewById(R.id.ride_publish_journey_btn).performClick();
        Stub.until("the journey published", act::isFinishing);
        assertEquals("发布成功", WindSteps.toast());

        JourneyUserDetailListActivity mine = Robolectric.buildActivity(JourneyUserDetailListActivity.class).setup().get();
        Stub.until("my journey", () -> !text(mine, R.id.journey_user_detail_money_text).isEmpty());
        assertEquals(alone, text(mine, R.id.journey_user_detail_money_text));
        assertTrue(text(mine, R.id.journey_user_detail_address_end_text).startsWith("杭州东站"));
        assertEquals("2人*拼座", text(mine, R.id.journey_user_detail_num_text));
        // The first ten characters of the formatted time are the date; with the wheels' 12:30
        // appended, they give the expected time text for tomorrow.
        String tomorrow = Date_U.time(String.valueOf(System.currentTimeMillis() / 1000 + DAY)).substring(0, 10);
        assertEquals(tomorrow + " 12:30", text(mine, R.id.journey_user_detail_time_text));
    }

    @Test
    public void passengerAsksADriver() throws Exception {
        // A second account posts a three-seat driver trip for the same time, then the signed-in
        // user posts a one-guest order at 12.50, giving the detail list one driver row to ask.
        String owner = WindSteps.account("车主甲");
        String at = String.valueOf(System.currentTimeMillis() / 1000 + DAY);
        Stub.post("/ride/drawer_user/orders/add", "user_id", owner, "departure", "武林广场", "destination", "杭州东站",
                "departure_time", at, "left_seating_num", "3");
        Stub.signedInUser();
        Stub.post("/express/orders/add", "user_id", Stub.userId(), "departure", "西湖文化广场",
                "destination", "杭州东站", "departure_time", at, "order_amount", "12.50", "guest_num", "1", "fee_mode", "2");

        JourneyUserDetailListActivity act = Robolectric.buildActivity(JourneyUserDetailListActivity.class).setup().get();
        RecyclerView drivers = act.findViewById(R.id.journey_user_detail_recyclerview);
        Stub.until("the drivers", () -> WindSteps.row(drivers, R.id.item_ride_user_nearby_name_text, "车主甲") != null);
        assertEquals("12.50", text(act, R.id.journey_user_detail_money_text));
        // The ride button in that driver's row asks the driver; the toast confirms it, and the
        // driver's carpooling list on the server should then name the asker.
        WindSteps.row(drivers, R.id.item_ride_user_nearby_name_text, "车主甲")
                .findViewById(R.id.item_ride_user_nearby_ride_btn).performClick();
        Stub.until("the driver told", () -> "已通知车主".equals(WindSteps.toast()));

        // Only one trip is posted for this driver, so index 0 of the current trips is that trip,
        // and its id selects the riders who asked to join it.
        JSONObject trip = Stub.post("/ride/driver/orders/current", "user_id", owner).getJSONObject("data")
                .getJSONArray("data").getJSONObject(0);
        JSONObject asked = Stub.post("/ride/driver/orders/get_carpooling_user", "carpool_id", trip.getString("id"))
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0);
        assertEquals("tester", asked.getString("nickname"));
        assertEquals("西湖文化广场", asked.getString("departure"));
    }

    @Test
    public void carOwnerPublishesAJourney() throws Exception {
        Stub.signedInUser();
        WindSteps.located();
        DriverPublishJourneyActivity act = Robolectric.buildActivity(DriverPublishJourneyActivity.class).setup().get();
        act.findViewById(R.id.publish_journey_address_end_text).performClick();
        WindSteps.pick(act, "杭州东站");
        WindSteps.choose(R.id.cartype_wheel, 2);   // 3座; the time wheels open next
        WindSteps.choose(R.id.day_wheel, 1);       // 明天 12:30
        // The seat popup is reopened. Setting an index far past the end and reading back 6 shows
        // the wheel stops at its last item, which means its seven seat items are not repeated on
        // reopening; index 2 then puts the seats back to 3 before publishing.
        WindSteps.tap(act, R.id.publish_journey_cartype_layout);   // opened again, the seats are 1座..7座 once
        AbstractWheel seats = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.cartype_wheel);
        seats.setCurrentItem(100);
        assertEquals(6, seats.getCurrentItem());
        WindSteps.choose(R.id.cartype_wheel, 2);
        act.findViewById(R.id.ride_publish_journey_btn).performClick();
        Stub.until("the journey published", act::isFinishing);
        assertEquals("发布成功", WindSteps.toast());

        // The published trip is read from the server rather than from a screen; with one trip,
        // index 0 is that trip.
        JSONObject trip = Stub.post("/ride/driver/orders/current", "user_id", Stub.userId())
                .getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertEquals("浙江省杭州市西湖区", trip.getString("departure"));   // the default start, not re-picked
        assertTrue(trip.getString("destination").startsWith("杭州东站"));
        String tomorrow = Date_U.time(String.valueOf(System.currentTimeMillis() / 1000 + DAY)).substring(0, 10);
        // departure_time is stored in seconds, so it is formatted the same way as the expected
        // tomorrow-at-12:30 text before comparing.
        assertEquals(tomorrow + " 12:30", Date_U.time(trip.getString("departure_time")));
    }

    @Test
    public void carOwnerFollowsHisPassengers() throws Exception {
        // Here the roles swap: the signed-in user is the driver with a three-seat trip, the second
        // account orders for two guests at 9.60, and wish_driver with wish 1 ties that order to
        // this driver.
        String rider = WindSteps.account("乘客乙");
        Stub.signedInUser();
        String me = Stub.userId();
        String at = String.valueOf(System.currentTimeMillis() / 1000 + DAY);
        Stub.post("/ride/drawer_user/orders/add", "user_id", me, "departure", "武林广场", "destination", "杭州东站",
                "departure_time", at, "left_seating_num", "3");
        // The new order's id is kept because wish_driver needs it.
        String ride = Stub.post("/express/orders/add", "user_id", rider, "departure", "西湖文化广场", "destination", "杭州东站",
                "departure_time", at, "order_amount", "9.60", "guest_num", "2", "fee_mode", "2")
                .getJSONObject("data").getString("id");
        Stub.post("/ride/orders/wish_driver", "user_id", rider, "order_id", ride, "driver_id", me, "wish", "1");

        JourneyDriverDetailListActivity act = Robolectric.buildActivity(JourneyDriverDetailListActivity.class).setup().get();
        RecyclerView riders = act.findViewById(R.id.journey_driver_detail_list_user_nearby_recyclerview);
        Stub.until("the passengers", () -> WindSteps.row(riders, R.id.item_ride_user_nearby_name_text, "乘客乙") != null);
        // The line text joins departure and destination with a dash, and the time text is
        // Date_U.time of the same seconds that were posted.
        assertEquals("武林广场—杭州东站", text(act, R.id.journey_driver_detail_list_order_line_text));
        assertEquals(Date_U.time(at), text(act, R.id.journey_driver_detail_list_order_time_text));
        assertEquals("未接单", text(act, R.id.journey_driver_detail_list_order_right_layout));
        View row = WindSteps.row(riders, R.id.item_ride_user_nearby_name_text, "乘客乙");
        // The passenger row's count text shows the order's two guests and the carpool mark, in the
        // same form as the passenger's own detail screen.
        assertEquals("2人*拼座", text(row, R.id.item_ride_user_nearby_num_text));
    }

    @Test
    public void nothingIsPublishedWithoutAnEnd() throws Exception {
        Stub.signedInUser();
        WindSteps.located();
        UserPublishJourneyActivity rider = Robolectric.buildActivity(UserPublishJourneyActivity.class).setup().get();
        // With no end picked the passenger's publish button is hidden, yet a click still gets the
        // choose-destination toast; the driver screen gives the same toast.
        assertEquals(View.GONE, rider.findViewById(R.id.ride_publish_journey_btn).getVisibility());
        rider.findViewById(R.id.ride_publish_journey_btn).performClick();
        assertEquals("请选择目的地！", WindSteps.toast());
        DriverPublishJourneyActivity owner = Robolectric.buildActivity(DriverPublishJourneyActivity.class).setup().get();
        owner.findViewById(R.id.ride_publish_journey_btn).performClick();
        assertEquals("请选择目的地！", WindSteps.toast());

        // nothing to follow then, on either side
        JourneyUserDetailListActivity mine = Robolectric.buildActivity(JourneyUserDetailListActivity.class).setup().get();
        // With nothing published, each detail screen answers with the no-journey toast and leaves
        // its route text empty.
        Stub.until("the answer", () -> "暂无行程".equals(WindSteps.toast()));
        assertEquals("", text(mine, R.id.journey_user_detail_address_end_text));
        // Clearing the toasts means the next wait cannot be met by the toast the passenger screen
        // has already shown.
        ShadowToast.reset();
        JourneyDriverDetailListActivity trips = Robolectric.buildActivity(JourneyDriverDetailListActivity.class).setup().get();
        Stub.until("the answer", () -> "暂无行程".equals(WindSteps.toast()));
        assertEquals("", text(trips, R.id.journey_driver_detail_list_order_line_text));
    }
}
