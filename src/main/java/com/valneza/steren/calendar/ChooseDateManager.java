/*
 * Keeps one chosen CalendarDate per year and month, keyed by a "year-month" tag, and starts with
 * today's date stored for the current month. add overwrites that month's entry. remove only
 * replaces the entry when the given date is on or before the stored one. get falls back to the
 * first of the month when nothing is stored.
 */
package com.valneza.steren.calendar;

import java.util.HashMap;

public class ChooseDateManager {
    private HashMap<String, CalendarDate> mCacheMap;

    public ChooseDateManager() {
        this.mCacheMap = new HashMap<>();
        CalendarDate currentDate = CalendarDateUtils.currentDate();
        mCacheMap.put(date2Tag(currentDate), currentDate);
    }

    public void add(CalendarDate date) {
        if (date == null) {
            return;
        }
        String tag = date2Tag(date);
        CalendarDate cacheDate = mCacheMap.get(tag);
        if (cacheDate == null) {
            mCacheMap.put(date2Tag(date), date);
        } else {
            mCacheMap.put(tag, date);
        }
    }

    public void remove(CalendarDate date) {
        if (date == null) {
            return;
        }
        String tag = date2Tag(date);
        CalendarDate calendarDate = mCacheMap.get(tag);
        if (calendarDate == null) {
            return;
        }
        // No path deletes an entry, so once the constructor has seeded today, isEmpty stays false.
        if (DateComparator.isToday(date, calendarDate) || DateComparator.isBefore(date, calendarDate)) {
            mCacheMap.put(tag, date);
        }
    }

    public CalendarDate get(CalendarDate date) {
        return get(date, true);
    }

    /**
     * When isNotNull is false, a month with no entry returns null instead of the day-1 fallback.
     */
    public CalendarDate get(CalendarDate date, boolean isNotNull) {
        CalendarDate calendarDate = mCacheMap.get(date2Tag(date));
        if (calendarDate == null && isNotNull) {
            return new CalendarDate(date.year, date.month, 1);
        }
        return calendarDate;
    }


    public boolean isEmpty() {
        return mCacheMap.values().isEmpty();
    }

    private String date2Tag(CalendarDate date) {
        return date.year + "-" + date.month;
    }


}
