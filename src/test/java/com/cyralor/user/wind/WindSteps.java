package com.cyralor.user.wind;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.wind.AddressGoActivity;
import com.cyralor.user.utils.AMapLocationUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Steps the hitch-hiking tests share: the location fix, the address picker, the wheel popups, other accounts. */
final class WindSteps {

    private WindSteps() {
    }

    /** The location fix the home screen takes at start (the stand-in's: 浙江省杭州市西湖区). */
    static void located() {
        AMapLocationUtil.initLocation(RuntimeEnvironment.getApplication());
        Stub.until("the location fix", () -> !Stub.prefs().getString("address", "").isEmpty());
    }

    /** Plays the address picker the screen has just opened: taps the place and hands the pick back to the screen. */
    static void pick(Activity from, String place) {
        Intent request = shadowOf(from).getNextStartedActivity();
        AddressGoActivity go = Robolectric.buildActivity(AddressGoActivity.class, request).setup().get();
        RecyclerView list = go.findViewById(R.id.address_go_recyclerview);
        Stub.until("the places", () -> list.getAdapter().getItemCount() > 0);
        row(list, R.id.item_address_go_title, place).performClick();
        shadowOf(from).receiveResult(request, shadowOf(go).getResultCode(), shadowOf(go).getResultIntent());
    }

    /** The list's row whose view textId shows the text (the screen settles and the list is laid out first), or null. */
    static View row(RecyclerView list, int textId, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(textId)).getText().toString().equals(text)) {
                return row;
            }
        }
        return null;
    }

    /** Turns a wheel of the open popup to the item (when wheel is not 0) and presses its confirm button. */
    static void choose(int wheel, int item) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (wheel != 0) {
            ((com.cyralor.user.views.wheel.AbstractWheel) pop.getContentView().findViewById(wheel)).setCurrentItem(item);
        }
        pop.getContentView().findViewById(R.id.date_confirm).performClick();
    }

    /** Taps a view once the screen has settled (ButterKnife's click listeners take one tap per main-loop turn). */
    static void tap(Activity act, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(id).performClick();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Registers another account with a complete profile (not signed in here); returns its user_id. */
    static String account(String nickname) throws Exception {
        String phone = Stub.newPhone();
        Stub.post("/login/get_sms_code", "username", phone, "sms_type", "1");
        String id = Stub.post("/register", "username", phone, "phone_code", Stub.smsCode(phone),
                "password", Stub.PASSWORD).getJSONObject("data").getString("user_id");
        Stub.post("/user/account/finish_register", "user_id", id, "nickname", nickname, "sex", "1",
                "citycode", "0571", "age", "90后");
        return id;
    }
}
