/*
 * Short toasts from anywhere that has a Context; must be called on the main thread.
 */
package com.cyralor.user.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
