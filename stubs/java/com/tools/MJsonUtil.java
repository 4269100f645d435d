/*
 * Stand-in for MJsonUtil (com.tools), a helper from a library module that the first commit does
 * not carry: reads one value of a JSON object, giving 0 or "" when the key is missing.
 */
package com.tools;

import org.json.JSONObject;

public class MJsonUtil {

    public static int getInt(JSONObject object, String key) {
        return object.optInt(key);
    }

    public static String getString(JSONObject object, String key) {
        return object.optString(key);
    }
}
