package com.sydara.autopaint.phone.utils;

import android.content.Context;

import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

public class CommonUtils {

    /**
     * The device id that login binding sends (ModeUniqueId).
     */
    public static String getUniqueId(Context context) {
        return UICommUtility.getClientUnique(context);
    }

    /**
     * The restored user-data folder, ending in "/": app_userdata/UserData/.
     */
    public static String getCommonBackUpPath(Context context) {
        return context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath() + "/UserData/";
    }
}
