/*
 * String values in the app's private preferences file (Connect.SP_STRING), used for the saved
 * login cookie. Absent keys read as "".
 */
package com.cyralor.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Connect.SP_STRING, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void removeString(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
