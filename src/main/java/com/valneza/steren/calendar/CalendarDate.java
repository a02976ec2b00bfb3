/*
 * Represents a calendar day with a 1-based month and converts to and from java.util.Calendar for
 * arithmetic and for comparisons against the current date. Day arithmetic goes through toCalendar,
 * Calendar.add and calendar2Date, so results roll over month and year boundaries. Equality and
 * hashing use only year, month and day.
 */
package com.valneza.steren.calendar;

import com.valneza.steren.util.StringUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class CalendarDate implements Serializable{
    public int year;
    public int month;
    public int day;

    /**
     * Defaults the day to the first of the month.
     */
    public CalendarDate(int year, int month) {
        this.year = year;
        this.month = month;
        this.day = 1;
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getFormatStr() {
        return StringUtil.format("%02d/%02d", this.month, this.day);
    }

    public Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1. Hours and minutes are zeroed, while
        // seconds and milliseconds keep the values getInstance read from the clock.
        c.set(year, month - 1, day, 0, 0);
        return c;
    }

    /**
     * Reads none of this instance's fields; it rebuilds a CalendarDate from the given Calendar,
     * adding 1 to the 0-based month.
     */
    public CalendarDate calendar2Date(Calendar c) {
        return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public Date getDate() {
        Calendar c = toCalendar();
        return c.getTime();
    }

    public boolean isFutureDate() {
        return DateComparator.isLater(this, CalendarDateUtils.currentDate());
    }

    public boolean isBeforeDate() {
        return DateComparator.isBefore(this, CalendarDateUtils.currentDate());
    }

    public boolean isToday() {
        return DateComparator.isToday(this, CalendarDateUtils.currentDate());
    }

    /**
     * Calendar.add rolls across month boundaries, so March 1 of a leap year reduced by 1 gives
     * February 29.
     */
    public CalendarDate reduce(int days) {
        Calendar c = toCalendar();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return calendar2Date(c);
    }

    public CalendarDate increase(int days) {
        Calendar c = toCalendar();
        c.add(Calendar.DAY_OF_MONTH, days);
        return calendar2Date(c);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CalendarDate date = (CalendarDate) o;
        return year == date.year &&
                month == date.month &&
                day == date.day;
    }

    @Override
    public int hashCode() {
        return Objects.hash(year, month, day);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CalendarDate").append("{").
                append(year).append("/").append(month).append("/").
                append(day).append("}  ");
        return builder.toString();
    }
}
