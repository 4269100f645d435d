package com.cyralor.user.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;


/** Orders for the pay and rating screens, which the server stand-in's driver brings to the status they expect. */
final class Trips {
    private Trips() {
    }

    /** The signed-in user's id, as the app keeps it. */
    static String userId() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("estrongersoft_config", Context.MODE_PRIVATE)
                .getString("user_id", "");
    }

    /** Signs in a new user whose order (car type, km, seconds) the driver accepted, drove and ended: to pay (5). */
    static String endedOrder(String carType, String km, String seconds) throws Exception {
        Stub.signedInUser();
        String id = Stub.post("/express/orders/add", "car_type", carType, "user_id", userId(), "seat_num", "1",
                "departure", "西湖", "dep_latitude", "30.25", "dep_longitude", "120.15",
                "destination", "火车东站", "des_latitude", "30.29", "des_longitude", "120.21",
                "distance", km, "duration", seconds, "region", "0571").getJSONObject("data").getString("order_id");
        for (String move : new String[]{"accept", "start", "end"}) {
            Stub.driver(move, id);
        }
        return id;
    }

    /** A 5 km, 15 min express trip (26.00 元) paid from the balance: to rate (6). */
    static String paidOrder() throws Exception {
        String id = endedOrder("1", "5", "900");
        Stub.post("/pay/submit", "user_id", userId(), "order_id", id, "pay_type", "6");
        return id;
    }

    /** The order as the server now holds it. */
    static JSONObject order(String id) throws Exception {
        return Stub.post("/express/orders/order_detail", "order_id", id).getJSONObject("data");
    }

    /** Whether this choice marker (pay way, complaint reason) is selected and shows it. */
    static boolean marked(View marker) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) marker).getDrawable().getCurrent()).getBitmap();
        Bitmap selected = ((BitmapDrawable) marker.getContext().getDrawable(R.mipmap.select_true)).getBitmap();
        return marker.isSelected() && shown.sameAs(selected);
    }

}
