/*
 * Turns stored readings into chart buckets and latest-value lists. Each manager looks up its store
 * once through DbHelper.from, queries one period by index, and hands the rows to the subclass's
 * getData to fill fixed buckets. getIndexForType maps a row's timestamp to its bucket, and
 * getRecently falls back to a placeholder list when no row exists.
 */
package com.valneza.steren.db.manager;

import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.BaseEntity;
import com.valneza.steren.db.greendao.impls.BaseImpl;
import com.valneza.steren.db.greendao.interfaces.BaseInter;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseDataManager<T, I extends BaseImpl, R> {

    protected I mImpl;

    public BaseDataManager(Class<? extends BaseImpl> implClazz) {
        this.mImpl = (I) DbHelper.from(implClazz);
    }

    /**
     * Text shown in place of a reading when no row exists; getEmptyRecently and its overrides
     * build their placeholder lists from it.
     */
    protected final String EMPTY_DATA = "--";



    /**
     * 获取 图表显示的数据
     */
    public List<T> getListData(DateTabLayout.EventType eventType, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        // 去数据库查询数据
        List<T> data = null;
        // Only the index matching eventType is used; for example, WEEK with weekIndex 2 runs
        // queryFroDate(2, WEEK). Any event type outside these four leaves data null, and null is
        // returned.
        switch (eventType) {
            case DAY:
                data = mImpl.queryFroDate(dayIndex, BaseInter.Type.DAY);
                break;
            case WEEK:
                data = mImpl.queryFroDate(weekIndex, BaseInter.Type.WEEK);
                break;
            case MONTH:
                data = mImpl.queryFroDate(monthIndex, BaseInter.Type.MONTH);
                break;
            case YEAR:
                data = mImpl.queryFroDate(yearIndex, BaseInter.Type.YEAR);
                break;
        }
        return data;
    }

    /**
     * Gives the bucket slot a timestamp falls in. WEEK uses the day of week minus 1, MONTH the day
     * of month minus 1, YEAR the month minus 1, and any other type the hour. For example, a stamp
     * on day 15 under MONTH gives slot 14, which must exist in the list getData builds.
     */
    protected int getIndexForType(long timeStamp, DateTabLayout.EventType type) {
        int index, dayOfWeek, dayOfMonth, monthOfYear;
        switch (type) {
            case WEEK:
                dayOfWeek = TimeUtil.getDayOfWeekByTimeStamp(timeStamp);
                index = dayOfWeek - 1;
                break;
            case MONTH:
                dayOfMonth = TimeUtil.getDayOfMonthByTimeStamp(timeStamp);
                index = dayOfMonth - 1;// 日历： 第一天从 1 开始
                break;
            case YEAR:
                monthOfYear = TimeUtil.getMonthOfYearByTimeStamp(timeStamp);
                index = monthOfYear - 1;
                break;
            default:
                index = TimeUtil.getHour(timeStamp);
                break;
        }
        return index;
    }

    /**
     * Each of the four per-span methods queries one span by index, then passes the index, the rows
     * and the matching EventType to getData.
     */
    public List<R> getDayData(int dateIndex) {
        List<T> list = mImpl.queryFroDate(dateIndex, BaseInter.Type.DAY);
        return getData(dateIndex, list, DateTabLayout.EventType.DAY);
    }

    public List<R> getWeekData(int dateIndex) {
        List<T> list = mImpl.queryFroDate(dateIndex, BaseInter.Type.WEEK);
        return getData(dateIndex, list, DateTabLayout.EventType.WEEK);
    }

    public List<R> getMonthData(int dateIndex) {
        List<T> list = mImpl.queryFroDate(dateIndex, BaseInter.Type.MONTH);
        return getData(dateIndex, list, DateTabLayout.EventType.MONTH);
    }

    public List<R> getYearData(int dateIndex) {
        List<T> list = mImpl.queryFroDate(dateIndex, BaseInter.Type.YEAR);
        return getData(dateIndex, list, DateTabLayout.EventType.YEAR);
    }

    /**
     * 根据选中日期，生成对应的结构，如 ：08-25 00:00~23:00,共24个对象
     * 行为获取 图表显示的数据
     *
     * @return list: [当前第x的最大值，当前第x的最小值, 时间戳]
     */
    protected abstract List<R> getData(int dateIndex, List<T> list, DateTabLayout.EventType itemType);

    /**
     * 获取最近一条数据
     */
    public List<Object> getRecently() {
        // Passes false, so the store is not forced to query the database. A null result returns
        // the placeholder list instead of a parsed one.
        T data = getRecently(false);
        if (data == null) {
            return getEmptyRecently();
        }
        return parseValueRecently(data);
    }

    /**
     * 子类需重写
     *
     * @param data 最近一条存储数据
     */
    protected abstract List<Object> parseValueRecently(T data);

    /**
     * 默认返回最近值的默认占位
     */
    protected List<Object> getEmptyRecently() {
        // Default placeholder is ["--", 0L]: a value text and a zero timestamp, the same shape the
        // single-value parseValueRecently overrides return.
        return Arrays.asList(EMPTY_DATA, 0L);
    }


    public List<R> getDataByTimeStamp(long timeStamp) {
        List<R> r = new ArrayList<>();
        // Yields an empty list when no row has that stamp, otherwise a one-element list holding
        // the row converted by parseDbToLocalData.
        BaseEntity data = mImpl.queryByTime(timeStamp);
        if (data != null) {
            r.add(parseDbToLocalData((T) data));
        }
        return r;
    }

    /**
     * 查询最近一条数据
     *
     * @param force 是否强制查询数据库，
     */
    public T getRecently(boolean force) {
        return (T) mImpl.getRecently(force);
    }

    public List<T> getAll() {
        return mImpl.queryAll();
    }

    public abstract R parseDbToLocalData(T data);

}
