/*
 * Subclasses HoloColorPicker's ColorPicker with only pass-through constructors, so layouts and
 * code can use this package's name while all drawing and colour handling stays in the library.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Colour wheel: HoloColorPicker's, under the name the screens use.
 */
public class ColorPicker extends com.larswerkman.holocolorpicker.ColorPicker {

    public ColorPicker(Context context) {
        super(context);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
