/*
 * Stand-in for Mob's MobSDK (com.mob.MobSDK), which no package registry serves. The real SDK
 * registers the app key with Mob's servers; here there is nothing to register, so init only
 * accepts the call.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }
}
