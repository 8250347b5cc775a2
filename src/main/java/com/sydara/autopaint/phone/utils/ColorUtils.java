package com.sydara.autopaint.phone.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * {red, green, blue} of a colour int, alpha dropped.
     */
    public static int[] int2Rgb(int color) {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }
}
