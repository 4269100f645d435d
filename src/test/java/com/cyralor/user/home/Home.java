package com.cyralor.user.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.amap.api.maps.model.Marker;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.wind.AddressGoActivity;
import com.cyralor.user.fragments.ExpressFragment;
import com.cyralor.user.views.wheel.AbstractWheel;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The home screen as the user meets it: MainActivity started as Android starts it, and the picks on its panels. */
final class Home {
    private static ActivityController<MainActivity> home;

    private Home() {
    }

    /**
     * Starts MainActivity, waits for the first position fix and, for a signed-in user, for the socket.io login (the
     * server then pushes the unread count, which a new account's welcome message makes 1); returns it.
     */
    static MainActivity start() {
        return start(false);
    }

    /** Like start(); with away, the user leaves the app and comes back before the first position fix. */
    static MainActivity start(boolean away) {
        home = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
        if (away) {   // the stand-in posts the fix to the main looper, which visible() is the first to run
            home.pause().stop().restart().start().resume();
        }
        home.visible();
        MainActivity main = home.get();
        until("the first position fix", () -> Stub.text(main, R.id.tv_address_start_text).length() > 0);
        if (!Stub.userId().isEmpty()) {
            until("the socket.io login", () -> badge(main) != null && badge(main).isShown());
        }
        return main;
    }

    /** Closes the home screen started last and its socket.io connection. */
    static void close() {
        if (home != null) {
            Stub.closeHome(home);
            home = null;
        }
    }

    /** Ends the home screen started last as Android ends it, with none of close()'s own closing. */
    static void destroy() {
        home.pause().stop().destroy();
        home = null;
    }

    /** Hands MainActivity (singleTask) an intent that started it again. */
    static void newIntent(Intent intent) {
        home.newIntent(intent);
    }

    /** The unread badge that MainActivity puts over its header's message icon, or null while there is none. */
    static View badge(MainActivity main) {
        ViewGroup box = (ViewGroup) main.findViewById(R.id.main_window_head)
                .findViewById(R.id.window_head_right_image).getParent();
        return box.getId() == R.id.main_window_head ? null : box.getChildAt(1);
    }

    /** Like Stub.until, but lets the app's clock move on too (its delayed posts and location updates). */
    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity has started the screen cls (skipping the others it started) and returns its intent. */
    static Intent started(Activity act, Class<?> cls) {
        Intent[] found = new Intent[1];
        until(cls.getSimpleName(), () -> {
            for (Intent i = shadowOf(act).getNextStartedActivity(); i != null; i = shadowOf(act).getNextStartedActivity()) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Like started, for a screen started for a result (its request code, fragments' bits included). */
    static ShadowActivity.IntentForResult startedForResult(Activity act, Class<?> cls) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        until(cls.getSimpleName(), () -> {
            for (ShadowActivity.IntentForResult i = shadowOf(act).getNextStartedActivityForResult(); i != null;
                 i = shadowOf(act).getNextStartedActivityForResult()) {
                if (cls.getName().equals(i.intent.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A view of the express panel (ids such as the header's, which MainActivity has too, are looked up there). */
    static View express(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentByTag(ExpressFragment.class.getName()).getView()
                .findViewById(id);
    }

    /** The nearby cars' markers on the express map (the fragment's own list: the map stand-in draws nothing). */
    @SuppressWarnings("unchecked")
    static List<Marker> cars(MainActivity main) {
        try {
            Field field = ExpressFragment.class.getDeclaredField("carList");
            field.setAccessible(true);
            List<Marker> cars = (List<Marker>) field.get(main.getSupportFragmentManager()
                    .findFragmentByTag(ExpressFragment.class.getName()));
            return cars == null ? new ArrayList<Marker>() : cars;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean shown(Activity act, int id) {
        return act.findViewById(id).isShown();
    }

    /** Taps a place field on the home panel, picks row n of AddressGoActivity's first results and brings it back. */
    static void pick(MainActivity main, int field, int row) {
        Stub.tap(main.findViewById(field));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddressGoActivity.class.getName(), started.intent.getComponent().getClassName());
        AddressGoActivity go = Robolectric.buildActivity(AddressGoActivity.class, started.intent).setup().get();
        RecyclerView list = go.findViewById(R.id.address_go_recyclerview);
        until("the places", () -> list.getAdapter().getItemCount() > row
                && list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(go).getResultIntent());
    }

    /** Picks the first place as destination and, once the estimate is in, calls a car; returns the order id. */
    static String order(MainActivity main) {
        pick(main, R.id.tv_address_end_text, 0);
        until("the estimate", () -> shown(main, R.id.ride_express_btn));
        Stub.tap(main.findViewById(R.id.ride_express_btn));
        until("the waiting panel", () -> shown(main, R.id.after_horder_cancle_btn));
        return Stub.prefs().getString("order_id", "");
    }

    /** The bottom popup shown last (time, tip, seat wheels, menus). */
    static PopupWindow popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", pop);
        return pop;
    }

    /** Turns the popup's wheels to these items (wheel id, item, ...) and confirms. */
    static void wheels(int... idsAndItems) {
        View pop = popup().getContentView();
        for (int i = 0; i < idsAndItems.length; i += 2) {
            ((AbstractWheel) pop.findViewById(idsAndItems[i])).setCurrentItem(idsAndItems[i + 1]);
        }
        Stub.tap(pop.findViewById(R.id.date_confirm));
    }

    /** The views of the dialog shown last. */
    static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Taps the view showing this text in the dialog shown last. */
    static void answer(String button) {
        View found = Stub.withText(dialogView(), button);
        assertNotNull(button, found);
        Stub.tap(found);
    }


    /** The account signs in on another phone (re-bound there by an SMS code), which signs this one out. */
    static void signInElsewhere(String phone) throws Exception {
        Stub.post("/login/get_sms_code", "username", phone, "sms_type", "5");
        Stub.post("/login/reset_device", "username", phone, "sms_code", Stub.smsCode(phone));
        Stub.post("/login", "username", phone, "password", Stub.PASSWORD, "device_id", "another-phone");
    }

    /** An express order that the server stand-in holds for this user, placed and cancelled: its id. */
    static String pastOrder(String userId, String destination) throws Exception {
        String id = Stub.post("/express/orders/add", "car_type", "1", "user_id", userId, "seat_num", "1",
                "departure", "西湖区", "dep_latitude", "30.2741", "dep_longitude", "120.1551",
                "destination", destination, "des_latitude", "30.2716", "des_longitude", "120.1636",
                "distance", "1.12", "duration", "135", "region", "0571").getJSONObject("data").getString("order_id");
        Stub.post("/user/myorder/cancel", "user_id", userId, "order_id", id, "label_ids", "1");
        return id;
    }

    /** The user's current express order on the server stand-in, or null. */
    static JSONObject currentOrder() throws Exception {
        JSONObject r = Stub.post("/express/orders/current_order", "user_id", Stub.userId());
        return r.getBoolean("code") ? r.getJSONObject("data") : null;
    }

    /** An order as the server stand-in holds it. */
    static JSONObject order(String id) throws Exception {
        return Stub.post("/express/orders/order_detail", "order_id", id).getJSONObject("data");
    }
}
