/*
 * Drives the password screens under Robolectric against the stub server reached through Stub. It
 * covers the forgotten-password path (sign-in screen, SMS code check in VerifyCodeAct, new
 * password in ForgetPwdNextAct), the change path from the profile screen into ResetPwdAct, and the
 * input checks of both. Each flow builds the next activity from the intent the previous screen
 * started, taps through it, and waits with Stub.until for the asynchronous reply before asserting
 * toasts. Both success paths end by signing in with NEW_PASSWORD and expecting RESULT_OK, so the
 * server's stored password is checked and not just the UI. setUp calls Ui.noCountdown before every
 * test.
 */
package com.cyralor.user.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.usercenter.DrawerDataAct;
import com.cyralor.user.activitys.usercenter.ForgetPwdNextAct;
import com.cyralor.user.activitys.usercenter.LoginAct;
import com.cyralor.user.activitys.usercenter.ResetPwdAct;
import com.cyralor.user.activitys.usercenter.VerifyCodeAct;
import com.cyralor.user.utils.Connect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Eight letters and digits, so it passes the 6-16 rule that checksThePasswords asserts;
     * appending "0" makes a nine-character mismatch that still passes the length rule, so only the
     * repeat check can fail.
     */
    private static final String NEW_PASSWORD = "xyz98765";

    @Before
    public void setUp() {
        Ui.noCountdown();
    }

    /** Job 6: a forgotten password is replaced after an SMS code; the new one signs in. */
    @Test
    public void resetsAForgottenPassword() throws Exception {
        // Starts from an existing account; its phone is typed into the login screen so that the
        // forget link resets that account.
        String phone = Stub.signedInUser();
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        // The forget link must start VerifyCodeAct with TYPE "passward"; the extra is compared
        // exactly, spelling included, and it is what marks this as the reset path.
        Stub.tap(login.findViewById(R.id.login_forget));
        Intent verify = shadowOf(login).getNextStartedActivity();
        assertEquals(VerifyCodeAct.class.getName(), verify.getComponent().getClassName());
        assertEquals("passward", verify.getStringExtra("TYPE"));

        VerifyCodeAct code = Robolectric.buildActivity(VerifyCodeAct.class, verify).setup().get();
        TextView getCode = code.findViewById(R.id.tv_get_code);
        Stub.tap(getCode);
        // The code request is asynchronous; the button text gaining 秒 marks the countdown that
        // starts once the code has been sent, so Stub.smsCode is only read after that.
        Stub.until("the code sent", () -> getCode.getText().toString().contains("秒"));
        ((EditText) code.findViewById(R.id.cd_code)).setText(Stub.smsCode(phone));
        Stub.tap(code.findViewById(R.id.btn_sure));
        // VerifyCodeAct finishes only after the server has accepted the code, so waiting here
        // makes sure the ForgetPwdNextAct start below has been recorded.
        Stub.until("the code checked", code::isFinishing);
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals(ForgetPwdNextAct.class.getName(), next.getComponent().getClassName());

        // Built from the intent VerifyCodeAct started, so it gets whatever extras that screen
        // passes on; checksThePasswords supplies userName and smsCode by hand instead.
        ForgetPwdNextAct act = Robolectric.buildActivity(ForgetPwdNextAct.class, next).setup().get();
        ((EditText) act.findViewById(R.id.forgetpwdnext_pwd)).setText(NEW_PASSWORD);
        ((EditText) act.findViewById(R.id.forgetpwdnext_againpwd)).setText(NEW_PASSWORD);
        Stub.tap(act.findViewById(R.id.forgetpwdnext_ok));
        Stub.until("the password reset", act::isFinishing);
        assertEquals("密码已重置，请登录", ShadowToast.getTextOfLatestToast());

        // Stub.signIn returns the login activity; RESULT_OK there shows the server accepted
        // NEW_PASSWORD.
        assertEquals(Activity.RESULT_OK, shadowOf(Stub.signIn(phone, NEW_PASSWORD)).getResultCode());
    }

    /** Job 7: the signed-in user changes the password from the profile screen; the new one signs in. */
    @Test
    public void changesThePassword() throws Exception {
        // DrawerDataAct below needs a signed-in user, and the phone is kept for the final sign-in.
        String phone = Stub.signedInUser();
        DrawerDataAct data = Robolectric.buildActivity(DrawerDataAct.class).setup().get();
        Stub.tap(data.findViewById(R.id.ll_alter_pass));
        Intent next = shadowOf(data).getNextStartedActivity();
        assertEquals(ResetPwdAct.class.getName(), next.getComponent().getClassName());

        ResetPwdAct act = Robolectric.buildActivity(ResetPwdAct.class, next).setup().get();
        // The old password is Stub.PASSWORD, the one the account from Stub.signedInUser was made
        // with.
        type(act, Stub.PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
        Stub.until("the password changed", act::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        assertEquals(Activity.RESULT_OK, shadowOf(Stub.signIn(phone, NEW_PASSWORD)).getResultCode());
    }

    /** New passwords must follow the rule and match their repeat; a wrong old password changes nothing. */
    @Test
    public void checksThePasswords() throws Exception {
        // Starts ForgetPwdNextAct directly with its extras; the code 1234 was never sent to this
        // new phone, which is why the server refuses it further down.
        Intent intent = new Intent().putExtra("userName", Stub.newPhone()).putExtra("smsCode", "1234");
        ForgetPwdNextAct forget = Robolectric.buildActivity(ForgetPwdNextAct.class, intent).setup().get();
        EditText pwd = forget.findViewById(R.id.forgetpwdnext_pwd);
        EditText again = forget.findViewById(R.id.forgetpwdnext_againpwd);
        // Three characters are under the minimum of six, so the error lands on the first field and
        // the repeat field is not checked yet.
        pwd.setText("abc");
        Stub.tap(forget.findViewById(R.id.forgetpwdnext_ok));
        assertEquals("密码为6-16位字母或数字", pwd.getError().toString());
        pwd.setText(NEW_PASSWORD);
        again.setText(NEW_PASSWORD + "0");
        Stub.tap(forget.findViewById(R.id.forgetpwdnext_ok));
        assertEquals("两次输入的密码不一致", again.getError().toString());
        again.setText(NEW_PASSWORD);
        // The latest dialog, read right after the click, is the loading dialog of the reset
        // request, which onError must close.
        forget.findViewById(R.id.forgetpwdnext_ok).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        forget.onError("timeout", Connect.FORGETPWD);   // as a lost connection would end it
        assertFalse(loading.isShowing());
        assertEquals("网络异常，请检查网络连接", ShadowToast.getTextOfLatestToast());
        // the server's own answer: no code was asked for, so 1234 is wrong and the user may correct it
        Stub.until("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the activity open, so the user can correct the code.
        assertFalse(forget.isFinishing());

        // The second half checks ResetPwdAct for a signed-in account.
        String phone = Stub.signedInUser();
        ResetPwdAct reset = Robolectric.buildActivity(ResetPwdAct.class).setup().get();
        // Baseline count, so the check below can show that the mismatch produced no server reply.
        int toasts = ShadowToast.shownToastCount();
        type(reset, Stub.PASSWORD, NEW_PASSWORD, NEW_PASSWORD + "0");
        assertEquals("两次输入的密码不一致", ((EditText) reset.findViewById(R.id.edt_againPwd)).getError().toString());
        // Gives a request that might have been sent 500 ms to answer; an unchanged toast count
        // then shows none went out.
        Ui.idle(500);
        assertEquals(toasts, ShadowToast.shownToastCount());   // nothing was sent
        // The new password and its repeat now match, so only the server's check of the old
        // password can refuse it.
        type(reset, "wrong123", NEW_PASSWORD, NEW_PASSWORD);
        Stub.until("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused change the original password still signs in, so the wrong old password
        // changed nothing.
        assertEquals(Activity.RESULT_OK, shadowOf(Stub.signIn(phone, Stub.PASSWORD)).getResultCode());
    }

    /** Types the old password, the new one and its repeat into ResetPwdAct and confirms. */
    private static void type(ResetPwdAct act, String old, String pwd, String again) {
        ((EditText) act.findViewById(R.id.edt_oldPwd)).setText(old);
        ((EditText) act.findViewById(R.id.edt_newPwd)).setText(pwd);
        ((EditText) act.findViewById(R.id.edt_againPwd)).setText(again);
        // Confirms after all three fields are filled; callers wait for the outcome themselves.
        Stub.tap(act.findViewById(R.id.pwdmodifica_ok));
    }
}
