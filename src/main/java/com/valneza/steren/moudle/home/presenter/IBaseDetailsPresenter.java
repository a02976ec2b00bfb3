/*
 * Contract for the details screens: initialise with a page type, load page data, date data and day
 * data for a calendar date, fill the headline from a chart selection, move to the previous or next
 * period, switch the period tab, and report the chosen time and the times that have data.
 * HRDetailsPresenter overrides init, setPageData, setTitleData and getDataTime with these same
 * signatures, returning millisecond timestamps from getDataTime.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;

import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DateTabLayout;

import java.util.List;

public interface IBaseDetailsPresenter {
    void init(int pageType, Resources resources);

    void setPageData(Resources resources);

    void setDate(Resources resources);

    void setDayPageData(Resources resources, CalendarDate calendarDate);

    void setTitleData(boolean isDate, Resources resources, CustomBarLayout.DataModel model);

    void setPrev();

    void setNext();

    void setItemType(DateTabLayout.EventType type);

    long getCurrentChooseTime();

    List<Long> getDataTime();

    void setVisibleOrGonePrevAndNext();
}
