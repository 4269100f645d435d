package com.cyralor.user.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Orders for the pay and rating screens, which the server stand-in's driver brings to the status they expect. */
final class Trips {
    private Trips() {
    }

    /** Signs in a new user whose order (car type, km, seconds) the driver accepted, drove and ended: to pay (5). */
    static String endedOrder(String carType, String km, String seconds) throws Exception {
        Stub.signedInUser();
        String id = Stub.post("/express/orders/add", "car_type", carType, "user_id", Stub.userId(), "seat_num", "1",
                "departure", "西湖", "dep_latitude", "30.25", "dep_longitude", "120.15",
                "destination", "火车东站", "des_latitude", "30.29", "des_longitude", "120.21",
                "distance", km, "duration", seconds, "region", "0571").getJSONObject("data").getString("order_id");
        for (String move : new String[]{"accept", "start", "end"}) {
            Stub.driver(move, id);
        }
        return id;
    }

    /** A 5 km, 15 min express trip (26.00 元) paid from the balance that the back office credited: to rate (6). */
    static String paidOrder() throws Exception {
        String id = endedOrder("1", "5", "900");
        Stub.credit("26");
        Stub.post("/pay/submit", "user_id", Stub.userId(), "order_id", id, "pay_type", "6");
        return id;
    }

    /** The order as the server now holds it. */
    static JSONObject order(String id) throws Exception {
        return Stub.post("/express/orders/order_detail", "order_id", id).getJSONObject("data");
    }

    /** The signed-in user's balance on the server. */
    static String balance() throws Exception {
        return Stub.post("/user/account/my_information", "user_id", Stub.userId()).getJSONObject("data")
                .getString("balance");
    }

    /** Presses the screen's pay button with WeChat chosen: WeChat answers unpaid, and the screen says so. */
    static void payByWeChat(Activity act) {
        act.findViewById(R.id.post_btn).performClick();
        Intent[] weChat = new Intent[1];
        Stub.until("WeChat", () -> (weChat[0] = shadowOf(act).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), weChat[0].getComponent().getClassName());
        int shown = ShadowToast.shownToastCount();
        Robolectric.buildActivity(WXPayEntryActivity.class, weChat[0]).create();
        Stub.until("WeChat's and the screen's word", () -> ShadowToast.shownToastCount() >= shown + 2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    /** Whether this choice marker (pay way, complaint reason) is selected and shows it. */
    static boolean marked(View marker) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) marker).getDrawable().getCurrent()).getBitmap();
        Bitmap selected = ((BitmapDrawable) marker.getContext().getDrawable(R.mipmap.select_true)).getBitmap();
        return marker.isSelected() && shown.sameAs(selected);
    }

}
