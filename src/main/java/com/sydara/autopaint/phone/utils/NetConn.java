/*
 * Reports whether the device is online, using ConnectivityManager's active network.
 */
package com.sydara.autopaint.phone.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetConn {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, and a network that is present but still connecting counts
        // as offline.
        return info != null && info.isConnected();
    }
}
