/*
 * Reads and writes strings and booleans in the private SharedPreferences file "config". Every
 * method goes through prefs(), so all keys share that one file.
 */
package com.sydara.autopaint.phone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;

/**
 * The app's settings store. A null context (a screen's field not set yet) falls back to the
 * application context.
 */
public class PrefUtils {
    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        // If the application context is also null, as it is before MyApplication.onCreate, this
        // throws a NullPointerException.
        return (context != null ? context : MyApplication.getAppContext()).getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk in the background; a getString in this process sees the new value
        // at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
