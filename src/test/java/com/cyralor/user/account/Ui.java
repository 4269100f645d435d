package com.cyralor.user.account;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.cyralor.user.Stub;
import com.cyralor.user.utils.TextUtil;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the account tests. */
final class Ui {
    private Ui() {
    }

    /** Runs the main looper for a while, e.g. to give a request that should not have been sent time to answer. */
    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        Stub.until("the time to pass", () -> System.currentTimeMillis() > end);
    }

    /**
     * TextUtil keeps the last SMS countdown in static fields, which outlive a test (whose clock restarts), and puts it
     * back on the same kind of code screen when one opens: this hands it to a screen no test opens, the application.
     */
    static void noCountdown() {
        Context app = RuntimeEnvironment.getApplication();
        TextUtil.countDownTime(new TextView(app), new EditText(app));
    }
}
