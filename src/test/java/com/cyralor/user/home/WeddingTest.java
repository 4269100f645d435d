/*
 * Books meeting and wedding cars through the fifth home tab and reads them back, both from the
 * server and from JourneyListActivity. fill() sets the form and the time wheels, book() sends it
 * and waits until the name field clears, and bookings() asks the server for the first page of the
 * user's bookings. One test closes home while the booking request is in flight. Another seeds six
 * bookings straight on the server, drops the session cookies and checks that the refused load-more
 * page is fetched once signed in again.
 */
package com.cyralor.user.home;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.wind.JourneyListActivity;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Meeting and wedding cars: the booking on the fifth tab (job 27) and the drawer's list of them (job 28). */
@RunWith(RobolectricTestRunner.class)
public class WeddingTest {

    @After
    public void close() {
        Home.close();
    }

    /** Job 27: the fifth tab books a wedding car for the day after tomorrow, 09:30, and says it is booked. */
    @Test
    public void booksAWeddingCar() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        // Type 2 ticks the wedding radio; the confirmation dialog and the cleared name field show
        // the booking was accepted.
        book(main, "张三", "13912345678", 2, "白色车队");
        assertNotNull(Stub.withText(Home.dialogView(), "预约成功，客服将尽快与您联系确认！"));
        assertEquals("", Stub.text(main, R.id.tv_et_text_name));
        // The only booking is row 0; its fields must round-trip, with the radio's type stored as
        // book_type "2".
        JSONObject row = bookings().getJSONObject(0);
        assertEquals("2", row.getString("book_type"));
        assertEquals("张三", row.getString("realname"));
        assertEquals("13912345678", row.getString("tel_num"));
        assertEquals("白色车队", row.getString("remark"));
        // The wheels pick 09:30 two days ahead, so the expected epoch seconds are today's 09:30 in
        // the device's zone plus 2 × 86400 = 172800 seconds.
        long time = LocalDate.now().atTime(9, 30).atZone(ZoneId.systemDefault()).toEpochSecond() + 2 * 86400;
        assertEquals(String.valueOf(time), row.getString("book_time"));
    }

    /** Job 28: the drawer's 行程列表 lists my meeting and wedding bookings. */
    @Test
    public void listsMyBookings() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        // One meeting and one wedding booking; the list must show both rows, each type's label and
        // a name with its 姓名： prefix.
        book(main, "李四", "13912345679", 1, "");
        book(main, "王五", "13912345670", 2, "");
        Stub.tap(main.findViewById(R.id.tv_journney));
        JourneyListActivity list = Robolectric.buildActivity(JourneyListActivity.class,
                Home.started(main, JourneyListActivity.class)).setup().get();
        ListView rows = list.findViewById(R.id.route_list);
        Home.until("the bookings", () -> rows.getCount() == 2);
        assertNotNull(Stub.withText(rows, "姓名：王五"));
        assertNotNull(Stub.withText(rows, "会议车"));
        assertNotNull(Stub.withText(rows, "婚庆车"));
    }

    /** Job 27: the user closes the app before the booking's reply; it is booked, and the reply finds no form. */
    @Test
    public void booksAfterTheAppClosed() throws Exception {
        Stub.signedInUser();
        MainActivity main = Home.start();
        fill(main, "赵六", "13912345671", 2, "");
        // The click is made directly and the sending dialog captured before home closes, so the
        // test can wait on that dialog instead of on the closed screen.
        main.findViewById(R.id.btn_send).performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        Home.close();
        Home.until("the reply", () -> !sending.isShowing());
        assertEquals("赵六", bookings().getJSONObject(0).getString("realname"));
        assertTrue(ShadowLog.getLogsForTag("MyHttpUtils").isEmpty());   // the reply's handling threw nothing
    }

    /** Job 28: a load-more refused (the session ran out) is asked for again after signing in, not skipped. */
    @Test
    public void aRefusedLoadMoreIsAskedForAgain() throws Exception {
        String phone = Stub.signedInUser();
        // Each booking is one day from now in epoch seconds; with six rows the first page is
        // expected to hold five and a second page the sixth.
        String at = String.valueOf(System.currentTimeMillis() / 1000 + 86400);
        for (int i = 0; i < 6; i++) {
            Stub.post("/express/orders/add_mw_book", "user_id", Stub.userId(), "realname", "客人" + i,
                    "tel_num", "1391234567" + i, "book_time", at);
        }
        // Built without an intent, the list loads its first page on setup.
        JourneyListActivity list = Robolectric.buildActivity(JourneyListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.route_list);
        Home.until("the first page", () -> rows.getCount() == 5);
        // Clearing the xUtils cookie store drops the session, so the next load-more is expected to
        // be refused with the 出错了 toast.
        DbCookieStore.INSTANCE.removeAll();
        list.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Home.until("the refusal", () -> "出错了 69".equals(ShadowToast.getTextOfLatestToast()));
        // After signing in, the same bottom refresh must fetch the refused page; a count of 6
        // shows the failed attempt did not move the list past that page.
        Stub.signIn(phone, Stub.PASSWORD);
        list.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Home.until("the second page", () -> rows.getCount() == 6);
    }

    /** Fills the booking form and sends it. */
    private static void book(MainActivity main, String name, String phone, int type, String note) {
        fill(main, name, phone, type, note);
        Stub.tap(main.findViewById(R.id.btn_send));
        // An emptied name field marks a successful send, as booksAWeddingCar also asserts.
        Home.until("the booking sent", () -> Stub.text(main, R.id.tv_et_text_name).isEmpty());
    }

    /** Fills the booking form on the fifth tab (type 1 meeting, 2 wedding; the day after tomorrow, 09:30). */
    private static void fill(MainActivity main, String name, String phone, int type, String note) {
        TabLayout tabs = main.findViewById(R.id.index_tablayout);
        tabs.getTabAt(4).select();
        // Waits for the form's send button, then checks the map is hidden on this tab.
        Home.until("the booking form", () -> Home.shown(main, R.id.btn_send));
        assertFalse(Home.shown(main, R.id.express_map));
        ((EditText) main.findViewById(R.id.tv_et_text_name)).setText(name);
        ((EditText) main.findViewById(R.id.et_text_phone)).setText(phone);
        ((EditText) main.findViewById(R.id.cet_idea)).setText(note);
        ((RadioButton) main.findViewById(type == 1 ? R.id.meating : R.id.wedding_car)).setChecked(true);
        Stub.tap(main.findViewById(R.id.tvBookTime));
        // booksAWeddingCar computes its expected book_time from this same day and time, so
        // changing these indices breaks that check.
        Home.wheels(R.id.day_wheel, 2, R.id.min_wheel, 9, R.id.sec_wheel, 3);
    }

    private static JSONArray bookings() throws Exception {
        // Returns the first page of up to five bookings; tests read it from row 0.
        return Stub.post("/user/myorder/get_mw_list", "user_id", Stub.userId(), "page", "1", "page_count", "5")
                .getJSONObject("data").getJSONArray("rows");
    }
}
