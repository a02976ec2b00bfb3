/*
 * Formats the current time or a given Date with SimpleDateFormat patterns, returns the current
 * time in epoch seconds, and parses text back into a Date.
 */
package com.veldetra.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final String PATTERN_DEF = "yyyy-MM-dd HH:mm:ss";

    /**
     * Has the same fields as PATTERN_DEF, with underscores in place of dashes and colons, so the
     * output contains no ':' characters.
     */
    private static final String PATTERN_DEF_LOG = "yyyy_MM_dd HH_mm_ss";

    public static String formatTime() {
        return formatTime(Calendar.getInstance().getTime(), PATTERN_DEF);
    }

    public static String formatTimeLog() {
        return formatTime(Calendar.getInstance().getTime(), PATTERN_DEF_LOG);
    }

    public static String formatTimeSingle() {
        return formatTime(Calendar.getInstance().getTime(), "HH:mm:ss");
    }

    public static String formatTime(Date date, String pattern) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe;
        // Locale.ENGLISH keeps the output independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return sdf.format(date);
    }


    public static long getNowTimeStamp() {
        // Integer division truncates to whole seconds, so 1,999 ms becomes 1.
        return Calendar.getInstance().getTimeInMillis() / 1000;
    }

    public static String getNowTime(String pattern) {
        return formatTime(Calendar.getInstance().getTime(), pattern);
    }

    public static String getNowTime() {
        return getNowTime(PATTERN_DEF);
    }


    public static Date timeToDate(String time, String pattern){
        // Uses the default locale, unlike formatTime. On failure it prints the stack trace and
        // returns null, which callers must check.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            return simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
