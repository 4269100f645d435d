package com.cyralor.user;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.usercenter.LoginAct;

import io.socket.client.Socket;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers over the server stand-in (stubs/server, started by tools/with-server.sh): its SMS and driver
 * stand-ins, a registered and signed-in user, and waiting for the app's requests on the main looper.
 */
public final class Stub {
    public static final String PASSWORD = "abc12345";
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Stub() {
    }

    /** A form post to the server stand-in; pairs are name, value, name, value, ... */
    public static JSONObject post(String path, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection con = (HttpURLConnection) new URL("https://apiuser.rideapp.example" + path).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = con.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.hasNext() ? s.next() : "{}");
        }
    }

    /** The last SMS code that the server stand-in sent to this phone. */
    public static String smsCode(String phone) throws Exception {
        return post("/stub/sms", "phone", phone).getJSONObject("data").getString("sms_code");
    }

    /** The back office puts this amount on the signed-in user's balance: a new account has no money. */
    public static void credit(String amount) throws Exception {
        post("/stub/admin/credit", "user_id", userId(), "amount", amount);
    }

    /** The preferences that the screens' getString/setString use. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("estrongersoft_config", Context.MODE_PRIVATE);
    }

    /** The signed-in user's id, as the app keeps it. */
    public static String userId() {
        return prefs().getString("user_id", "");
    }

    /** Plays the driver of an order: accept, arrive, start, dest, end, cancel, early_accept, early_refuse, expire. */
    public static JSONObject driver(String action, String orderId) throws Exception {
        return post("/stub/driver/" + action, "order_id", orderId);
    }

    /** A phone number that no other test has used on this server. */
    public static String newPhone() {
        return String.format("139%08d", (System.currentTimeMillis() / 10 + SEQ.incrementAndGet()) % 100000000);
    }

    /** Runs the main looper until the condition holds, failing after 20 seconds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs this with the network down, as with no signal: the app's requests sent meanwhile fail to connect and end in
     * the screens' onError. It waits itself for the failures it needs; the network is back afterwards.
     */
    public static void offline(Runnable run) {
        ProxySelector online = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {   // a proxy on a port where nothing listens
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            run.run();
        } finally {
            ProxySelector.setDefault(online);
        }
    }

    /** Taps a view and lets the main looper run: ButterKnife's click listeners take no second tap until then. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view with this id on the screen. */
    public static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    /** The text of the view with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view under root that shows this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Registers a new account with a complete profile, and signs it in on LoginAct; returns its phone. */
    public static String signedInUser() throws Exception {
        String phone = newPhone();
        post("/login/get_sms_code", "username", phone, "sms_type", "1");
        String userId = post("/register", "username", phone, "phone_code", smsCode(phone), "password", PASSWORD)
                .getJSONObject("data").getString("user_id");
        post("/user/account/finish_register", "user_id", userId, "nickname", "tester", "sex", "1", "citycode", "0571",
                "age", "90后");
        signIn(phone, PASSWORD);
        return phone;
    }

    /** Types the phone and password into LoginAct and presses sign-in; returns the screen once it has closed. */
    public static Activity signIn(String phone, String password) {
        ActivityController<LoginAct> login = Robolectric.buildActivity(LoginAct.class).setup();
        LoginAct act = login.get();
        ((EditText) act.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) act.findViewById(R.id.login_pwd)).setText(password);
        act.findViewById(R.id.login_ok).performClick();
        until("the sign-in", act::isFinishing);
        return act;
    }

    /**
     * Ends a MainActivity that a test started. Its socket.io connection is closed, also while it still connects (the
     * screen's "disconnect" and onDestroy close it as well; this close does not rest on them): socket.io's client
     * keeps it past the test, and each open one holds one of the five connections to one host that the client's
     * shared OkHttpClient allows, so after five a later home screen no longer logs in. Destroying the screen takes it
     * and its express panel off EventBus: a left-over one would connect again on a later test's sign-in
     * ("netStateChanged") and book again on its events.
     */
    public static void closeHome(ActivityController<MainActivity> home) {
        home.get().initSocket("disconnect");   // also stops its retry timer
        Socket socket = socket(home.get());
        if (socket != null) {
            socket.close();
        }
        home.pause().stop().destroy();
    }

    /** The home screen's socket.io connection, or null before it made one. */
    public static Socket socket(MainActivity main) {
        try {
            Field field = MainActivity.class.getDeclaredField("mSocket");
            field.setAccessible(true);
            return (Socket) field.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
