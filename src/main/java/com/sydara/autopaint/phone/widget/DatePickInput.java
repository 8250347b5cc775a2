/*
 * Turns a TextView into a date field: each tap runs showPicker, which opens a DatePickerDialog on
 * the date currently shown, or on today, and writes the chosen day back as text. The text is the
 * only state, and no listener is told of the change.
 */
package com.sydara.autopaint.phone.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date field: a tap opens a date picker, and the chosen day is shown as "yyyy-MM-dd".
 */
public class DatePickInput extends TextView {

    public DatePickInput(Context context) {
        super(context);
        init();
    }

    public DatePickInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DatePickInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    private void showPicker() {
        // The US locale keeps the digits ASCII in any device language, and the same format both
        // reads the current text and writes the result.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final Calendar calendar = Calendar.getInstance();
        // The picker opens on the date shown, or on today.
        try {
            calendar.setTime(format.parse(getText().toString().trim()));
        } catch (ParseException e) {
        }
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month arrives zero-based, as Calendar expects, so it passes through
                // unchanged, and the time of day never reaches the text.
                calendar.set(year, month, dayOfMonth);
                setText(format.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
