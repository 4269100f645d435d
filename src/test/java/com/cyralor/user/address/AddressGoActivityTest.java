/*
 * Robolectric tests of AddressGoActivity's place search. Before each test the stored city is 杭州市,
 * so the opening places, the tips and the citycode 0571 all belong to that city. Typing a keyword
 * replaces the list with tips, and tapping a row finishes the screen with RESULT_OK and the place
 * in the extras. The second test also covers an empty result, switching city through
 * SelectCityActivity, and the home and work shortcuts. Results arrive asynchronously, so every
 * check waits with Stub.until. The helpers type and titles are shared with UsualAddressActTest.
 */
package com.cyralor.user.address;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.address.SelectCityActivity;
import com.cyralor.user.activitys.usercenter.UsualAddressAct;
import com.cyralor.user.activitys.wind.AddressGoActivity;
import com.cyralor.user.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressGoActivityTest {

    @Before
    public void locatedInHangzhou() {
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "city", "杭州市");
    }

    @Test
    public void typingAPlaceAndPickingATipReturnsIt() {
        AddressGoActivity act = Robolectric.buildActivity(AddressGoActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.address_go_recyclerview);
        // The city's places load first. Waiting for them before typing means the later check sees
        // the list the keyword produced, not the opening one.
        Stub.until("the city's places", () -> list.getChildCount() > 0);
        type(act, "雷峰");
        // Exact equality means the tips list holds exactly one row.
        Stub.until("the tips", () -> "雷峰塔".equals(titles(list)));
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Bundle place = shadowOf(act).getResultIntent().getExtras();
        // The returned address joins the tip's name with its full address in full-width
        // parentheses.
        assertEquals("雷峰塔（浙江省杭州市西湖区南山路15号）", place.getString("address"));
        assertEquals(30.2311, place.getDouble("latitude"), 1e-9);
        assertEquals(120.1489, place.getDouble("longitude"), 1e-9);
        assertEquals("0571", place.getString("citycode"));
    }

    @Test
    public void noMatchTheCitySwitchAndTheHomeAndWorkShortcuts() throws Exception {
        // A signed-in user is needed because the home and work shortcuts use the stored user_id,
        // which is read back below.
        Stub.signedInUser();
        AddressGoActivity act = Robolectric.buildActivity(AddressGoActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.address_go_recyclerview);
        Stub.until("the city's places", () -> list.getChildCount() > 0);
        type(act, "没有这个地方");
        // A keyword with no match empties the list rather than leaving the earlier rows.
        Stub.until("an empty list", () -> list.getChildCount() == 0);

        act.findViewById(R.id.head_left_city).performClick();
        // Robolectric does not launch the started screen, so the test builds SelectCityActivity
        // from the captured intent. It later hands that screen's result back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, pick.intent).setup().get();
        ListView names = cities.findViewById(R.id.lv_city);
        Stub.until("the provinces", () -> names.getCount() == 3);
        names.performItemClick(null, 0, 0);
        // The same ListView swaps the three provinces for 浙江省's cities. The count alone stays 3,
        // so the first item tells the two lists apart.
        Stub.until("the cities of 浙江省", () -> names.getCount() == 3 && "杭州市".equals(names.getItemAtPosition(0)));
        names.performItemClick(null, 1, 1);
        shadowOf(act).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // The header shows 宁波 without 市, and the place list reloads for the new city.
        assertEquals("宁波", Stub.text(act, R.id.head_left_city));
        Stub.until("宁波's places", () -> "天一广场,宁波站".equals(titles(list)));

        // With no saved home, the tap shows a toast and opens UsualAddressAct instead of returning
        // a place.
        act.findViewById(R.id.rl_home).performClick();
        Stub.until("no home yet", () -> "您还没有添加家庭地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(UsualAddressAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        String userId = PrefUtils.getString(RuntimeEnvironment.getApplication(), "user_id", "");
        // Type 2 is seeded as home and type 3 as work, directly on the server stub.
        Stub.post("/user/address/add_common_address", "user_id", userId, "type", "2", "address", "家", "name", "家",
                "latitude", "30.27", "longitude", "120.16", "citycode", "0571");
        Stub.post("/user/address/add_common_address", "user_id", userId, "type", "3", "address", "公司", "name", "公司",
                "latitude", "30.25", "longitude", "120.17", "citycode", "0571");
        act.findViewById(R.id.rl_work).performClick();
        // With a saved work address, the tap finishes the screen at once and returns that address.
        Stub.until("the work address", act::isFinishing);
        Bundle work = shadowOf(act).getResultIntent().getExtras();
        assertEquals("公司", work.getString("address"));
        assertEquals(30.25, work.getDouble("latitude"), 1e-9);
    }

    /**
     * Taps the search field the way a user would, then sets its text.
     */
    static void type(AddressGoActivity act, String text) {
        act.findViewById(R.id.window_head_edit).performClick();
        ((EditText) act.findViewById(R.id.window_head_edit)).setText(text);
    }

    /**
     * Joins the title of each attached row with commas. For example, two rows give "天一广场,宁波站" and
     * an empty list gives "". Only child views laid out in the RecyclerView are read, not every
     * adapter item.
     */
    static String titles(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            all.append(i == 0 ? "" : ",")
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.item_address_go_title)).getText());
        }
        return all.toString();
    }
}
