package com.sydara.autopaint.phone.utils;

/**
 * Tells whether the app was started through SplashActivity (status 2) or the process was
 * recreated on another screen (still -1).
 */
public class RestartUtils {
    private static final RestartUtils sInstance = new RestartUtils();
    private int mAppStatus = -1;

    public static RestartUtils getInstance() {
        return sInstance;
    }

    public int getAppStatus() {
        return mAppStatus;
    }

    public void setAppStatus(int appStatus) {
        mAppStatus = appStatus;
    }
}
