package com.valneza.steren.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the app and its data layer. Timestamps are in SECONDS unless a parameter says otherwise.
 * The int "index" of the range getters counts periods back from now: day index 0 is today and 1
 * yesterday; week index 0 is the current week (Sunday to Saturday), month index 0 the current
 * month, year index 0 the current year. Every range is in local time; its end is the last second
 * of the period.
 */
public class TimeUtil {

    private static final String PATTERN_DEF = "yyyy-MM-dd HH:mm:ss";

    /** Today's 00:00:00 moved back by dayIndex days. */
    private static Calendar dayStart(int dayIndex) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, -dayIndex);
        return calendar;
    }

    /** Sunday 00:00:00 of the week weekIndex weeks back. */
    private static Calendar weekStart(int weekIndex) {
        Calendar calendar = dayStart(0);
        calendar.add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        calendar.add(Calendar.WEEK_OF_YEAR, -weekIndex);
        return calendar;
    }

    /** The 1st, 00:00:00, of the month monthIndex months back. */
    private static Calendar monthStart(int monthIndex) {
        Calendar calendar = dayStart(0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -monthIndex);
        return calendar;
    }

    /** 1 January, 00:00:00, of the year yearIndex years back. */
    private static Calendar yearStart(int yearIndex) {
        Calendar calendar = monthStart(0);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.add(Calendar.YEAR, -yearIndex);
        return calendar;
    }

    private static long seconds(Calendar calendar) {
        return calendar.getTimeInMillis() / 1000L;
    }

    private static Calendar calendarOf(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000L);
        return calendar;
    }

    // ---- formatting ----

    /**
     * A new formatter on each call keeps the method thread safe; the English locale keeps the
     * text independent of the phone's language.
     */
    public static String formatTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static String formatTime(Date date) {
        return formatTime(date, PATTERN_DEF);
    }

    /** Formats a timestamp in seconds. */
    public static String formatTime(long timeStamp, String pattern) {
        return formatTime(new Date(timeStamp * 1000L), pattern);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String defaultFormatTime() {
        return formatTime(new Date());
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowTime() {
        return defaultFormatTime();
    }

    /** The date dayIndex days back, formatted with pattern. */
    public static String getFormatTime(int dayIndex, String pattern) {
        return formatTime(dayStart(dayIndex).getTime(), pattern);
    }

    // ---- now and days ----

    public static long getNowTimeStamp() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Start of today. */
    public static long getTodayTimestamp() {
        return seconds(dayStart(0));
    }

    /** Start of the day dayIndex days back. */
    public static long getTimeStamp(int dayIndex) {
        return seconds(dayStart(dayIndex));
    }

    /** Start of the day that holds timeStamp. */
    public static long getTimeStamp(long timeStamp) {
        Calendar calendar = calendarOf(timeStamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return seconds(calendar);
    }

    /** Start of hour `hour` of the day dayIndex days back. */
    public static long getTimeStamp(int dayIndex, int hour) {
        Calendar calendar = dayStart(dayIndex);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return seconds(calendar);
    }

    /** hour:minute of the day dayIndex days back. */
    public static long getTimeStampDhm(int dayIndex, int hour, int minute) {
        Calendar calendar = dayStart(dayIndex);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return seconds(calendar);
    }

    /** Start of the given date; month is 1-based. */
    public static long getDayTimeStamp(int year, int month, int day) {
        Calendar calendar = dayStart(0);
        calendar.set(year, month - 1, day);
        return seconds(calendar);
    }

    public static long getDayStartTimeStamp(int dayIndex) {
        return seconds(dayStart(dayIndex));
    }

    public static long getDayEndTimeStamp(int dayIndex) {
        return seconds(dayStart(dayIndex - 1)) - 1;
    }

    /** Hour of day (0-23) of timeStamp. */
    public static int getHour(long timeStamp) {
        return calendarOf(timeStamp).get(Calendar.HOUR_OF_DAY);
    }

    /** Day of week of timeStamp: 1 = Sunday ... 7 = Saturday. */
    public static int getDayOfWeekByTimeStamp(long timeStamp) {
        return calendarOf(timeStamp).get(Calendar.DAY_OF_WEEK);
    }

    /** Day of month (1-31) of timeStamp. */
    public static int getDayOfMonthByTimeStamp(long timeStamp) {
        return calendarOf(timeStamp).get(Calendar.DAY_OF_MONTH);
    }

    /** Month (1-12) of timeStamp. */
    public static int getMonthOfYearByTimeStamp(long timeStamp) {
        return calendarOf(timeStamp).get(Calendar.MONTH) + 1;
    }

    /**
     * Calendar days from the day of `from` to the day of `to`: positive when `to` is later,
     * 0 on the same day, whatever the hours.
     */
    public static int getDiffDays(Date from, Date to) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        long startDay = getTimeStamp(start.getTimeInMillis() / 1000L);
        long endDay = getTimeStamp(end.getTimeInMillis() / 1000L);
        // Rounding absorbs the hour of a daylight-saving change.
        return (int) Math.round((endDay - startDay) / 86400.0);
    }

    /** Calendar days from the day of timeMillis (MILLISECONDS) to today; 0 for today. */
    public static int getDiffCurrentDays(long timeMillis) {
        return getDiffDays(new Date(timeMillis), new Date());
    }

    // ---- weeks ----

    public static long getWeekStartTimeStamp(int weekIndex) {
        return seconds(weekStart(weekIndex));
    }

    /** Start of day `day` (0 = Sunday) of the week weekIndex weeks back. */
    public static long getWeekStartTimeStamp(int weekIndex, int day) {
        Calendar calendar = weekStart(weekIndex);
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return seconds(calendar);
    }

    public static long getWeekEndTimeStamp(int weekIndex) {
        return seconds(weekStart(weekIndex - 1)) - 1;
    }

    // ---- months ----

    public static long getMonthStartTimeStamp(int monthIndex) {
        return seconds(monthStart(monthIndex));
    }

    /** Start of day `day` (0 = the 1st) of the month monthIndex months back. */
    public static long getMonthStartTimeStamp(int monthIndex, int day) {
        Calendar calendar = monthStart(monthIndex);
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return seconds(calendar);
    }

    public static long getMonthEndTimeStamp(int monthIndex) {
        return seconds(monthStart(monthIndex - 1)) - 1;
    }

    /** Number of days of the month monthIndex months back. */
    public static int getDayOfMonth(int monthIndex) {
        return monthStart(monthIndex).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Number of days of the given month; month is 1-based. */
    public static int getMaximum(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Start of the month that holds timeStamp. */
    public static long getMonthTimeStamp(long timeStamp) {
        return getMonthTimeStamp(timeStamp, true);
    }

    /** Start (start == true) or last second of the month that holds timeStamp. */
    public static long getMonthTimeStamp(long timeStamp, boolean start) {
        Calendar calendar = calendarOf(getTimeStamp(timeStamp));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (start) {
            return seconds(calendar);
        }
        calendar.add(Calendar.MONTH, 1);
        return seconds(calendar) - 1;
    }

    // ---- years ----

    public static long getYearStartTimeStamp(int yearIndex) {
        return seconds(yearStart(yearIndex));
    }

    /** Start of month `month` (0 = January) of the year yearIndex years back. */
    public static long getYearStartTimeStamp(int yearIndex, int month) {
        Calendar calendar = yearStart(yearIndex);
        calendar.add(Calendar.MONTH, month);
        return seconds(calendar);
    }

    public static long getYearEndTimeStamp(int yearIndex) {
        return seconds(yearStart(yearIndex - 1)) - 1;
    }
}
