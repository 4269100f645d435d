/*
 * Stand-in for UsualTools (com.tools), a helper from a library module that the first commit does
 * not carry: a short toast, and a debug message to the log.
 */
package com.tools;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class UsualTools {
    private static final String TAG = "UsualTools";

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showPrintMsg(String msg) {
        Log.d(TAG, msg);
    }
}
