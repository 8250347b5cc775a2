/*
 * Passes debug messages to android.util.Log under the caller's tag.
 */
package com.sydara.autopaint.phone.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
