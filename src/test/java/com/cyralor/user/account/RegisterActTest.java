/*
 * Covers registration, the agreement pages and first-time profile completion under Robolectric
 * against the stub server. registersAndSignsIn and checksTheRegistration drive RegisterAct through
 * its form; completesTheProfile instead creates the account with direct Stub.post calls and signs
 * in, so that it starts from the Register1Act intent the sign-in produces. Picker dialogs are
 * driven by pick, which turns the wheel to an item and confirms, and dialogAfter waits for the
 * next dialog opened once the server answers. setUp calls Ui.noCountdown before each test.
 */
package com.cyralor.user.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.pub.LawActivity;
import com.cyralor.user.activitys.usercenter.Register1Act;
import com.cyralor.user.activitys.usercenter.RegisterAct;
import com.cyralor.user.rules.RuleRegist;
import com.cyralor.user.utils.SharePrefUtil;
import com.cyralor.user.views.wheel.AbstractWheel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActTest {

    @Before
    public void setUp() {
        Ui.noCountdown();
    }

    /** Job 3: phone, SMS code and password make an account, which is then signed in and sent on to the profile. */
    @Test
    public void registersAndSignsIn() throws Exception {
        // A phone with no account yet, so the server will send a registration code.
        String phone = Stub.newPhone();
        RegisterAct act = Robolectric.buildActivity(RegisterAct.class).setup().get();
        ((EditText) act.findViewById(R.id.regist_phone)).setText(phone);
        TextView getCode = act.findViewById(R.id.regist_getauthcode);
        // The get-code button is enabled for a well-formed phone; checksTheRegistration shows it
        // disabled for a short one.
        assertTrue(getCode.isEnabled());
        Stub.tap(getCode);
        // The countdown text with 秒 appears only after the code request is answered, so the code
        // can be read afterwards.
        Stub.until("the code sent", () -> getCode.getText().toString().contains("秒"));
        ((EditText) act.findViewById(R.id.regist_authcode)).setText(Stub.smsCode(phone));
        ((EditText) act.findViewById(R.id.regist_pwd)).setText(Stub.PASSWORD);
        ((CheckBox) act.findViewById(R.id.regist_checkBox)).setChecked(true);
        Stub.tap(act.findViewById(R.id.regist_ok));
        // The screen finishes once registration and the sign-in that follows it are done.
        Stub.until("the sign-in", act::isFinishing);

        // Register1Act receives the phone as username and the password as pwd, to continue the
        // profile step.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(Register1Act.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("username"));
        assertEquals(Stub.PASSWORD, next.getStringExtra("pwd"));
        String userId = Stub.userId();
        assertEquals(phone, Stub.post("/user/account/my_information", "user_id", userId)
                .getJSONObject("data").getString("username"));
        // The stored cookie must carry the new account's user_id, which shows the sign-in session
        // was kept.
        assertTrue(SharePrefUtil.getString(act, "cookie").contains("user_id=" + userId));
    }

    /** Job 4: the agreement link opens the user agreement from the server; the legal terms page shows the same. */
    @Test
    public void showsTheAgreement() throws Exception {
        RegisterAct act = Robolectric.buildActivity(RegisterAct.class).setup().get();
        Stub.tap(act.findViewById(R.id.regist_agreement));
        Intent rules = shadowOf(act).getNextStartedActivity();
        assertEquals(RuleRegist.class.getName(), rules.getComponent().getClassName());

        Activity agreement = Robolectric.buildActivity(RuleRegist.class, rules).setup().get();
        // Waits for the agreement HTML loaded from the server; the title is set by the screen
        // itself.
        assertTrue(page(agreement).contains("用户协议"));
        assertEquals("用户协议", Stub.text(agreement, R.id.window_head_name));

        // nothing in the app opens 法律条款: it is exported for others to start
        assertTrue(act.getPackageManager().getActivityInfo(new ComponentName(act, LawActivity.class), 0).exported);
        Activity law = Robolectric.buildActivity(LawActivity.class).setup().get();
        assertTrue(page(law).contains("用户协议"));
        assertEquals("法律条款", Stub.text(law, R.id.window_head_name));
    }

    /** Job 5: a new account completes its profile: nickname, sex, age band, and a city picked from the district service. */
    @Test
    public void completesTheProfile() throws Exception {
        String phone = Stub.newPhone();
        // Requests an sms_type "1" code so that Stub.smsCode can read it for the register call
        // below.
        Stub.post("/login/get_sms_code", "username", phone, "sms_type", "1");
        Stub.post("/register", "username", phone, "phone_code", Stub.smsCode(phone), "password", Stub.PASSWORD);
        // A fresh account's sign-in goes on to Register1Act instead of returning, which is what
        // this test starts from.
        Activity login = Stub.signIn(phone, Stub.PASSWORD);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Register1Act.class.getName(), next.getComponent().getClassName());

        Register1Act act = Robolectric.buildActivity(Register1Act.class, next).setup().get();
        ((EditText) act.findViewById(R.id.nick_name)).setText("xiaohong");
        Stub.tap(act.findViewById(R.id.rb_woman));
        Stub.tap(act.findViewById(R.id.tvAge));
        pick(ShadowDialog.getLatestDialog(), 3);                       // 80后
        Stub.tap(act.findViewById(R.id.tvCity));
        // With null as the reference, the only condition left is that the latest dialog is
        // showing, which the province list does once it has loaded.
        Dialog provinces = dialogAfter(null);
        pick(provinces, 0);                                            // 浙江省
        // The city list is a new dialog opened after the province pick, so it is waited for by
        // comparing against the province dialog.
        pick(dialogAfter(provinces), 1);                               // 宁波市
        TextView city = act.findViewById(R.id.tvCity);
        assertEquals("宁波市", city.getText().toString());
        Stub.tap(act.findViewById(R.id.regist_ok));
        Stub.until("the profile saved and signed in", act::isFinishing);

        JSONObject user = Stub.post("/user/account/my_information", "user_id", Stub.userId())
                .getJSONObject("data");
        assertEquals("xiaohong", user.getString("nickname"));
        assertEquals("0", user.getString("sex"));
        assertEquals("80后", user.getString("age"));
        assertEquals("0574", user.getString("citycode"));
        assertEquals(1, user.getInt("status"));
        // Locally the sex is kept as the text 女, while the server stores "0".
        assertEquals("xiaohong", Stub.prefs().getString("userNickName", null));
        assertEquals("女", Stub.prefs().getString("usersex", null));
    }

    /** Registration sends nothing until phone, code, password and the agreement are all in order; a wrong code is refused. */
    @Test
    public void checksTheRegistration() {
        RegisterAct act = Robolectric.buildActivity(RegisterAct.class).setup().get();
        EditText phone = act.findViewById(R.id.regist_phone);
        EditText code = act.findViewById(R.id.regist_authcode);
        EditText pwd = act.findViewById(R.id.regist_pwd);
        // Too short for a phone number, so the get-code button stays disabled.
        phone.setText("139 1234");
        assertFalse(act.findViewById(R.id.regist_getauthcode).isEnabled());
        phone.setText(Stub.newPhone());
        // The checks run in order: code, then password, then agreement; each tap stops at the
        // first field that fails, so one error appears per tap.
        Stub.tap(act.findViewById(R.id.regist_ok));
        assertEquals("请输入正确的验证码", code.getError().toString());
        code.setText("1234");
        Stub.tap(act.findViewById(R.id.regist_ok));
        assertEquals("密码为6-16位字母或数字", pwd.getError().toString());
        pwd.setText(Stub.PASSWORD);
        CheckBox agreed = act.findViewById(R.id.regist_checkBox);
        agreed.setChecked(false);
        Stub.tap(act.findViewById(R.id.regist_ok));
        // With the box unchecked, the refusal is a toast and not a field error.
        assertEquals("请您仔细阅读用户协议", ShadowToast.getTextOfLatestToast());

        agreed.setChecked(true);
        Stub.tap(act.findViewById(R.id.regist_ok));        // no code was asked for, so 1234 is wrong
        Stub.until("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the screen open.
        assertFalse(act.isFinishing());
    }

    /** The HTML the screen's WebView was given, once the server has answered. */
    private static String page(Activity act) {
        WebView web = act.findViewById(R.id.webView);
        // The WebView is given its HTML only after the server answers; until then the last loaded
        // data is null.
        Stub.until("the page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The first dialog shown after the given one, once the server has answered. */
    private static Dialog dialogAfter(Dialog before) {
        // The comparison is by reference, so a dialog still showing from before does not count as
        // the next one.
        Stub.until("the list", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Turns the wheel of a picker dialog to the item and confirms. */
    private static void pick(Dialog dialog, int item) {
        ((AbstractWheel) dialog.findViewById(R.id.wheel)).setCurrentItem(item);
        // Confirming only after setCurrentItem makes the picker take the item just set.
        Stub.tap(dialog.findViewById(R.id.tv_submit));
    }
}
