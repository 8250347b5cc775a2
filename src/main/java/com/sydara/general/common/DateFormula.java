/*
 * Truncates a Date to midnight while keeping its year, month and day.
 */
package com.sydara.general.common;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic for the DateTime types.
 */
public class DateFormula {
    /** The same day at 00:00:00.000. */
    public static Date GetDatePart(Date date) {
        // Calendar.getInstance uses the default time zone, so the midnight is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
