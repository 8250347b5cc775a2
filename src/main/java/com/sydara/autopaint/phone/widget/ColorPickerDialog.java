/*
 * Builds a dialog without a title from the Builder's settings. The colour wheel starts on the
 * initial colour, a value bar is linked to it, and an optional hex field follows every change on
 * the wheel. When OK is tapped, the dialog closes and passes the colour to the listener, if one is
 * set. That colour is the wheel's, or a six-digit hex value the user typed.
 */
package com.sydara.autopaint.phone.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.sydara.autopaint.phone.reduced.ui.R;

/**
 * Dialog with a colour wheel and a brightness bar, and optionally the colour's hex value, which
 * can be typed too. OK hands the colour to the OnColorPickedListener.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    private ColorPickerDialog(final Builder builder) {
        super(builder.mContext);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_color_picker);
        final ColorPicker picker = (ColorPicker) findViewById(R.id.color_picker);
        final EditText hexEt = (EditText) findViewById(R.id.color_picker_hex);
        picker.addValueBar((ValueBar) findViewById(R.id.color_picker_value_bar));
        picker.setColor(builder.mColor);
        // The old centre colour keeps the starting colour visible beside the new one.
        picker.setOldCenterColor(builder.mColor);
        hexEt.setText(toHex(builder.mColor));
        hexEt.setVisibility(builder.mHexValueEnabled ? View.VISIBLE : View.GONE);
        picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // Keeps the field in step with the wheel as RRGGBB text, overwriting anything
                // typed.
                hexEt.setText(toHex(color));
            }
        });
        findViewById(R.id.color_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = picker.getColor();
                // A six-digit value typed after the last wheel move wins.
                String hex = hexEt.getText().toString().trim();
                // Only exactly six characters are read, as RRGGBB, and Color.parseColor gives an
                // opaque colour from them; six characters that are not hex make parseColor throw
                // IllegalArgumentException.
                if (builder.mHexValueEnabled && hex.length() == 6) {
                    color = Color.parseColor("#" + hex);
                }
                dismiss();
                if (builder.mListener != null) {
                    builder.mListener.onColorPicked(color);
                }
            }
        });
    }

    private static String toHex(int color) {
        // Drops the alpha byte and pads to six upper-case hex digits: 0xFF00FF00 gives "00FF00"
        // and 0xFF0000FF gives "0000FF".
        return String.format("%06X", 0xFFFFFF & color);
    }

    public static class Builder {
        private final Context mContext;
        private final int mColor;
        /**
         * Off by default, which hides the hex field and ignores its text on OK.
         */
        private boolean mHexValueEnabled = false;
        private OnColorPickedListener mListener;

        public Builder(Context context, int initialColor) {
            mContext = context;
            mColor = initialColor;
        }

        public Builder setHexValueEnabled(boolean enabled) {
            mHexValueEnabled = enabled;
            return this;
        }

        public Builder setOnColorPickedListener(OnColorPickedListener listener) {
            mListener = listener;
            return this;
        }

        public ColorPickerDialog build() {
            return new ColorPickerDialog(this);
        }
    }
}
