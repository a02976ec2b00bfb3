/*
 * Builds one day view per date of a month and keeps them in a sparse array keyed by position in
 * the given list. The adapter maps grid cells onto those keys, so the list must be in day order
 * starting at day 1.
 */
package com.valneza.steren.calendar.calendar;

import android.content.Context;
import android.util.SparseArray;

import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.imp.IDayViewController;

import java.util.List;

/**
 * 每一页的单日日期item控制
 */

public class CalendarDayViewController implements IDayViewController {


    private Context mContext;
    private SparseArray<CalendarDayView> dayViews;


    public CalendarDayViewController(List<CalendarDate> calendarDateList, Context ctx) {
        init(calendarDateList, ctx);
    }


    @Override
    public void init(List<CalendarDate> calendarDateList, Context context) {
        // A null or empty list throws IllegalArgumentException before any view is made.
        if (calendarDateList == null || calendarDateList.isEmpty()) throw new IllegalArgumentException("日期数据不能为空");
        dayViews = new SparseArray<>();

        for (int i = 0; i < calendarDateList.size(); i++) {
            CalendarDate calendarDate = calendarDateList.get(i);
            CalendarDayView dayView = new CalendarDayView(context, calendarDate, this);
            dayViews.put(i, dayView);
        }


    }


    public SparseArray<CalendarDayView> getDayViews() {
        return dayViews;
    }

    @Override
    public void release() {
        // Only empties the map; getDayViews then returns an empty array.
        dayViews.clear();
    }


}
