package com.valneza.steren.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the data layer. Timestamps are in seconds. An index counts back from now: day 0
 * is today and day 1 yesterday; week, month and year indexes work the same way. Weeks start on
 * Sunday.
 */
public class TimeUtil {

    /**
     * A new formatter on each call keeps the method thread safe.
     */
    public static String formatTime(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String formatTime(long timeStamp, String pattern) {
        return formatTime(new Date(timeStamp * 1000L), pattern);
    }

    /**
     * Start of today, the day stored records of today are keyed by.
     */
    public static long getTodayTimestamp() {
        return getDayStartTimeStamp(0);
    }

    /**
     * Start of the day {@code day} days before today.
     */
    public static long getTimeStamp(int day) {
        return getDayStartTimeStamp(day);
    }

    public static long getDayStartTimeStamp(int index) {
        Calendar calendar = dayStart();
        calendar.add(Calendar.DAY_OF_MONTH, -index);
        return calendar.getTimeInMillis() / 1000;
    }

    public static long getDayEndTimeStamp(int index) {
        return getDayStartTimeStamp(index - 1) - 1;
    }

    public static long getWeekStartTimeStamp(int index) {
        Calendar calendar = dayStart();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.add(Calendar.WEEK_OF_YEAR, -index);
        return calendar.getTimeInMillis() / 1000;
    }

    public static long getWeekEndTimeStamp(int index) {
        return getWeekStartTimeStamp(index - 1) - 1;
    }

    public static long getMonthStartTimeStamp(int index) {
        Calendar calendar = dayStart();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -index);
        return calendar.getTimeInMillis() / 1000;
    }

    public static long getMonthEndTimeStamp(int index) {
        return getMonthStartTimeStamp(index - 1) - 1;
    }

    public static long getYearStartTimeStamp(int index) {
        Calendar calendar = dayStart();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.add(Calendar.YEAR, -index);
        return calendar.getTimeInMillis() / 1000;
    }

    public static long getYearEndTimeStamp(int index) {
        return getYearStartTimeStamp(index - 1) - 1;
    }

    private static Calendar dayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
