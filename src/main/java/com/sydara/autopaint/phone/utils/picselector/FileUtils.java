/*
 * Gives the absolute path of the device's primary external storage directory.
 */
package com.sydara.autopaint.phone.utils.picselector;

import android.os.Environment;

public class FileUtils {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
