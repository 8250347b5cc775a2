/*
 * Full-screen, title-less dialog that closes on a touch outside it. One constructor also sets a
 * layout resource as content; the other leaves the content to the caller.
 */
package com.sydara.autopaint.phone.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

public class BaseDialog extends Dialog {

    private int res = 0;

    public BaseDialog(Context context, int theme, int res) {
        super(context, theme);
        // requestFeature must come before any content is set, otherwise Android throws, which is
        // why it precedes setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(res);
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        this.setCanceledOnTouchOutside(true);

    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        this.setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
