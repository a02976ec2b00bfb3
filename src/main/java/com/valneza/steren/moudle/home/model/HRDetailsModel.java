package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.HRItemEntity;
import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.component.CustomBarLayout;

import java.util.List;

/**
 * projectType 0 selects 24-hour heart rate; any other value selects single measurements. type
 * picks the period: 0 day, 1 week, 3 year, any other value month. In getOxygenBean, value1, value2
 * and value3 hold max, min and average. Zero readings are left out of these statistics.
 */
public interface HRDetailsModel {
    /**
     * 心率表盘的详情
     *
     * @param projectType 项目类型
     * @param type        时间type
     * @param day         日type
     * @param week        周type
     * @param month       月type
     * @param year        年type
     * @return 心率详情
     */
   HRItemEntity getData(int projectType, int type, int day, int week, int month, int year);

    /**
     * 根据项目类型、时间类型、日type、周type、月type、年type 获取心率数据
     *
     * @param projectType 项目类型
     * @param type        时间type
     * @param day         日type
     * @param week        周type
     * @param month       月type
     * @param year        年type
     * @return 返回集合
     */
    List<OxygenBean> getBeans(int projectType, int type, int day, int week, int month, int year);

    /**
     * 根据条件获取最大值、最小值、平均值
     *
     * @param projectType 项目类型
     * @param type        时间type
     * @param day         日type
     * @param week        周type
     * @param month       月type
     * @param year        年type
     * @return 最大值、最小值、平均值
     */
    OxygenBean getOxygenBean(int projectType, int type, int day, int week, int month, int year);

    /**
     * 获取心率的详情
     *
     * @param projectType 项目类型
     * @param type        时间type
     * @param day         日type
     * @param week        周type
     * @param month       月type
     * @param year        年type
     * @return 心率明细集合
     */
    List<HRItemEntity.Item> getHRItems(int projectType, int type, int day, int week, int month, int year);

    /**
     * 转为自定义柱状图可用的数据
     *
     * @param itemType 项目类型
     * @param beans    集合
     * @return 柱状图数据
     */
    List<CustomBarLayout.DataModel> getDataModels(int itemType, List<OxygenBean> beans);

}
