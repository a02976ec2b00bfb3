/*
 * Shared presenter state and navigation for the detail pages. It keeps one offset per period,
 * counted back from defEndIndex, so setPrev increments the offset and setNext decrements it. The
 * week, month and year offsets are capped by start indices that PageDataManager gives for the page
 * index. init must run first: it stores the resources and those caps, then refreshes the arrows,
 * the date label and the page data, in that order. setPrev and setNext only move the offset of the
 * current mItemType; the refresh methods are called separately.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.manager.PageDataManager;
import com.valneza.steren.moudle.home.view.BaseDetailsView;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class BaseDetailsPresenter<T, V extends BaseDetailsView<T>> extends BasePresenter<V> implements IBaseDetailsPresenter {

    /**
     * 今天的位置
     **/
    protected int dayIndex = 0;

    /**
     * 本周的位置
     **/
    protected int weekIndex = 0;

    /**
     * 本月的位置
     **/
    protected int monthIndex = 0;

    /**
     * 本年的位置
     **/
    protected int yearIndex = 0;

    /**
     * 日目的开始位置
     **/
    protected int dayStartIndex = 0;

    /**
     * 周目的开始位置
     **/
    protected int weekStartIndex = 0;

    /**
     * 月目的开始位置
     **/
    protected int monthStartIndex = 0;

    /**
     * 年目的开始位置
     **/
    protected int yearStartIndex = 0;

    /**
     * 结束的位置
     **/
    protected int defEndIndex = 0;

    /**
     * Period codes stored in mItemType; setItemType maps tab event types onto them.
     */
    protected static final int DAY = 0;
    protected static final int WEEK = 1;
    protected static final int MONTH = 2;
    protected static final int YEAR = 3;
    /**
     * 没有数据的情况下显示--
     **/
    protected static final String EMPTY_VALUE = "--";
    /**
     * Last date label built by setDate and pushed to the view.
     */
    protected String date = "";
    /**
     * Cached arrow visibility from the last setVisibleOrGonePrevAndNext call.
     */
    protected boolean isPrev;
    protected boolean isNext;
    /**
     * Selects which offset setPrev, setNext, setDate and the arrow check act on.
     */
    protected int mItemType = DAY;

    private Resources resources;

    public Resources getResources() {
        return resources;
    }

    @Override
    public void init(int index, Resources resources) {
        this.resources = resources;
        // Per-period caps on how far back setPrev can move for this page index.
        dayStartIndex = PageDataManager.getStartIndex(index, DateTabLayout.EventType.DAY);
        weekStartIndex = PageDataManager.getStartIndex(index, DateTabLayout.EventType.WEEK);
        monthStartIndex = PageDataManager.getStartIndex(index, DateTabLayout.EventType.MONTH);
        yearStartIndex = PageDataManager.getStartIndex(index, DateTabLayout.EventType.YEAR);
        // 验证前一天，后一天的显示
        setVisibleOrGonePrevAndNext();
        //设置日期显示内容
        setDate(resources);
        //设置页面显示内容
        setPageData(resources);
        /*默认显示当天的柱*/
        if (getView() != null) {
            // The default bar is selected only after the page data is set.
            getView().setDefSelect();
        }
    }

    @Override
    public void setPrev() {
        switch (mItemType) {
            case DAY:
                // The day offset has no upper cap, which matches the day branch below that always
                // shows the previous arrow.
                dayIndex++;
                break;
            case WEEK:
                // Moves back only while below the cap; e.g. with weekStartIndex 3 and weekIndex 3
                // the offset stays at 3.
                if (weekIndex < weekStartIndex) {
                    weekIndex++;
                }
                break;
            case MONTH:
                if (monthIndex < monthStartIndex) {
                    monthIndex++;
                }
                break;
            case YEAR:
                if (yearIndex < yearStartIndex) {
                    yearIndex++;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setNext() {
        switch (mItemType) {
            case DAY:
                // Each period's offset never goes below defEndIndex; at the end it stays
                // unchanged.
                if (dayIndex > defEndIndex) {
                    dayIndex--;
                }
                break;
            case WEEK:
                if (weekIndex > defEndIndex) {
                    weekIndex--;
                }
                break;
            case MONTH:
                if (monthIndex > defEndIndex) {
                    monthIndex--;
                }
                break;
            case YEAR:
                if (yearIndex > defEndIndex) {
                    yearIndex--;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setVisibleOrGonePrevAndNext() {

        switch (mItemType) {
            case WEEK:
                // The previous arrow is hidden only when the offset equals the start index, and
                // the next arrow only when it equals defEndIndex.
                isPrev = weekIndex != weekStartIndex;
                isNext = weekIndex != defEndIndex;
                break;
            case MONTH:
                isPrev = monthIndex != monthStartIndex;
                isNext = monthIndex != defEndIndex;
                break;
            case YEAR:
                isPrev = yearIndex != yearStartIndex;
                isNext = yearIndex != defEndIndex;
                break;
            case DAY:
            default:
                // Days can always go further back, so the previous arrow is always shown.
                isPrev = true;
                isNext = dayIndex != defEndIndex;
                break;
        }

        if (getView() != null) {
            getView().setVisibleOrGonePrevAndNext(isPrev, isNext);
        }
    }

    @Override
    public void setItemType(DateTabLayout.EventType itemType) {
        // Any event type other than WEEK, MONTH or YEAR, DAY included, maps to DAY.
        switch (itemType) {
            case WEEK:
                mItemType = WEEK;
                break;
            case MONTH:
                mItemType = MONTH;
                break;
            case YEAR:
                mItemType = YEAR;
                break;
            default:
                mItemType = DAY;
                break;
        }
    }

    @Override
    public void setDate(Resources resources) {
        switch (mItemType) {
            case WEEK:
                date = DataManager.getWeek(resources, weekIndex);
                break;
            case MONTH:
                date = DataManager.getMonth(resources, monthIndex);
                break;
            case YEAR:
                date = DataManager.getYear(resources, yearIndex);
                break;
            case DAY:
            default:
                date = DataManager.getDay(resources, dayIndex);
                break;
        }

        if (getView() != null) {
            getView().setDate(date);
        }
    }

    @Override
    public void setDayPageData(Resources resources, CalendarDate day) {
        Date now = Calendar.getInstance().getTime();
        // The chosen calendar date sets the day offset directly, then the arrows, label and data
        // are refreshed in the same order as in init.
        dayIndex = TimeUtil.getDiffDays(day.getDate(), now);
        LogUtil.i("dayIndex = " + dayIndex);
        //设置前后显示内容
        setVisibleOrGonePrevAndNext();
        //设置日期显示内容
        setDate(resources);
        setPageData(resources);
    }

    @Override
    public List<Long> getDataTime() {
        // Returns an immutable empty list.
        return Collections.emptyList();
    }

    @Override
    public long getCurrentChooseTime() {
        // Multiplying by 1000L makes the product long rather than int.
        return TimeUtil.getDayStartTimeStamp(dayIndex) * 1000L;
    }

    protected String getData(int resId, Object value) {
        // Before init sets resources this returns an empty string; String.valueOf turns a null
        // value into "null" in the formatted text.
        return getResources() == null ? "" : getResources().getString(resId, String.valueOf(value));
    }

    protected int getStatus(int resId, int index) {
        if (getResources() == null) {
            return 0;
        }
        // Returns the resource id at index in a typed-array resource, or 0 when it is absent or
        // resources are not set; the array is recycled after the read and must not be used
        // afterward.
        TypedArray array = getResources().obtainTypedArray(resId);
        int id = array.getResourceId(index, 0);
        array.recycle();
        return id;
    }
}
