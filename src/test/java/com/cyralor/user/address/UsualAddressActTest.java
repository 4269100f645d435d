/*
 * Tests UsualAddressAct's home and work slots. Each slot's button opens AddressGoActivity for a
 * result. pick drives that search and returns the first tip to the screen, which saves it through
 * the server stub. The toast is 添加成功 for an empty slot and 修改成功 for a filled one. Every test runs
 * in 杭州市 as a signed-in user, because saving needs the stored user_id. The tests check that saved
 * slots reappear on a new visit, that an edit keeps the address's server id, and that a failed
 * request offline shows the network error toast.
 */
package com.cyralor.user.address;

import android.support.v7.widget.RecyclerView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.usercenter.UsualAddressAct;
import com.cyralor.user.activitys.wind.AddressGoActivity;
import com.cyralor.user.utils.PrefUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.cyralor.user.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UsualAddressActTest {

    @Before
    public void locatedInHangzhou() throws Exception {
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "city", "杭州市");
        Stub.signedInUser();
    }

    @Test
    public void savedHomeAndWorkAreThereOnTheNextVisit() {
        UsualAddressAct act = Robolectric.buildActivity(UsualAddressAct.class).setup().get();
        pick(act, R.id.tv_home_add, "雷峰");
        // showedToast matches any toast shown so far. The reset further on keeps this 添加成功 from
        // satisfying the wait for the work save.
        Stub.until("home saved", () -> ShadowToast.showedToast("添加成功"));
        pick(act, R.id.tv_home_add, "雷峰");   // picked again: the home just saved is edited
        Stub.until("home edited", () -> ShadowToast.showedToast("修改成功"));
        ShadowToast.reset();
        pick(act, R.id.tv_work_add, "西溪");
        Stub.until("work saved", () -> ShadowToast.showedToast("添加成功"));

        // A new instance loads both slots from the server. The wait is on work, and home is then
        // asserted directly.
        UsualAddressAct again = Robolectric.buildActivity(UsualAddressAct.class).setup().get();
        Stub.until("both addresses", () -> text(again, R.id.tv_work).startsWith("西溪国家湿地公园"));
        assertEquals("雷峰塔（浙江省杭州市西湖区南山路15号）", text(again, R.id.tv_home));
        // Once a slot has an address, its button reads 编辑.
        assertEquals("编辑", text(again, R.id.tv_home_add));
        assertEquals("编辑", text(again, R.id.tv_work_add));
    }

    @Test
    public void aSavedAddressIsEditedInPlace() throws Exception {
        String userId = PrefUtils.getString(RuntimeEnvironment.getApplication(), "user_id", "");
        // Seeds a home (type 2) on the server and keeps the id it returns in data.id.
        String id = Stub.post("/user/address/add_common_address", "user_id", userId, "type", "2", "address", "旧家",
                "name", "旧家", "latitude", "30.27", "longitude", "120.16", "citycode", "0571")
                .getJSONObject("data").getString("id");
        UsualAddressAct act = Robolectric.buildActivity(UsualAddressAct.class).setup().get();
        Stub.until("the saved home", () -> "旧家".equals(text(act, R.id.tv_home)));
        pick(act, R.id.tv_home_add, "灵隐");
        Stub.until("home changed", () -> ShadowToast.showedToast("修改成功"));
        JSONArray rows = Stub.post("/user/address/get_common_address", "user_id", userId)
                .getJSONObject("data").getJSONArray("rows");
        // Exactly one row with the seeded id shows the edit updated the address in place instead
        // of adding a second one.
        assertEquals(1, rows.length());
        JSONObject home = rows.getJSONObject(0);
        assertEquals(id, home.getString("id"));
        assertEquals("灵隐寺（浙江省杭州市西湖区法云弄1号）", home.getString("address"));

        // Inside Stub.offline the save request fails, and the screen shows the network error
        // toast.
        Stub.offline(() -> {
            pick(act, R.id.tv_home_add, "雷峰");
            Stub.until("the failure shown", () -> ShadowToast.showedToast("网络异常，请检查网络连接"));
        });
    }

    /** Taps a slot's button and picks the first tip for the keyword on the AddressGoActivity it opens. */
    private static void pick(UsualAddressAct act, int slot, String keyword) {
        act.findViewById(slot).performClick();
        ShadowActivity.IntentForResult go = shadowOf(act).getNextStartedActivityForResult();
        AddressGoActivity search = Robolectric.buildActivity(AddressGoActivity.class, go.intent).setup().get();
        RecyclerView list = search.findViewById(R.id.address_go_recyclerview);
        AddressGoActivityTest.type(search, keyword);
        // The wait is on a prefix because a tip's title starts with the keyword, as 雷峰 starts 雷峰塔.
        Stub.until("the tips for " + keyword, () -> AddressGoActivityTest.titles(list).startsWith(keyword));
        list.getChildAt(0).performClick();
        // The search's own result code and intent are delivered back by hand, since Robolectric
        // does not route results between built activities.
        shadowOf(act).receiveResult(go.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }
}
