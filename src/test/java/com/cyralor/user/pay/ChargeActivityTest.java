/*
 * Opens ChargeActivity for a new signed-in account with an amount extra, picks a payment way and
 * submits, checking the guards before payment and that neither Alipay nor WeChat changes the
 * balance. open() builds the activity from the same kind of intent the home screen's recharge
 * offer sends. Trips supplies the checks for the marked payment button, the balance and the WeChat
 * flow.
 */
package com.cyralor.user.pay;

import android.content.Intent;
import android.widget.EditText;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.ChargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 30, recharging the balance; the billing stand-ins answer unpaid, and a new account's balance stays 0.00. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    @Test
    public void rechargesThroughAlipayWhichAnswersUnpaid() throws Exception {
        ChargeActivity act = open("50");
        EditText amount = act.findViewById(R.id.et_amount);
        // The amount extra prefills the field; it is then changed, so submitting uses the typed
        // value.
        assertEquals("50", amount.getText().toString());
        amount.setText("80");
        act.findViewById(R.id.ali_pay).performClick();
        assertTrue(Trips.marked(act.findViewById(R.id.ali_pay)));
        act.findViewById(R.id.post_btn).performClick();
        // Submitting toasts 正在调起支付 first, then the test waits for Alipay's failure toast; the
        // activity must stay open and the balance stay 0.00.
        Stub.until("Alipay's answer", () -> "支付失败:status:6001".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("正在调起支付"));
        assertFalse(act.isFinishing());
        assertEquals("0.00", Trips.balance());
    }

    @Test
    public void refusesNoAmountOrPayWayAndWeChatAnswersUnpaid() throws Exception {
        ChargeActivity act = open("");
        // An empty amount is refused first, then an amount with no payment way.
        act.findViewById(R.id.post_btn).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_amount)).setText("30");
        act.findViewById(R.id.post_btn).performClick();
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());

        act.findViewById(R.id.ali_pay).performClick();
        // Picking WeChat after Alipay must leave only WeChat selected.
        act.findViewById(R.id.we_chat_pay).performClick();
        assertTrue(Trips.marked(act.findViewById(R.id.we_chat_pay)));
        assertFalse(act.findViewById(R.id.ali_pay).isSelected());
        Trips.payByWeChat(act);
        assertEquals("0.00", Trips.balance());
    }

    /** A new signed-in user's ChargeActivity, started as the home screen's balance dialog starts it. */
    private static ChargeActivity open(String amount) throws Exception {
        Stub.signedInUser();
        // The amount travels as a string extra, empty when none is offered.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class).putExtra("amount", amount);
        return Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
    }
}
