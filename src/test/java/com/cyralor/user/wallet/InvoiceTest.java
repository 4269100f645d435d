/*
 * Exercises the invoice screens: the application form, its explanation page, the history list and
 * the detail page. The tests check both what the screens show and what the server holds
 * afterwards. Helpers at the top apply for invoices straight through the server, open the form
 * once its info has loaded, type into fields and commit while capturing the toast. Tests seed data
 * through apply or the admin path. They then build each next activity by hand from the intent the
 * previous screen started, since Robolectric records starts rather than performing them. The click
 * and pull helpers come from WalletTest, so both classes drive screens the same way.
 */
package com.cyralor.user.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.GetReceiptAct;
import com.cyralor.user.activitys.pub.ReceiptDetailAct;
import com.cyralor.user.activitys.pub.ReceiptExplainAct;
import com.cyralor.user.activitys.pub.ReceiptHistroryAct;
import com.cyralor.user.utils.Connect;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

import java.util.Arrays;

import static com.cyralor.user.Stub.text;
import static com.cyralor.user.Stub.userId;
import static com.cyralor.user.wallet.WalletTest.click;
import static com.cyralor.user.wallet.WalletTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 33 and 34: apply for an invoice from the drawer's 发票 (GetReceiptAct), its explanation, its history. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /** The invoices the server holds for the signed-in user, newest first. */
    static JSONObject invoices() throws Exception {
        // Asks the server with amount 10 and returns the whole data object; callers read its rows
        // array.
        return Stub.post("/user/account/get_invoice_list", "user_id", userId(), "amount", "10").getJSONObject("data");
    }

    /**
     * Flat key and value pairs for the apply call: a paper invoice for a person with postal
     * details, while the company form below is electronic and carries a title, a tax id and an
     * e-mail instead.
     */
    static final String[] PAPER_PERSONAL = {"type", "2", "amount", "230", "header_type", "2", "content", "客运服务费",
            "receive_name", "张三", "receive_phone", "13912345678", "receive_address", "杭州市西湖区文三路1号"};
    static final String[] ELECTRONIC_COMPANY = {"type", "1", "amount", "230", "header_type", "1", "content", "客运服务费",
            "header", "示例科技有限公司", "identification", "91330100MA27XYZ12K", "receive_email", "tax@example.com"};

    /** Applies on the server for the signed-in user; returns the invoice's id. */
    static String apply(String[] form) throws Exception {
        // Copies the pairs with two spare slots and fills them with user_id and the signed-in
        // user's id, so the shared arrays stay unchanged; PAPER_PERSONAL's 14 entries become 16.
        String[] pairs = Arrays.copyOf(form, form.length + 2);
        pairs[form.length] = "user_id";
        pairs[form.length + 1] = userId();
        return Stub.post("/user/account/apply_invoice", pairs).getJSONObject("data").getString("id");
    }

    static Activity openForm() {
        Activity act = Robolectric.buildActivity(GetReceiptAct.class).setup().get();
        // Waits until the top tip has text, so tests start only after the screen's first reply has
        // filled the form.
        Stub.until("the invoice info", () -> !text(act.getWindow().getDecorView(), R.id.tv_top_tip).isEmpty());
        return act;
    }

    static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /** Commits the form and returns the toast it shows. */
    static String commit(Activity act) {
        // The toast shadow is reset first, so a commit that shows no toast yields null instead of
        // an earlier toast's text.
        ShadowToast.reset();
        click(act, R.id.btn_commit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void explanationPageOpensEvenSignedOut() {
        DbCookieStore.INSTANCE.removeAll();   // the cookie store outlives a test: no earlier session
        Activity act = openForm();
        assertEquals("开票金额需满200元，申请后14个工作日内开出。", text(act.getWindow().getDecorView(), R.id.tv_top_tip));
        // The form also opens a dialog with the user's invoice record, which is empty when signed
        // out.
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("暂无开票记录", text(info.getWindow().getDecorView(), R.id.tv_user_invoice));
        click(act, R.id.tv_remark_receipt);
        // The explanation screen is built from the intent the tip link started.
        Activity explain = Robolectric.buildActivity(ReceiptExplainAct.class, shadowOf(act).getNextStartedActivity())
                .setup().get();
        WebView web = explain.findViewById(R.id.webView);
        assertEquals("https://api.carservice.example/system/invoice_explain", shadowOf(web).getLastLoadedUrl());
    }

    /** A refused invoice-info reply that carries no data only shows its message. */
    @Test
    public void refusedInvoiceInfoOnlyShowsItsMessage() {
        GetReceiptAct act = Robolectric.buildActivity(GetReceiptAct.class).setup().get();
        act.onSuccess("{\"code\":false,\"msg\":\"请先登录\"}", Connect.GET_INVOICE_INFO);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyForAnElectronicCompanyInvoice() throws Exception {
        Stub.signedInUser();
        Activity act = openForm();
        // No type is clicked, so the form's first selection must be the one stored as type 1 and
        // header_type 1, the same pair as ELECTRONIC_COMPANY.
        type(act, R.id.et_invoice_title, "示例科技有限公司");
        type(act, R.id.et_input_taxes_num, "91330100MA27XYZ12K");
        type(act, R.id.et_receipt_fare, "230");
        type(act, R.id.et_input_addressee_email, "tax@example.com");
        click(act, R.id.btn_commit);
        // The confirmation dialog is waited for by its btn_sure view, which is absent from the
        // loading dialog shown during the request.
        Stub.until("the reply", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        View sure = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(sure, R.id.tv_sure_content).startsWith("提交成功！我们将在14个工作日内"));
        sure.findViewById(R.id.btn_sure).performClick();
        // Confirming the dialog finishes the form.
        assertTrue(act.isFinishing());

        // Row 0 is the invoice just applied for, the account's only one.
        JSONObject invoice = invoices().getJSONArray("rows").getJSONObject(0);
        JSONObject held = Stub.post("/user/account/invoice_detail", "user_id", userId(), "invoice_id",
                invoice.getString("id")).getJSONObject("data");
        // The stored fields are joined with spaces into one string, so a single assertion shows
        // every mismatch at once.
        assertEquals("1 1 230 客运服务费 91330100MA27XYZ12K tax@example.com", held.getString("type") + " "
                + held.getString("header_type") + " " + held.getString("amount") + " " + held.getString("content")
                + " " + held.getString("identification") + " " + held.getString("receive_email"));
    }

    @Test
    public void formChecksStopBadInvoicesBeforeTheServer() throws Exception {
        Stub.signedInUser();
        Activity act = openForm();
        // A lone dot is not a number; like 199.5 below, it fails the 200 minimum with the same
        // toast.
        type(act, R.id.et_receipt_fare, ".");
        assertEquals("开票金额不能为空或金额不小于200", commit(act));
        type(act, R.id.et_receipt_fare, "199.5");
        assertEquals("开票金额不能为空或金额不小于200", commit(act));
        type(act, R.id.et_receipt_fare, "200");
        // At 200 the amount passes and the next rule, the company title, is reached: the checks
        // run in field order and stop at the first failure.
        assertEquals("公司发票抬头不能为空", commit(act));
        type(act, R.id.et_invoice_title, "示例科技有限公司");
        type(act, R.id.et_input_taxes_num, "9133-0100-MA27XYZ");
        assertEquals("纳税人识别号只能是数字或26位字母组成", commit(act));
        // Hyphens fail the character rule first; 91330100MA27XY has 14 characters, one below 15,
        // while the 15-character value below passes and moves on to the e-mail.
        type(act, R.id.et_input_taxes_num, "91330100MA27XY");
        assertEquals("纳税人识别号为15-20字符", commit(act));
        type(act, R.id.et_input_taxes_num, "91330100MA27XYZ");
        assertEquals("收件人邮箱不能为空或者邮箱格式错误", commit(act));
        type(act, R.id.et_input_addressee_email, "tax@");
        // An e-mail without a domain fails the same way as an empty one.
        assertEquals("收件人邮箱不能为空或者邮箱格式错误", commit(act));

        // paper, for a person: no title or tax id needed, but a name, a mobile number and an address
        click(act, R.id.tv_paper);
        click(act, R.id.tv_personal);
        // Title and tax id are cleared to show that a paper invoice for a person no longer needs
        // them.
        type(act, R.id.et_invoice_title, "");
        type(act, R.id.et_input_taxes_num, "");
        assertEquals("收件人姓名不能为空", commit(act));
        type(act, R.id.et_input_addressee, "张三");
        type(act, R.id.et_input_addressee_phone, "12345");
        assertEquals("收件人手机号码格式不正确", commit(act));
        type(act, R.id.et_input_addressee_phone, "13912345678");
        assertEquals("收件人地址不能为空", commit(act));
        // None of the rejected commits reached the server.
        assertEquals(0, invoices().getJSONArray("rows").length());

        type(act, R.id.et_input_addressee_address, "杭州市西湖区文三路1号");
        click(act, R.id.btn_commit);
        Stub.until("the reply", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        JSONObject invoice = invoices().getJSONArray("rows").getJSONObject(0);
        // Type 2 is the paper kind, and the amount is the last value typed, 200.
        assertEquals("2 200", invoice.getString("type") + " " + invoice.getString("amount"));
    }

    @Test
    public void historyAndOneInvoice() throws Exception {
        Stub.signedInUser();
        // The invoice is applied for through the server before the form opens, so the history has
        // one row to show.
        apply(PAPER_PERSONAL);
        Activity form = openForm();
        // The header's right text opens the history screen.
        click(form, R.id.head_right_text);
        Activity history = Robolectric.buildActivity(ReceiptHistroryAct.class, shadowOf(form).getNextStartedActivity())
                .setup().get();
        RecyclerView list = history.findViewById(R.id.receip_histrory_recycler);
        Stub.until("the history", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // Amount, status and kind are joined into one string for a single assertion.
        assertEquals("230元 待开票 纸质发票", text(row, R.id.item_receip_mount) + " " + text(row, R.id.tv_car_type) + " "
                + text(row, R.id.item_receip_type));
        // Clicking the row's container starts the detail screen, built below from that intent.
        row.findViewById(R.id.ll_container).performClick();
        View detail = Robolectric.buildActivity(ReceiptDetailAct.class, shadowOf(history).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        Stub.until("the invoice", () -> "纸质发票".equals(text(detail, R.id.tv_receipt_type)));
        assertEquals("待开票", text(detail, R.id.tv_top_tip));
        assertEquals("张三 13912345678", text(detail, R.id.tv_addressee_name));
        assertEquals("杭州市西湖区文三路1号", text(detail, R.id.tv_addressee_detail));
        // A paper invoice hides the tax id and e-mail rows; the company invoice in the next test
        // shows the tax id row.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_receipt_identify_num).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_addressee_email).getVisibility());
    }

    /**
     * Builds the detail screen directly with an invoice id in the key_data extra, without going
     * through the history list.
     */
    static Activity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptDetailAct.class);
        return Robolectric.buildActivity(ReceiptDetailAct.class, intent.putExtra("key_data", id)).setup().get();
    }

    @Test
    public void historyPagesToItsEndAndDetailsFollowTheBackOffice() throws Exception {
        Stub.signedInUser();
        // A new user has no invoices; the first empty load and a later bottom pull show two
        // different end-of-list texts, so each is asserted exactly.
        Activity empty = Robolectric.buildActivity(ReceiptHistroryAct.class).setup().get();
        Stub.until("the empty list", () -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        pull(empty, SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        ((ReceiptHistroryAct) empty).onSuccess("{\"code\":false,\"msg\":\"请先登录\"}", Connect.RECEIPT_HISTRORY);
        ShadowToast.reset();
        pull(empty, SwipyRefreshLayoutDirection.BOTTOM);   // after a refusal without data
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // One electronic and five paper invoices make six, at five a page: a full first page and
        // one row on the second.
        String company = apply(ELECTRONIC_COMPANY);
        for (int i = 0; i < 5; i++) {
            apply(PAPER_PERSONAL);
        }
        Activity history = Robolectric.buildActivity(ReceiptHistroryAct.class).setup().get();
        RecyclerView list = history.findViewById(R.id.receip_histrory_recycler);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        Stub.until("the first page", () -> rows.getItemCount() == 5);
        // The offline pull fails with the network toast, and the next pull must ask for that same
        // second page.
        Stub.offline(() -> pull(history, SwipyRefreshLayoutDirection.BOTTOM));
        assertEquals("网络异常，请检查网络连接", ShadowToast.getTextOfLatestToast());
        pull(history, SwipyRefreshLayoutDirection.BOTTOM);   // asks for the failed page again
        // pull waits for the spinner to stop, so the count can be read as soon as it returns.
        assertEquals(6, rows.getItemCount());
        pull(history, SwipyRefreshLayoutDirection.BOTTOM);
        // A third pull finds no more rows, and the count stays at six.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(6, rows.getItemCount());

        // The admin path sets the company invoice's status to 9, which the detail page must show
        // as the back-office rejection tip.
        Stub.post("/stub/admin/invoice", "invoice_id", company, "status", "9");
        View rejected = detail(company).getWindow().getDecorView();
        Stub.until("the invoice", () -> "后台驳回".equals(text(rejected, R.id.tv_top_tip)));
        assertEquals("电子发票 tax@example.com 91330100MA27XYZ12K", text(rejected, R.id.tv_receipt_type) + " "
                + text(rejected, R.id.tv_addressee_email) + " " + text(rejected, R.id.tv_receipt_identify_num));
        // The electronic company invoice shows the tax id row that the paper invoice hides.
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.rl_receipt_identify_num).getVisibility());

        // Id 0 matches no invoice, so the server refuses it and the page shows the refusal message
        // as a toast.
        detail("0");
        Stub.until("the refusal", () -> "发票不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
