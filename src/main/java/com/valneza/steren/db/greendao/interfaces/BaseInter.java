/*
 * Contract for per-table stores of entities keyed by Long ids. It covers reads of the first, last
 * or most recent row, inserts and updates, and time queries by exact stamp or inclusive range. It
 * also covers a day, week, month or year period picked by an index and a Type.
 */
package com.valneza.steren.db.greendao.interfaces;

import com.valneza.steren.db.greendao.entity.BaseEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public interface BaseInter<D extends AbstractDao<T, Long>, T extends BaseEntity> {
    /**
     * The span that queryFroDate covers; its int argument says which day, week, month or year is
     * meant.
     */
    enum Type {
        DAY, WEEK, MONTH, YEAR
    }

    D getDao();

    T getFirst();

    T getLast();

    /**
     * 查找最近一条数据
     */
    T getRecently();

    /**
     * 查找最近一条数据
     *
     * @param forceQueryDB: 是否强制查询数据库
     */
    T getRecently(boolean forceQueryDB);

    /**
     * 获取数据库首个数据的 timeStamp
     */
    long getStartTime();

    void add(T data);

    /**
     * 除了time字段，其他都更新
     */
    void update(T data);

    void update(List<T> data);

    /**
     * 更新已存在的数据
     */
    void updateExistEntity(T data);

    /**
     * 根据条件删除
     */
    void clearTodayData();


    /**
     * 返回正在使用用户的所有数据
     */
    List<T> queryAll();

    /**
     * 通过 时间戳查询一个数据
     */
    T queryByTime(long timeStamp);

    /**
     * 通过 时间区间，返回区间内所有数据
     *
     * @param start : 起始时间 >=
     * @param end:   结束时间 <=
     */
    List<T> queryByTime(long start, long end);

    /**
     * 返回选定用户，指定日期（天、周、月、年）的数据
     */
    List<T> queryFroDate(int dayOrWeekOrMonth, Type type);

}
