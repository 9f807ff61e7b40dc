package com.fenbevio.iskilibrary.helper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens send and show them. Parameters use "yyyy-MM-dd"; what the user sees uses
 * the styles of java.text.DateFormat (2 MEDIUM, 3 SHORT) in the device's language.
 */
public class DateModule {

    private static final String PARAMETER_PATTERN = "yyyy-MM-dd";

    public static String getDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Today as a parameter value.
     */
    public static String getCurrentDate() {
        return getDate(new Date(), PARAMETER_PATTERN);
    }

    /**
     * A date picker's date (the month counted from 0) as a parameter value.
     */
    public static String getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return getDate(calendar.getTime(), PARAMETER_PATTERN);
    }

    /**
     * A parameter value as year, month (counted from 0) and day, for the date picker; today when
     * the value is missing or not a date.
     */
    public static int[] getYearMonthDay(String date) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = parse(date, PARAMETER_PATTERN);
        if (parsed != null)
            calendar.setTime(parsed);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * The date read with the pattern, shown in the style; a text that does not match comes back
     * as it is.
     */
    public static String getDate(String date, String pattern, int style) {
        Date parsed = parse(date, pattern);
        return parsed == null ? date : DateFormat.getDateInstance(style).format(parsed);
    }

    /**
     * Date and time read with the pattern, shown in the style; a text that does not match comes
     * back as it is.
     */
    public static String getDateTime(String date, String pattern, int style) {
        Date parsed = parse(date, pattern);
        return parsed == null ? date : DateFormat.getDateTimeInstance(style, style).format(parsed);
    }

    /**
     * Date and time of a time in milliseconds, shown in the style.
     */
    public static String getDateTime(long time, int style) {
        return DateFormat.getDateTimeInstance(style, style).format(new Date(time));
    }

    private static Date parse(String date, String pattern) {
        if (date == null)
            return null;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
