/*
 * Declares the contract for a health-metric details model: T is the aggregate built for one
 * period, E is the per-bucket bean behind each bar, and the int constants pick the day, week,
 * month or year scale.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.component.CustomBarLayout;

import java.util.List;

public interface BaseDetailsModel<T, E> {

    int DAY = 0;

    int WEEK = 1;

    int MONTH = 2;

    int YEAR = 3;


    /**
     * 获取数据实体
     *
     * @param type 时间类型
     */
    T getData(int type, int day, int week, int month, int year);

    /**
     * 获取数据实体集合
     *
     * @param type 时间类型
     */
    List<E> getBeans(int type, int day, int week, int month, int year);

    /**
     * 计算最大值
     */
    int calcMax(String strJson);

    /**
     * 计算排序
     */
    int calcSort(CustomBarLayout.DataModel model1, CustomBarLayout.DataModel model2);

    /**
     * 获取标签列表
     */
    List<String> getLablels(int type, int timeStamp);
}
