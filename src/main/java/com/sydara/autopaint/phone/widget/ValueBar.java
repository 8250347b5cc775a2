package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Brightness bar for ColorPicker: HoloColorPicker's, under the name the screens use.
 */
public class ValueBar extends com.larswerkman.holocolorpicker.ValueBar {

    public ValueBar(Context context) {
        super(context);
    }

    public ValueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValueBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
