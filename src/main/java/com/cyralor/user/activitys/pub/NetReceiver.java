/*
 * Reacts to connectivity broadcasts by checking the mobile and Wi-Fi networks and posting a plain
 * string event on the default EventBus. It posts "disconnect" when neither network is connected
 * and "netStateChanged" when at least one is, so subscribers must match these exact strings.
 */
package com.cyralor.user.activitys.pub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 监听网络状态
 */

public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        connectivityManager.getActiveNetworkInfo();
        // 设备可能没有移动网络或WiFi, 此时对应的NetworkInfo为null
        boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
        boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();

        // Example: Wi-Fi connected and mobile off gives wifiConnected true, so the else branch
        // posts "netStateChanged" and logs it.
        if (!mobConnected && !wifiConnected) {
            if (mobConnected && wifiConnected) {
                // 手机和WiFi都连上
            } else {
                EventBus.getDefault().post("disconnect");
            }
        } else {
            EventBus.getDefault().post("netStateChanged");
            Log.i("MM", "netStateChanged");
        }
    }

}
