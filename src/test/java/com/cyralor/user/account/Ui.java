package com.cyralor.user.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.cyralor.user.Stub;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests. */
final class Ui {
    private Ui() {
    }

    /**
     * A tap, then the main looper run: ButterKnife's click listeners take no second tap until a message they post
     * has run.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, e.g. to give a request that should not have been sent time to answer. */
    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        Stub.until("the time to pass", () -> System.currentTimeMillis() > end);
    }

    /** The preferences that the screens' getString/setString use. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("estrongersoft_config", Context.MODE_PRIVATE);
    }
}
