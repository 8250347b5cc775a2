/*
 * Starts ScanActivity from the given activity; nothing is returned to the caller here.
 */
package com.sydara.autopaint.phone.utils;

import android.app.Activity;
import android.content.Intent;

import com.sydara.autopaint.phone.reduced.ui.activity.ScanActivity;

public class CameraUtils {

    /**
     * Opens the QR-code scan screen.
     */
    public static void skipCameraPage(Activity activity) {
        activity.startActivity(new Intent(activity, ScanActivity.class));
    }
}
