/*
 * Display targets for the sport summary. SportPresenter sets either the duration or the
 * distance-and-count pair from inside a thread-pool task.
 */
package com.valneza.steren.moudle.sport.view;

public interface ISportView {
    /**
     * 获取运动类型
     */
    int getCurrentSportType();

    /**
     * 设置运动时长
     */
    void setSportTime(int sportTime);


    /**
     * 设置运动距离和燃烧卡路里
     */
    void setDistanceAndCount(String distance, String count);

    /**
     * 设置运动距离
     */
    void setSportDistance(String distance);

    /**
     * 设置消费卡路里
     */
    void setSportCount(String count);


}
