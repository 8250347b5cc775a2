/*
 * Drop-down popup that lists entries under an anchor view and matches the anchor's width. It is
 * shown as soon as it is constructed.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sydara.autopaint.common.AutoUtils;

public class CustomPopupWindow extends PopupWindow {
    public CustomPopupWindow(Context context, View anchor, ListView listView, int size) {
        super(context);
        // The anchor's width is 0 until it has been laid out, so the anchor must already be
        // measured.
        setWidth(anchor.getWidth());

        // Ten or more entries cap the height at 350 design units scaled by AutoUtils; fewer
        // entries wrap the list.
        if (size >= 10) {
            setHeight(AutoUtils.getDisplayHeightValue(350));
        } else {
            setHeight(android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setFocusable(true);
        setContentView(listView);
        // A freshly built window is not yet showing, so this branch opens it under the anchor.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
        AutoUtils.autoSize(listView);
    }
}
