/*
 * Creates one DayView per date and stores it in a SparseArray keyed by list position, so key i
 * matches dates.get(i). init rejects a null or empty list and replaces any earlier array. release
 * empties the array but leaves it in place.
 */
package com.valneza.steren.calendar;

import android.content.Context;
import android.util.SparseArray;

import com.valneza.steren.calendar.imp.IDayViewController;

import java.util.List;

public class DayViewController implements IDayViewController {

    private SparseArray<DayView> dayViews;
    private Context mContext;

    public DayViewController(List<CalendarDate> dates, Context context) {
        init(dates, context);
    }

    @Override
    public void init(List<CalendarDate> list, Context context) {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("日期数据不能为空");
        }

        this.dayViews = new SparseArray<>();
        for (int position = 0; position < list.size(); position++) {
            CalendarDate date = list.get(position);
            DayView dayView = new DayView(context, date, this);
            this.dayViews.put(position, dayView);
        }

    }

    public SparseArray<DayView> getDayViews() {
        return dayViews;
    }

    @Override
    public void release() {
        this.dayViews.clear();
    }

}
