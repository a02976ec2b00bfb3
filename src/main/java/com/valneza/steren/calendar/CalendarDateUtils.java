/*
 * Static helpers that build per-month lists of CalendarDate values, count the days or months
 * between dates, and test dates against the current time. Month lists all come from getDate, which
 * takes a 0-based Calendar month. The public wrappers shift a 1-based month by 0, 1 or 2, so the
 * same argument yields the next, current or previous month. Some helpers take a 1-based month and
 * others pass the value straight to Calendar.MONTH, so the meaning of a month argument differs
 * between methods.
 */
package com.valneza.steren.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarDateUtils {

    /**
     * position is the 0-based Calendar month. The day count comes from getActualMaximum after
     * setting day 1, so a February yields 28 or 29 entries, and each entry stores position + 1 as
     * its month.
     */
    private static List<CalendarDate> getDate(int position, int year) {
        List<CalendarDate> dates = new ArrayList<CalendarDate>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, position, 1, 0, 0);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int j = 0; j < days; j++) {
            calendar.set(Calendar.DAY_OF_MONTH, j + 1);
            CalendarDate date = new CalendarDate(year, position + 1, j + 1);
            dates.add(date);
        }
        return dates;
    }

    /**
     * 获取下一个月的日期
     */
    public static List<CalendarDate> getNextDate(int month, int year) {

        // month is 1-based, so passing it unchanged as the 0-based position selects the following
        // month; month 3 gives position 3, which is April.
        return getDate(month, year);
    }

    /**
     * 获取当前月的日期
     */
    public static List<CalendarDate> getCurrentDate(int month, int year) {
        return getDate(month - 1, year);
    }

    /**
     * 获取上一个月的日期
     */
    public static List<CalendarDate> getPrevDate(int month, int year) {
        // month - 2 turns a 1-based month into the 0-based index of the month before it, so month
        // 3 becomes position 1, which is February.
        return getDate(month - 2, year);
    }

    /**
     * 初始化月份
     */
    private void initCalendar(Calendar calendar, int i, int year) {
        calendar.set(Calendar.YEAR, year);//年
        calendar.set(Calendar.MONTH, i);//月
    }

    /**
     * 查询某天属于星期属于
     */
    public static int getDayOfWeek(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        // Uses Calendar's day-of-week numbering, where Sunday is 1 and Saturday is 7.
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        LogUtil.log(year, "年", month, "月", day, "日", "是星期", weekDay);
        return weekDay;
    }

    public static CalendarDate timeToCalendarDate(long millis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return new CalendarDate(instance.get(Calendar.YEAR),
                instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 获取某年某月的天数
     */
    public static int getDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // 先设为1号，避免当天日期超出目标月份天数时滚动到下个月
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        // month goes straight into Calendar.MONTH, so it is 0-based here, unlike in getDayOfWeek.
        c.set(Calendar.MONTH, month);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int daysBetween(Calendar startTime, Calendar endTime) {
        // Each side adds its zone and daylight offsets to its epoch millis, so the gap is measured
        // in local wall-clock time. The gap is then divided by one day and rounded up. A start one
        // and a half days after the end gives ceil(1.5) = 2, and a start half a day before the end
        // gives ceil(-0.5), which casts to 0.
        long temp = (startTime.getTimeInMillis() + startTime.get(Calendar.ZONE_OFFSET) + startTime.get(Calendar.DST_OFFSET))
                - (endTime.getTimeInMillis() + endTime.get(Calendar.ZONE_OFFSET) + endTime.get(Calendar.DST_OFFSET));
        return (int) Math.ceil(temp / (double) (1000 * 3600 * 24));
    }

    /**
     * daysBetween is positive when its first argument is later, so this checks start <= current <=
     * end, counting both ends as inside.
     */
    public boolean isBetweenStartAndEnd(CalendarDate current, CalendarDate start, CalendarDate end) {
        return daysBetween(current, start) >= 0 && daysBetween(end, current) >= 0;
    }

    /**
     * return -1 if the start year is later than the end year
     * eg:  2018-1-1 2019-1-1  ->  12
     */
    public static int monthsBetween(Calendar startTime, Calendar endTime) {
        // Only the year and the 0-based month count, so the day of month is ignored. For a start
        // in November and an end in February of the next year, the result is 12 + (1 - 10) = 3.
        int sy = startTime.get(Calendar.YEAR);
        int ey = endTime.get(Calendar.YEAR);
        if (sy > ey) {
            return -1;
        }
        int result = 0;
        if (ey > sy) {
            result += (ey - sy) * 12;
        }
        int sm = startTime.get(Calendar.MONTH);
        int em = endTime.get(Calendar.MONTH);

        result += (em - sm);
        return result;
    }

    public static int monthsBetween(CalendarDate startTime, CalendarDate endTime) {
        return monthsBetween(startTime.toCalendar(), endTime.toCalendar());
    }

    public static int daysBetween(CalendarDate startTime, CalendarDate endTime) {
        return daysBetween(startTime.toCalendar(), endTime.toCalendar());
    }

    /**
     * 是否是今天
     */
    public static boolean isCurrentDay(Date date) {
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // Compares the year, month and day fields in the default time zone, so the time of day
        // makes no difference.
        return target.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && target.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && target.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameYearAndMonth(Date date) {
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        return target.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && target.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    public static boolean isSameYearAndMonth(CalendarDate target, CalendarDate other){
        return target.year == other.year && target.month == other.month;
    }

    public static CalendarDate currentDate() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }


}
