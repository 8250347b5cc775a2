package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup built from a layout. Subclasses find their views in initView() and wire them in
 * initEvent(); both run in the constructor. showBashOfAnchor places the popup beside a view.
 */
public abstract class CommonPopupWindow extends PopupWindow {

    public interface OnPopDismissListener {
        void OnPopDismiss();
    }

    /**
     * Where the popup goes relative to the anchor: one horizontal and one vertical flag, or'ed.
     * ALIGN_* lines an edge up with the anchor's same edge, TO_* puts the popup beyond that edge.
     * For example TO_LEFT | TO_BOTTOM (144) puts it left of the anchor and below it.
     */
    public static class LayoutGravity {
        public static final int ALIGN_LEFT = 0x1;
        public static final int ALIGN_ABOVE = 0x2;
        public static final int ALIGN_RIGHT = 0x4;
        public static final int ALIGN_BOTTOM = 0x8;
        public static final int TO_LEFT = 0x10;
        public static final int TO_ABOVE = 0x20;
        public static final int TO_RIGHT = 0x40;
        public static final int TO_BOTTOM = 0x80;
        public static final int CENTER_HORI = 0x100;
        public static final int CENTER_VERT = 0x200;

        private final int layoutGravity;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        /** Offsets from the anchor's top-left corner to the popup's. */
        int[] getOffset(View anchor, int width, int height) {
            int w = anchor.getWidth();
            int h = anchor.getHeight();
            int x = 0;
            if ((layoutGravity & ALIGN_RIGHT) != 0) x = w - width;
            else if ((layoutGravity & TO_LEFT) != 0) x = -width;
            else if ((layoutGravity & TO_RIGHT) != 0) x = w;
            else if ((layoutGravity & CENTER_HORI) != 0) x = (w - width) / 2;
            int y = h;
            if ((layoutGravity & ALIGN_ABOVE) != 0) y = 0;
            else if ((layoutGravity & ALIGN_BOTTOM) != 0) y = h - height;
            else if ((layoutGravity & TO_ABOVE) != 0) y = -height;
            else if ((layoutGravity & CENTER_VERT) != 0) y = (h - height) / 2;
            return new int[]{x, y};
        }
    }

    private OnPopDismissListener mDismissListener;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        super(LayoutInflater.from(context).inflate(layoutRes, null), width, height, true);
        // A background lets a touch outside close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDismissListener != null) {
                    mDismissListener.OnPopDismiss();
                }
            }
        });
        initView();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    public void setOnPopDismissListener(OnPopDismissListener listener) {
        mDismissListener = listener;
    }

    /**
     * Shows the popup at the place that gravity gives, moved by xmerg and ymerg pixels.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity gravity, int xmerg, int ymerg) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();
        int[] offset = gravity.getOffset(anchor, width, height);
        // showAsDropDown counts from the anchor's bottom-left corner.
        showAsDropDown(anchor, offset[0] + xmerg, offset[1] - anchor.getHeight() + ymerg);
    }
}
