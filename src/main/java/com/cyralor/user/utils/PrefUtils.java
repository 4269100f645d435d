/*
 * Reads and writes single values in a private SharedPreferences file, by default the one named
 * PREF_NAME and, for the WithName methods, a file the caller names. Each call opens the file again
 * and keeps no state. Writes use apply(), so memory updates at once and disk later, and a read
 * right after a write already sees the new value.
 */
package com.cyralor.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyralor.user.base.MyApplication;

public class PrefUtils {

    public static final String PREF_NAME = "estrongersoft_config";

    public static boolean getBoolean(Context ctx, String key , boolean defValue){

        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) ;

        return sp.getBoolean(key, defValue) ;

    }
    public static void setBoolean(Context ctx, String key , boolean value){

        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) ;

        sp.edit().putBoolean(key, value).apply() ;

    }
    /**
     * Uses the file given by name, apart from PREF_NAME, so clear() does not reset these values.
     */
    public static boolean getBooleanWithName(Context ctx,String name, String key , boolean defValue){

        SharedPreferences sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE) ;

        return sp.getBoolean(key, defValue) ;

    }
    public static void setBooleanWithName(Context ctx,String name, String key , boolean value){

        SharedPreferences sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE) ;

        sp.edit().putBoolean(key, value).apply() ;

    }

    public static String getString(Context ctx, String key , String defValue){

        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) ;

        return sp.getString(key, defValue) ;

    }
    public static String getString(String key, String defValue){
        // Needs MyApplication.sContext to be set before the first call; a missing key gives
        // defValue.
        return getString(MyApplication.sContext,key,defValue);
    }
    public static String getString(String key){
        // A missing key reads as the empty string rather than null.
        return getString(key,"");
    }
    public static void setString(Context ctx, String key , String value){

        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) ;

        sp.edit().putString(key, value).apply() ;

    }
    public static void setInt(Context ctx, String key , int value){

        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) ;

        sp.edit().putInt(key, value).apply() ;

    }
    public static int getInt(Context ctx, String key , int defValue){

        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) ;

        return sp.getInt(key, defValue) ;

    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in the PREF_NAME file only.
        editor.clear();
        editor.apply();
    }
}
