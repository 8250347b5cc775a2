/*
 * Sets an activity's status bar colour from a colour resource.
 */
package com.sydara.autopaint.phone.utils;

import android.app.Activity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarUtil {

    /**
     * Paints the status bar with the colour resource colorRes.
     */
    public static void drawableStatusBar(Activity activity, int colorRes) {
        // The window draws the bar background only with this flag set; without it
        // setStatusBarColor has no visible effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
