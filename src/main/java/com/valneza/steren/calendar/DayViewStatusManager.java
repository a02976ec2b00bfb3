/*
 * Stores one DayViewStatus per exact day, keyed by a "year-month-day" tag. add always creates a
 * fresh entry, so adding the same day again resets its today and chosen flags. setToday and
 * setChoose only update days that were already added and return false otherwise.
 */
package com.valneza.steren.calendar;

import java.util.HashMap;

public class DayViewStatusManager {
    private HashMap<String, DayViewStatus> mCacheMap;

    public DayViewStatusManager(PhysiologicalAdapter adapter) {
        this.mCacheMap = new HashMap<>();

    }

    public DayViewStatus get(CalendarDate date) {
        return mCacheMap.get(date2Tag(date));
    }

    /**
     * 添加日期状态
     * true:成功
     * false:失败
     */
    public boolean add(CalendarDate date, Status status) {
        if (date == null || status == null) {
            return false;
        }
        DayViewStatus viewStatus = new DayViewStatus();
        viewStatus.status = status;
        mCacheMap.put(date2Tag(date), viewStatus);
        return true;
    }


    /**
     * 设置是否为今天
     * true:成功
     * false:失败
     */
    public boolean setToday(CalendarDate date, boolean isToday) {
        if (date == null) {
            return false;
        }
        DayViewStatus status = mCacheMap.get(date2Tag(date));
        if (status == null) {
            return false;
        }
        status.isToday = isToday;
        return true;
    }

    /**
     * 设置是否选中
     * true:成功
     * false:失败
     */
    public boolean setChoose(CalendarDate date, boolean isChoose) {
        if (date == null) {
            return false;
        }
        DayViewStatus status = mCacheMap.get(date2Tag(date));
        if (status == null) {
            return false;
        }
        status.isChoose = isChoose;
        return true;
    }

    private String date2Tag(CalendarDate date) {
        // The hyphens keep tags distinct without zero-padding: month 1 day 12 gives "y-1-12",
        // while month 11 day 2 gives "y-11-2".
        return date.year + "-" + date.month + "-" + date.day;
    }
}
