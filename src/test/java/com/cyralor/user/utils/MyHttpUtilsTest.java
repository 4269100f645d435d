/*
 * Calls MyHttpUtils' xutilsPost and xutilsGet directly from a bare Activity, with the Reply
 * callback recording what comes back. The first test registers and completes a fresh account
 * through Stub, then signs in through the utility. The later requests send no user_id and rely on
 * the cookie that sign-in left in xUtils' DbCookieStore. The second test covers the error path,
 * for a path the server lacks and for a host that does not answer. Each request passes its own
 * code, and every test checks that the code comes back unchanged in the callback.
 */
package com.cyralor.user.utils;

import android.app.Activity;

import com.cyralor.user.Stub;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.http.cookie.DbCookieStore;

import java.net.HttpCookie;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** MyHttpUtils against the server stand-in: replies, cookies, left-out nulls, errors and the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class MyHttpUtilsTest {
    /**
     * Base URLs for the account and user hosts; each request appends its own path.
     */
    private static final String ACCOUNT = "https://account.carservice.example";
    private static final String USER = "https://apiuser.carservice.example";

    /** The sign-in reply comes back with its code; its cookies are kept and sent again; null fields are left out. */
    @Test
    public void postsAndKeepsTheSession() throws Exception {
        // A fresh account is registered and its profile is finished, so the sign-in under test has
        // a complete user to log in as.
        String phone = Stub.newPhone();
        Stub.post("/login/get_sms_code", "username", phone, "sms_type", "1");
        String userId = Stub.post("/register", "username", phone, "phone_code", Stub.smsCode(phone),
                "password", Stub.PASSWORD).getJSONObject("data").getString("user_id");
        Stub.post("/user/account/finish_register", "user_id", userId, "nickname", "tester", "sex", "1",
                "citycode", "0571", "age", "90后");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        Reply login = new Reply();
        HashMap<String, Object> form = new HashMap<>();
        form.put("username", phone);
        form.put("password", Stub.PASSWORD);
        form.put("device_id", "test-device");
        // The 3 is the request code echoed back in the callback, and the non-null message makes
        // the utility show a loading dialog, asserted before the reply arrives.
        MyHttpUtils.xutilsPost(screen, 3, "登录中...", ACCOUNT + "/login", form, login);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        login.await();
        assertEquals(3, login.code);
        assertTrue(new JSONObject(login.result).getBoolean("code"));
        // The same dialog is dismissed once the reply has come back.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        boolean kept = false;
        // Scans every stored cookie for a user_id whose value matches the registered account.
        for (HttpCookie cookie : DbCookieStore.INSTANCE.getCookies()) {
            kept |= cookie.getName().equals("user_id") && cookie.getValue().equals(userId);
        }
        assertTrue(kept);

        Reply edit = new Reply();
        HashMap<String, Object> change = new HashMap<>();
        // A null value must be left out of the request, not sent; the unchanged nickname checked
        // below shows it was dropped.
        change.put("nickname", null);
        change.put("sex", 0);
        MyHttpUtils.xutilsPost(screen, 13, null, USER + "/user/account/edit_information", change, edit);   // no user_id
        edit.await();
        JSONObject user = new JSONObject(edit.result).getJSONObject("data");
        assertEquals(userId, user.getString("user_id"));   // known by the cookie
        assertEquals("0", user.getString("sex"));
        assertEquals("tester", user.getString("nickname"));   // the null nickname was not sent

        Reply info = new Reply();
        // A GET with an empty parameter map and no dialog message; request code 51 must come back
        // in onSuccess.
        MyHttpUtils.xutilsGet(screen, 51, null, USER + "/user/account/user_verify_info", new HashMap<>(), info);
        info.await();
        assertEquals(51, info.code);
        assertTrue(new JSONObject(info.result).getBoolean("code"));
    }

    /** A path the server lacks and a host that does not answer both end in onError with the request's code. */
    @Test
    public void handsBackErrors() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Reply missing = new Reply();
        // A dialog message is given here so the test can check that the dialog also closes on the
        // error path.
        MyHttpUtils.xutilsGet(screen, 7, "加载中...", USER + "/no/such/path", new HashMap<>(), missing);
        missing.await();
        assertNull(missing.result);
        assertEquals(7, missing.code);
        assertEquals("not found", missing.error);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Reply refused = new Reply();
        // Port 1 on localhost gives no answer, so this ends in a connection error; its wording
        // comes from that failure, so only that it is non-empty is checked.
        MyHttpUtils.xutilsPost(screen, 8, null, "https://localhost:1/login", new HashMap<>(), refused);
        refused.await();
        assertEquals(8, refused.code);
        assertFalse(refused.error.isEmpty());
    }

    /**
     * Records the one callback a request makes; code starts at -1, so await can tell that a reply
     * has come, since the tests use non-negative request codes.
     */
    private static class Reply implements MyHttpUtils.MyHttpCallback {
        String result;
        String error;
        int code = -1;

        @Override
        public void onSuccess(String result, int whereRequest) {
            this.result = result;
            code = whereRequest;
        }

        @Override
        public void onError(String errorMsg, int whereRequest) {
            error = errorMsg;
            code = whereRequest;
        }

        void await() {
            // Waits until either callback has stored a request code.
            Stub.until("the reply", () -> code != -1);
        }
    }
}
