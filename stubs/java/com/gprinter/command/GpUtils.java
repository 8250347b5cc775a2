// Stand-in for the Gprinter SDK's helpers: only the bitmap scaling that the app calls.
package com.gprinter.command;

import android.graphics.Bitmap;

public class GpUtils {
    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
