package com.cyralor.user.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.cyralor.user.Stub;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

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

    /**
     * Moves the clock past the 60-second SMS countdown that TextUtil keeps for the code screens: a countdown of an
     * earlier test would otherwise come back on them (the clock restarts with each test, TextUtil's state does not).
     */
    static void noCountdown() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
    }

    /** The preferences that the screens' getString/setString use. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("estrongersoft_config", Context.MODE_PRIVATE);
    }
}
