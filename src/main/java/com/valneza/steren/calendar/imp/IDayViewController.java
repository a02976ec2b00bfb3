/*
 * Controller that is set up with dates and a Context, then released.
 */
package com.valneza.steren.calendar.imp;

import android.content.Context;

import com.valneza.steren.calendar.CalendarDate;

import java.util.List;

public interface IDayViewController {
    void release();
    void init(List<CalendarDate> day, Context context);

}
