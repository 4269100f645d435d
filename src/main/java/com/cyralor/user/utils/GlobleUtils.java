/*
 * Device and app helpers: a stable device id, the dialler for a number, the installed version
 * name and a comparison of dotted version strings.
 */
package com.cyralor.user.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class GlobleUtils {

    private static final String DEVICE_ID = "device_id";

    /**
     * ANDROID_ID, which stays the same for this app on this device. Where the system gives none,
     * an id made once and kept in the app's preferences takes its place.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = SharePrefUtil.getString(context, DEVICE_ID);
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            SharePrefUtil.saveString(context, DEVICE_ID, id);
        }
        return id;
    }

    /**
     * Opens the dialler with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The installed versionName, or null if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted versions part by part as numbers, a missing part counting as 0: 1 when
     * version1 is newer, -1 when it is older, 0 when equal ("1.10" is newer than "1.9"). A part
     * that is not a number counts as 0.
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = version1.trim().split("\\.");
        String[] b = version2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
