package com.sydara.autopaint.phone.widget;

import android.content.Context;

/**
 * CommonPopupWindow for screens that close it themselves with popDismiss().
 */
public abstract class CommonPopupWindowNoListener extends CommonPopupWindow {

    public CommonPopupWindowNoListener(Context context, int layoutRes, int width, int height) {
        super(context, layoutRes, width, height);
    }

    public void popDismiss() {
        dismiss();
    }
}
