package com.cyralor.user.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.usercenter.LoginAct;
import com.cyralor.user.activitys.usercenter.VerifyCodeAct;
import com.cyralor.user.utils.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {

    @Before
    public void setUp() {
        Ui.noCountdown();
    }

    /** Job 1: phone and password sign a registered user in; the profile and cookies are kept, the caller told. */
    @Test
    public void signsInAndTellsTheCaller() throws Exception {
        String phone = Stub.newPhone();
        String userId = register(phone);

        // Stub.signIn returns only once LoginAct is finishing, so its result is already set.
        Activity login = Stub.signIn(phone, Stub.PASSWORD);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(userId, shadowOf(login).getResultIntent().getStringExtra("userId"));
        SharedPreferences prefs = Stub.prefs();
        assertEquals(userId, prefs.getString("user_id", null));
        // The phone is kept masked: 13912345678 is stored as 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), prefs.getString("phone", null));
        assertEquals("tester", prefs.getString("userNickName", null));
        // register sends sex 0, and this is the label the app stores for it.
        assertEquals("女", prefs.getString("usersex", null));
        assertTrue(SharePrefUtil.getString(login, "cookie").contains("user_id=" + userId));
    }

    /** Job 2: signed in elsewhere since, this device is re-bound by an SMS code, then the sign-in goes through. */
    @Test
    public void rebindsTheDeviceBySms() throws Exception {
        String phone = Stub.newPhone();
        register(phone);
        Stub.post("/login", "username", phone, "password", Stub.PASSWORD, "device_id", "another-phone");

        LoginAct login = typed(phone, Stub.PASSWORD);
        Stub.tap(login.findViewById(R.id.login_ok));
        // peek leaves the started activity in place for the get on the next line.
        Stub.until("the code screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent verify = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(VerifyCodeAct.class.getName(), verify.getComponent().getClassName());
        assertEquals("reset", verify.getStringExtra("TYPE"));

        // Built with the very intent LoginAct sent, so it carries LoginAct's extras.
        VerifyCodeAct act = Robolectric.buildActivity(VerifyCodeAct.class, verify).setup().get();
        TextView getCode = act.findViewById(R.id.tv_get_code);
        Stub.tap(getCode);
        // The label switches to the countdown only after the code request, so smsCode can fetch it
        // on the next line.
        Stub.until("the code sent", () -> getCode.getText().toString().contains("秒"));
        ((EditText) act.findViewById(R.id.cd_code)).setText(Stub.smsCode(phone));
        Stub.tap(act.findViewById(R.id.btn_sure));
        Stub.until("the device re-bound", act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());

        Activity again = Stub.signIn(phone, Stub.PASSWORD);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    /** The sign-in button waits for a whole number and six characters; bad input sends nothing; a wrong password keeps the screen. */
    @Test
    public void checksTheSignInInput() {
        // Ten digits, one short of a phone number, so the button starts disabled.
        LoginAct act = typed("1391234567", Stub.PASSWORD);
        EditText phone = act.findViewById(R.id.login_phone);
        EditText pwd = act.findViewById(R.id.login_pwd);
        View ok = act.findViewById(R.id.login_ok);
        assertFalse(ok.isEnabled());
        phone.setText("13912345678");
        // Typed digits are regrouped 3-4-4 with spaces.
        assertEquals("139 1234 5678", phone.getText().toString());
        assertTrue(ok.isEnabled());
        pwd.setText("abc12");
        assertFalse(ok.isEnabled());

        // Six characters enable the button, but the character check on tap rejects the '#'.
        pwd.setText("abc12#");
        Stub.tap(ok);
        assertEquals("请输入6-16位密码", pwd.getError().toString());
        pwd.setText(Stub.PASSWORD);
        // Eleven digits keep the button enabled; the number check on tap rejects this one.
        phone.setText("12012345678");
        Stub.tap(ok);
        assertEquals("请输入正确的手机号码", phone.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());   // no request went out

        phone.setText(Stub.newPhone());
        Stub.tap(ok);
        Stub.until("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
    }

    /** The code screen sends a malformed code nowhere, and a wrong code keeps it open. */
    @Test
    public void checksTheSmsCode() throws Exception {
        String phone = Stub.newPhone();
        register(phone);
        // Built by hand as LoginAct would start it, with the phone to re-bind.
        Intent intent = new Intent().putExtra("TYPE", "reset").putExtra("phone", phone);
        VerifyCodeAct act = Robolectric.buildActivity(VerifyCodeAct.class, intent).setup().get();
        EditText code = act.findViewById(R.id.cd_code);
        // A letter in the code is caught on the screen, before any request.
        code.setText("12a4");
        Stub.tap(act.findViewById(R.id.btn_sure));
        assertEquals("请输入正确的验证码", code.getError().toString());
        Ui.idle(1000);
        assertNull(ShadowToast.getTextOfLatestToast());   // nothing was sent

        code.setText("1234");   // no code was asked for, so any is wrong
        Stub.tap(act.findViewById(R.id.btn_sure));
        Stub.until("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
    }

    /** LoginAct with the phone and password typed in. */
    private static LoginAct typed(String phone, String password) {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) act.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) act.findViewById(R.id.login_pwd)).setText(password);
        return act;
    }

    /** Registers the phone with a complete profile (a lady); returns the user id. */
    private static String register(String phone) throws Exception {
        // The code must be requested first so that smsCode finds it for the register post;
        // finish_register then completes the profile.
        Stub.post("/login/get_sms_code", "username", phone, "sms_type", "1");
        String userId = Stub.post("/register", "username", phone, "phone_code", Stub.smsCode(phone),
                "password", Stub.PASSWORD).getJSONObject("data").getString("user_id");
        Stub.post("/user/account/finish_register", "user_id", userId, "nickname", "tester", "sex", "0",
                "citycode", "0571", "age", "90后");
        return userId;
    }
}
