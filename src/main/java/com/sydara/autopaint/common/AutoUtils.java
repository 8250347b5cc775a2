package com.sydara.autopaint.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales sizes drawn for a 360 x 640 dp design to this screen, in the style of AutoLayout.
 */
public class AutoUtils {
    private static final float DESIGN_WIDTH = 360f;
    private static final float DESIGN_HEIGHT = 640f;

    /** A design width value in px on this screen. */
    public static int getDisplayWidthValue(int value) {
        return (int) (value * metrics().widthPixels / DESIGN_WIDTH);
    }

    /** A design height value in px on this screen. */
    public static int getDisplayHeightValue(int value) {
        return (int) (value * metrics().heightPixels / DESIGN_HEIGHT);
    }

    /** Scales the size, margins and padding of a view inflated from a layout. */
    public static void auto(View view) {
        autoSize(view);
        float scale = scale();
        view.setPadding(scaled(view.getPaddingLeft(), scale), scaled(view.getPaddingTop(), scale),
                scaled(view.getPaddingRight(), scale), scaled(view.getPaddingBottom(), scale));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.setMargins(scaled(margins.leftMargin, scale), scaled(margins.topMargin, scale),
                    scaled(margins.rightMargin, scale), scaled(margins.bottomMargin, scale));
        }
    }

    /** Scales the fixed width and height of a view; wrap_content and match_parent stay. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        float scale = scale();
        if (params.width > 0) {
            params.width = scaled(params.width, scale);
        }
        if (params.height > 0) {
            params.height = scaled(params.height, scale);
        }
        view.setLayoutParams(params);
    }

    private static int scaled(int px, float scale) {
        return (int) (px * scale);
    }

    /** Screen width over the design width, both in dp. */
    private static float scale() {
        DisplayMetrics dm = metrics();
        return dm.widthPixels / (DESIGN_WIDTH * dm.density);
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
