/*
 * Drives the wallet's screens: balance and transactions, the tips page, the coupons and their
 * history, and the withdraw form, each reached from an entry on the wallet screen. fromWallet
 * opens the wallet, waits for the expected balance, clicks the entry and returns the started
 * intent, which the test builds into the next activity. The static click and pull helpers are
 * shared with InvoiceTest. Because pull sets the spinner itself and waits for it to stop, callers
 * read counts and toasts right after it returns. Money is added only through Stub.credit, and
 * extra coupons through the admin path.
 */
package com.cyralor.user.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.usercenter.CouponHistroyAct;
import com.cyralor.user.activitys.usercenter.DepositAct;
import com.cyralor.user.activitys.usercenter.MyBalanceAct;
import com.cyralor.user.activitys.usercenter.MyCouponAct;
import com.cyralor.user.activitys.usercenter.MyWalletAct;
import com.cyralor.user.activitys.usercenter.MyWalletPointAct;
import com.cyralor.user.utils.Connect;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cyralor.user.Stub.text;
import static com.cyralor.user.Stub.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 29, 31 and 32: the wallet's balance and transactions, its tips, the coupons and the withdraw form. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Opens the signed-in user's wallet, waits for this balance and clicks one of its entries. */
    static Intent fromWallet(String balance, int entry) {
        MyWalletAct wallet = Robolectric.buildActivity(MyWalletAct.class).setup().get();
        // Waiting on the exact balance text keeps the click from landing before the wallet's reply
        // has arrived.
        Stub.until("the balance " + balance, () -> balance.equals(text(wallet, R.id.tv_balance)));
        click(wallet, entry);
        return shadowOf(wallet).getNextStartedActivity();
    }

    /** Clicks and lets the main looper run: ButterKnife takes no click until a message it posts has run. */
    static void click(Activity act, int id) {
        Stub.tap(act.findViewById(id));
    }

    /** Pulls the screen's SwipyRefreshLayout as a user does, and waits until its spinner stops. */
    static void pull(Activity act, SwipyRefreshLayoutDirection direction) {
        SwipyRefreshLayout swipy = act.findViewById(R.id.swipyrefreshlayout);
        // The spinner is turned on first so the wait below can see the reply turn it off; starting
        // from off, the wait would pass at once.
        swipy.setRefreshing(true);
        ((SwipyRefreshLayout.OnRefreshListener) act).onRefresh(direction);
        Stub.until("the pull's reply", () -> !swipy.isRefreshing());
    }

    static int rows(Activity act) {
        // Counts adapter rows, not child views, so rows that are not laid out still count.
        return ((ListView) act.findViewById(R.id.mywallet_list)).getAdapter().getCount();
    }

    static View row(ListView list, int position) {
        // Builds a row view from the adapter with no recycled view, so a row can be checked
        // without a layout pass.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void aNewAccountHasNoMoneyUntilTheBackOfficeCreditsIt() throws Exception {
        Stub.signedInUser();
        // This first call only checks that a new account shows 0.00; its started intent is not
        // used.
        fromWallet("0.00", R.id.tv_wallet_balance);
        // After the credit, a freshly built wallet must show 120.00 before its balance entry is
        // clicked.
        Stub.credit("120");
        Activity act = Robolectric.buildActivity(MyBalanceAct.class, fromWallet("120.00", R.id.tv_wallet_balance))
                .setup().get();
        assertEquals("120.00", text(act, R.id.tv_money));
        ListView list = act.findViewById(R.id.mywallet_list);
        Stub.until("the transactions", () -> list.getAdapter().getCount() == 1);
        assertEquals("后台充值", text(row(list, 0), R.id.item_balance_remark));
        // The credit's transaction shows a plus sign and two decimals.
        assertEquals("+120.00", text(row(list, 0), R.id.item_balance_amount));

        click(act, R.id.tv_look_detail);
        Activity tips = Robolectric.buildActivity(MyWalletPointAct.class, shadowOf(act).getNextStartedActivity())
                .setup().get();
        WebView web = tips.findViewById(R.id.webView);
        // The tips arrive as HTML loaded with a base URL, so the wait watches that call rather
        // than a loaded URL.
        Stub.until("the tips", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("钱包说明"));
        ((MyWalletPointAct) tips).onSuccess("{\"code\":false,\"msg\":\"获取失败\"}", Connect.WALLET_TIPS);   // no data
        // Feeding a refusal after the tips have loaded must leave the loaded page in place.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("钱包说明"));
    }

    @Test
    public void myCouponsAndTheirHistory() throws Exception {
        Stub.signedInUser();
        Activity act = Robolectric.buildActivity(MyCouponAct.class, fromWallet("0.00", R.id.tv_wallet_coupon))
                .setup().get();
        ListView list = act.findViewById(R.id.mywallet_list);
        // A new account has three coupons; the second one is checked.
        Stub.until("the coupons", () -> list.getAdapter().getCount() == 3);
        assertEquals("专车8折券", text(row(list, 1), R.id.tv_car_type));
        assertEquals("8.0折", text(row(list, 1), R.id.tv_price));
        ((MyCouponAct) act).onSuccess("{\"code\":false,\"msg\":\"请先登录\"}", Connect.GET_COUPONS);   // no data
        // After a refused reply without data, a bottom pull still ends with the no-more toast.
        pull(act, SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // The header's right text opens the coupon history.
        click(act, R.id.head_right_text);
        Activity history = Robolectric.buildActivity(CouponHistroyAct.class, shadowOf(act).getNextStartedActivity())
                .setup().get();
        ListView rows = history.findViewById(R.id.mywallet_list);
        Stub.until("the history", () -> rows.getAdapter().getCount() == 3);
        assertEquals("出行立减券", text(row(rows, 0), R.id.item_coupon_history_name));
        assertEquals("未使用", text(row(rows, 0), R.id.item_coupon_history_status));
        assertEquals("8.0折", text(row(rows, 1), R.id.item_coupon_history_money));
    }

    @Test
    public void withdrawFormTakesUpToTheBalance() throws Exception {
        Stub.signedInUser();
        Stub.credit("120");
        Activity act = Robolectric.buildActivity(DepositAct.class, fromWallet("120.00", R.id.tv_wallet_deposit))
                .setup().get();
        assertEquals("120.00元，", text(act, R.id.tv_money));
        Button withdraw = act.findViewById(R.id.btn_deposit);
        EditText amount = act.findViewById(R.id.cet_money);
        // The withdraw button follows the amount: off while it is empty, on for an amount within
        // the balance.
        assertFalse(withdraw.isEnabled());
        amount.setText("50");
        assertTrue(withdraw.isEnabled());
        amount.setText("");
        assertFalse(withdraw.isEnabled());
        // tv_all fills in the whole balance, written as 120.0 rather than the two-decimal 120.00
        // shown above.
        click(act, R.id.tv_all);
        assertEquals("120.0", amount.getText().toString());
        assertTrue(withdraw.isEnabled());
        // 120.5 is over the 120 balance, so it brings a toast and turns the button off.
        amount.setText("120.5");
        assertEquals("输入金额超过余额", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isEnabled());
    }

    @Test
    public void couponListsLoadMoreUpToTheirLastPage() throws Exception {
        Stub.signedInUser();
        // The admin path adds coupons: five rows on the first page and one on the second, six in
        // all.
        Stub.post("/stub/admin/coupons", "user_id", userId());
        Activity coupons = Robolectric.buildActivity(MyCouponAct.class).setup().get();
        Stub.until("the first page", () -> rows(coupons) == 5);
        Stub.offline(() -> pull(coupons, SwipyRefreshLayoutDirection.BOTTOM));   // page 2 fails: asked again next
        pull(coupons, SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals(6, rows(coupons));
        // The coupon list knows there is nothing after page two, so the toast comes and the count
        // stays at six.
        pull(coupons, SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(6, rows(coupons));

        // the history has no has_more: it pages on until a page comes back empty
        Activity history = Robolectric.buildActivity(CouponHistroyAct.class).setup().get();
        Stub.until("the first page", () -> rows(history) == 5);
        // The first pull brings page two's single row; the next gets an empty page and adds
        // nothing, and the toast is asserted on the pull after that.
        pull(history, SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals(6, rows(history));
        pull(history, SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals(6, rows(history));
        pull(history, SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // A top pull reloads page one only and drops back to five rows.
        pull(history, SwipyRefreshLayoutDirection.TOP);
        assertEquals(5, rows(history));
    }
}
