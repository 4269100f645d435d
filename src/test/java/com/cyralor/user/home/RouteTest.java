/*
 * Drives the signed-in user's trip list and trip detail screens through Robolectric, against
 * orders seeded on the server with Home.pastOrder. Each test starts MainActivity and opens
 * MyRouteAct from the drawer through trips(); detail() then opens RouteDetailAct from a row.
 * Robolectric records the activities the app starts instead of launching them, so both helpers
 * build the next screen from the intent the previous one started. ids() reads order ids from the
 * list's adapter and serverIds() from the server's own list, so each deletion is checked on both
 * sides.
 */
package com.cyralor.user.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.usercenter.MyRouteAct;
import com.cyralor.user.activitys.usercenter.RouteDetailAct;
import com.cyralor.user.entitys.MyRouteListEntity;
import com.cyralor.user.utils.Connect;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My trips, from the drawer: the list (job 24) and one trip's detail (job 25). */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @After
    public void close() {
        // Runs after every test, failed ones too, so screens a test left open don't carry into the
        // next one.
        Home.close();
    }

    /** Job 24: the drawer's 我的行程 lists my trips, newest first; edit mode deletes the chosen ones. */
    @Test
    public void listsMyTripsAndDeletesSome() throws Exception {
        Stub.signedInUser();
        String user = Stub.userId();
        // Orders are seeded oldest first, a then b then c, so the newest-first list is expected as
        // c, b, a.
        String a = Home.pastOrder(user, "武林广场");
        String b = Home.pastOrder(user, "断桥残雪");
        String c = Home.pastOrder(user, "雷峰塔");
        MainActivity main = Home.start();
        MyRouteAct trips = trips(main);
        assertEquals(Arrays.asList(c, b, a), ids(trips));

        // The header's right text enters edit mode; row 1 is b in the list c, b, a, so ticking its
        // check box and confirming the delete should leave c, a.
        Stub.tap(trips.findViewById(R.id.head_right_text));
        Stub.tap(row(trips, 1).findViewById(R.id.item_route_checkBox));
        Stub.tap(trips.findViewById(R.id.btn_delete));
        Home.answer("确定");
        // The list changes only after the server answers, so the test waits for two rows before
        // checking their order and the server's own list.
        Home.until("the row gone", () -> ids(trips).size() == 2);
        assertEquals(Arrays.asList(c, a), ids(trips));
        assertEquals(Arrays.asList(c, a), serverIds(user));

        // Feeds the list's success callback a reply with code false for the order-list request,
        // then asks for more with a bottom swipe, the load-more direction; the expected result is
        // the no-more-data toast.
        trips.onSuccess("{\"code\":false,\"msg\":\"请先登录\"}", Connect.MY_ORDER_LIST);   // a list reply with no data
        trips.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    /** Job 25: a trip's detail, deleted from its menu (the list drops that row), or booked again from home. */
    @Test
    public void showsATripDeletesItAndBooksAgain() throws Exception {
        Stub.signedInUser();
        String user = Stub.userId();
        // With a older than b the list reads b, a, so row 1 below is a, whose destination is 武林广场.
        String a = Home.pastOrder(user, "武林广场");
        String b = Home.pastOrder(user, "断桥残雪");
        MainActivity main = Home.start();
        MyRouteAct trips = trips(main);

        RouteDetailAct detail = detail(trips, 1);
        assertEquals("已关闭", Stub.text(detail, R.id.item_route_state));
        assertEquals("武林广场", Stub.text(detail, R.id.item_route_destination));
        // The header image opens a popup menu; its delete item plus a confirmation should finish
        // the detail and drop a from both the app's list and the server.
        Stub.tap(detail.findViewById(R.id.window_head_right_image));
        Stub.tap(Home.popup().getContentView().findViewById(R.id.tv_delete));
        Home.answer("确定");
        Home.until("the detail closed", detail::isFinishing);
        assertEquals(Arrays.asList(b), ids(trips));
        assertEquals(Arrays.asList(b), serverIds(user));

        // Row 0 is now b; booking it again should place a live order for its destination, which
        // home shows once after_horder_cancle_btn appears.
        detail = detail(trips, 0);
        Stub.tap(detail.findViewById(R.id.booke_again));
        Home.answer("确定");
        Home.until("the new order", () -> Home.shown(main, R.id.after_horder_cancle_btn));
        JSONObject order = Home.currentOrder();
        assertEquals("断桥残雪", order.getString("destination"));
        // The id saved under order_id in the app's preferences must be the server's current order,
        // so the app and the server agree on which order is live.
        assertEquals(Stub.prefs().getString("order_id", ""), order.getString("id"));
        // Going home must carry FLAG_ACTIVITY_CLEAR_TOP; the bitwise AND is non-zero only when
        // that bit is set, whatever other flags ride along.
        Intent home = Home.started(detail, MainActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Opens 我的行程 from the drawer and waits for its first page. */
    private static MyRouteAct trips(MainActivity main) {
        Stub.tap(main.findViewById(R.id.view_drawer_mine_route));
        // The drawer tap only records an intent, so MyRouteAct is built from it, and the helper
        // waits until the first page has filled the adapter.
        MyRouteAct trips = Robolectric.buildActivity(MyRouteAct.class, Home.started(main, MyRouteAct.class))
                .setup().get();
        Home.until("my trips", () -> !ids(trips).isEmpty());
        return trips;
    }

    /** Taps row n of my trips, whose status opens RouteDetailAct, and waits for its detail. */
    private static RouteDetailAct detail(MyRouteAct trips, int n) {
        ListView list = trips.findViewById(R.id.route_list);
        // performItemClick passes n both as the position and as the row id; the row's view comes
        // from row().
        list.performItemClick(row(trips, n), n, n);
        RouteDetailAct detail = Robolectric.buildActivity(RouteDetailAct.class,
                Home.started(trips, RouteDetailAct.class)).setup().get();
        // A non-empty state text marks the detail as loaded.
        Home.until("the detail", () -> Stub.text(detail, R.id.item_route_state).length() > 0);
        return detail;
    }

    /**
     * ListView keeps child views only for visible rows, indexed from the first visible one, so
     * adapter position n maps to child n minus getFirstVisiblePosition(); with the top row
     * visible, position 1 is child 1. A row scrolled out of view gives null.
     */
    private static View row(MyRouteAct trips, int n) {
        ListView list = trips.findViewById(R.id.route_list);
        return list.getChildAt(n - list.getFirstVisiblePosition());
    }

    /**
     * Reads ids from the adapter rather than from views, so rows off screen count too; every item
     * must be a RowsBean or the cast fails.
     */
    private static List<String> ids(MyRouteAct trips) {
        ListView list = trips.findViewById(R.id.route_list);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((MyRouteListEntity.DataBean.RowsBean) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    /**
     * Asks the server for the first page of up to 10 of the user's orders and returns their ids in
     * the server's order, which the assertions compare against the list's order.
     */
    private static List<String> serverIds(String user) throws Exception {
        JSONArray rows = Stub.post("/user/myorder", "user_id", user, "page", "1", "page_count", "10")
                .getJSONObject("data").getJSONArray("rows");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            ids.add(rows.getJSONObject(i).getString("id"));
        }
        return ids;
    }
}
