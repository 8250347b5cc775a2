package com.sydara.autopaint.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the entities store them: text "yyyy-MM-dd HH:mm:ss" (a version date is "yyyy-MM-dd").
 * null stays null; text that is no such date throws IllegalArgumentException.
 */
public class DataTypeConvert {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    public static Date stringToDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(value);
        } catch (ParseException ex) {
            try {
                return new SimpleDateFormat(DAY_FORMAT, Locale.US).parse(value);
            } catch (ParseException dayEx) {
                throw new IllegalArgumentException(value, dayEx);
            }
        }
    }

    public static String dateToString(Date value) {
        return dateToString(value, DATE_FORMAT);
    }

    public static String dateToString(Date value, String format) {
        return value == null ? null : new SimpleDateFormat(format, Locale.US).format(value);
    }
}
