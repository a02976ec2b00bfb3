package com.rd.rdutils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date conversions in the phone's time zone. Formats use Locale.ENGLISH so the digits stay ASCII
 * for callers that split the strings and parse the parts.
 */
public class DateUtils {

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (local time) to epoch milliseconds. Text that does not parse
     * gives 0.
     */
    public static long Time2Long(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The current time in epoch milliseconds, cut to whole seconds.
     */
    public static long getNowCurrentTime2s() {
        return System.currentTimeMillis() / 1000 * 1000;
    }

    /**
     * Formats epoch milliseconds as local "yyyy-MM-dd", e.g. "2024-03-09".
     */
    public static String long2YMD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(time));
    }

    /**
     * Formats epoch milliseconds as local 24-hour "HH:mm:ss", e.g. "07:05:03".
     */
    public static String long2HMS(long time) {
        return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date(time));
    }

    /**
     * True when the phone is set to the 24-hour clock.
     */
    public static boolean isTimeUnit24(Context context) {
        return DateFormat.is24HourFormat(context);
    }
}
