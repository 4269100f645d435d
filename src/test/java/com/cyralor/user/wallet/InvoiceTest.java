package com.cyralor.user.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.GetReceiptAct;
import com.cyralor.user.activitys.pub.ReceiptExplainAct;
import com.cyralor.user.utils.PrefUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

import static com.cyralor.user.wallet.WalletTest.click;
import static com.cyralor.user.wallet.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 33: apply for an invoice from the drawer's 发票 (GetReceiptAct), and its explanation page. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    static String userId() {
        return PrefUtils.getString(RuntimeEnvironment.getApplication(), "user_id", "");
    }

    /** The invoices the server holds for the signed-in user, newest first. */
    static JSONObject invoices() throws Exception {
        return Stub.post("/user/account/get_invoice_list", "user_id", userId(), "amount", "10").getJSONObject("data");
    }

    static Activity openForm() {
        Activity act = Robolectric.buildActivity(GetReceiptAct.class).setup().get();
        Stub.until("the invoice info", () -> !text(act.getWindow().getDecorView(), R.id.tv_top_tip).isEmpty());
        return act;
    }

    static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /** Commits the form and returns the toast it shows. */
    static String commit(Activity act) {
        ShadowToast.reset();
        click(act, R.id.btn_commit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void explanationPageOpensEvenSignedOut() {
        DbCookieStore.INSTANCE.removeAll();   // the cookie store outlives a test: no earlier session
        Activity act = openForm();
        assertEquals("开票金额需满200元，申请后14个工作日内开出。", text(act.getWindow().getDecorView(), R.id.tv_top_tip));
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("暂无开票记录", text(info.getWindow().getDecorView(), R.id.tv_user_invoice));
        click(act, R.id.tv_remark_receipt);
        Activity explain = Robolectric.buildActivity(ReceiptExplainAct.class, shadowOf(act).getNextStartedActivity())
                .setup().get();
        WebView web = explain.findViewById(R.id.webView);
        assertEquals("https://api.carservice.example/system/invoice_explain", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void applyForAnElectronicCompanyInvoice() throws Exception {
        Stub.signedInUser();
        Activity act = openForm();
        type(act, R.id.et_invoice_title, "示例科技有限公司");
        type(act, R.id.et_input_taxes_num, "91330100MA27XYZ12K");
        type(act, R.id.et_receipt_fare, "230");
        type(act, R.id.et_input_addressee_email, "tax@example.com");
        click(act, R.id.btn_commit);
        Stub.until("the reply", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        View sure = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(sure, R.id.tv_sure_content).startsWith("提交成功！我们将在14个工作日内"));
        sure.findViewById(R.id.btn_sure).performClick();
        assertTrue(act.isFinishing());

        JSONObject invoice = invoices().getJSONArray("rows").getJSONObject(0);
        JSONObject held = Stub.post("/user/account/invoice_detail", "user_id", userId(), "invoice_id",
                invoice.getString("id")).getJSONObject("data");
        assertEquals("1 1 230 客运服务费 91330100MA27XYZ12K tax@example.com", held.getString("type") + " "
                + held.getString("header_type") + " " + held.getString("amount") + " " + held.getString("content")
                + " " + held.getString("identification") + " " + held.getString("receive_email"));
    }

    @Test
    public void formChecksStopBadInvoicesBeforeTheServer() throws Exception {
        Stub.signedInUser();
        Activity act = openForm();
        type(act, R.id.et_receipt_fare, "199.5");
        assertEquals("开票金额不能为空或金额不小于200", commit(act));
        type(act, R.id.et_receipt_fare, "200");
        assertEquals("公司发票抬头不能为空", commit(act));
        type(act, R.id.et_invoice_title, "示例科技有限公司");
        type(act, R.id.et_input_taxes_num, "9133-0100-MA27XYZ");
        assertEquals("纳税人识别号只能是数字或26位字母组成", commit(act));
        type(act, R.id.et_input_taxes_num, "91330100MA27XY");
        assertEquals("纳税人识别号为15-20字符", commit(act));
        type(act, R.id.et_input_taxes_num, "91330100MA27XYZ");
        assertEquals("收件人邮箱不能为空或者邮箱格式错误", commit(act));
        type(act, R.id.et_input_addressee_email, "tax@");
        assertEquals("收件人邮箱不能为空或者邮箱格式错误", commit(act));

        // paper, for a person: no title or tax id needed, but a name, a mobile number and an address
        click(act, R.id.tv_paper);
        click(act, R.id.tv_personal);
        type(act, R.id.et_invoice_title, "");
        type(act, R.id.et_input_taxes_num, "");
        assertEquals("收件人姓名不能为空", commit(act));
        type(act, R.id.et_input_addressee, "张三");
        type(act, R.id.et_input_addressee_phone, "12345");
        assertEquals("收件人手机号码格式不正确", commit(act));
        type(act, R.id.et_input_addressee_phone, "13912345678");
        assertEquals("收件人地址不能为空", commit(act));
        assertEquals(0, invoices().getJSONArray("rows").length());

        type(act, R.id.et_input_addressee_address, "杭州市西湖区文三路1号");
        click(act, R.id.btn_commit);
        Stub.until("the reply", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        JSONObject invoice = invoices().getJSONArray("rows").getJSONObject(0);
        assertEquals("2 200", invoice.getString("type") + " " + invoice.getString("amount"));
    }
}
