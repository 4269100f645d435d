package com.cyralor.user.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cyralor.user.Stub;
import com.cyralor.user.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {

    /** Job 1: phone and password sign a registered user in; the profile and cookies are kept, the caller told. */
    @Test
    public void signsInAndTellsTheCaller() throws Exception {
        String phone = Stub.newPhone();
        Stub.post("/login/get_sms_code", "username", phone, "sms_type", "1");
        String userId = Stub.post("/register", "username", phone, "phone_code", Stub.smsCode(phone),
                "password", Stub.PASSWORD).getJSONObject("data").getString("user_id");
        Stub.post("/user/account/finish_register", "user_id", userId, "nickname", "tester", "sex", "0",
                "citycode", "0571", "age", "90后");

        Activity login = Stub.signIn(phone, Stub.PASSWORD);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        assertEquals(userId, result.getStringExtra("userId"));
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("estrongersoft_config", Context.MODE_PRIVATE);
        assertEquals(userId, prefs.getString("user_id", null));
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), prefs.getString("phone", null));
        assertEquals("tester", prefs.getString("userNickName", null));
        assertEquals("女", prefs.getString("usersex", null));
        assertTrue(SharePrefUtil.getString(login, "cookie").contains("user_token="));
    }
}
