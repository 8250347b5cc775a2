/*
 * Holds a bundle argument key, drawable resource ids for left, right and custom icons, and a fixed
 * label text for the right-hand slot.
 */
package com.sydara.autopaint.phone.utils;

import com.sydara.autopaint.phone.reduced.ui.R;

public class Constants {

    public static final String ARGS = "args";

    /**
     * Each icon constant copies an id from the generated R class when this class is initialized.
     */
    public static final int icon_left_back_white = R.drawable.icon_back_white;

    public static final int icon_left_back_blue = R.drawable.icon_back_blue;

    public static final int icon_right_scan = R.drawable.icon_home_scan;

    public static final int icon_right_message = R.drawable.icon_home_message;

    public static final int icon_custom_add = R.drawable.icon_custom_add;

    public static final int icon_right_sure = R.drawable.icon_right_sure;

    public static final String text_right_sure = "确定";
}
