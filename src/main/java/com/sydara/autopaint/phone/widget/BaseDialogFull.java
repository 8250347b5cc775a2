/*
 * Makes a BaseDialog full screen by setting the window's fullscreen flag right after the parent
 * constructor, which hides the status bar while the dialog shows.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.view.WindowManager;

/**
 * BaseDialog that also covers the status bar.
 */
public class BaseDialogFull extends BaseDialog {

    public BaseDialogFull(Context context, int theme, int res) {
        super(context, theme, res);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
