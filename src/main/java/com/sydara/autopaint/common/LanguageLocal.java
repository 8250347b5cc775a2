package com.sydara.autopaint.common;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Number and date text. "En" is the invariant form (decimal point "."), used in files; "Curent" uses
 * the user's decimal point (pref default_dot, set by SetCurrentDot), used on screen.
 * A digits value below 0 means no fixed digit count: the plain decimal that the value stands for
 * (15 significant digits, trailing zeros dropped), so 0.35 + 0.05 is written "0.4".
 */
public class LanguageLocal {
    private static final String EN_DOT = ".";
    private static final String EN_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static String currentDot = EN_DOT;

    public static String GetCurrentDot() {
        return currentDot;
    }

    public static void SetCurrentDot(String dot) {
        currentDot = dot == null || dot.length() == 0 ? EN_DOT : dot;
    }

    public static String ConvertDoubleToStringWithEn(double value) {
        return ConvertDoubleToStringWithEn(value, -1);
    }

    public static String ConvertDoubleToStringWithEn(double value, int digits) {
        BigDecimal number = new BigDecimal(Double.toString(value));
        if (digits < 0) {
            return number.round(new MathContext(15)).stripTrailingZeros().toPlainString();
        }
        return number.setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    public static String ConvertDoubleToStringWithCurent(double value) {
        return ConvertDoubleToStringWithCurent(value, -1);
    }

    public static String ConvertDoubleToStringWithCurent(double value, int digits) {
        return ConvertDoubleToStringWithEn(value, digits).replace(EN_DOT, currentDot);
    }

    /**
     * Throws NumberFormatException (NullPointerException for null) when the text is not a number.
     */
    public static double ConvertStringToDoubleWithEn(String value) {
        return ConvertStringToDoubleWithEn(value, -1);
    }

    public static double ConvertStringToDoubleWithEn(String value, int digits) {
        double number = Double.parseDouble(value.trim());
        if (digits < 0) {
            return number;
        }
        return new BigDecimal(Double.toString(number)).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }

    public static double ConvertStringToDoubleWithCurent(String value) {
        return ConvertStringToDoubleWithEn(value.trim().replace(currentDot, EN_DOT));
    }

    public static String ConvertDateTimeToShortStringWithEn(Date value) {
        return new SimpleDateFormat(EN_DATE_FORMAT, Locale.US).format(value);
    }

    public static Date ConvertStringToDateTimeWithEn(String value) throws ParseException {
        return new SimpleDateFormat(EN_DATE_FORMAT, Locale.US).parse(value);
    }
}
