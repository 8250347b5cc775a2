/*
 * Captures the application context and the screen's pixel size in static fields when the process
 * starts, and hands the same context to ControllerUtility and GeneralMethod.UIContext so code
 * without a context of its own can reach it.
 */
package com.sydara.autopaint.phone.reduced.ui.common;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.sydara.general.common.GeneralMethod;

/**
 * The application: the process-wide context and screen size, set before any screen starts.
 */
public class MyApplication extends Application {
    private static Context sAppContext;
    public static int sScreenWidth;
    public static int sScreenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Measured once at start-up; nothing here updates the two sizes when the display rotates.
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;
        ControllerUtility.setContext(sAppContext);
        GeneralMethod.UIContext = sAppContext;
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
