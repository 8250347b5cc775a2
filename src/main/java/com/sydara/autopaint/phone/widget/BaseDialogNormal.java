/*
 * Dialog that shows the given layout at the theme's default window size and closes on an outside
 * touch.
 */
package com.sydara.autopaint.phone.widget;

import android.app.Dialog;
import android.content.Context;

public class BaseDialogNormal extends Dialog {


    private int res = 0;

    public BaseDialogNormal(Context context, int theme, int res) {
        super(context, theme);
        setContentView(res);
        this.setCanceledOnTouchOutside(true);
    }
}
