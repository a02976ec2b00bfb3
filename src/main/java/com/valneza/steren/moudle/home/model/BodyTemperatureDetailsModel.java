/*
 * Declares the body-temperature steps: loading the stored temperature readings for a period and
 * converting bucketed beans into bar-chart models.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.BodyTemperatureBean;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.BodyTemperatureEntity;

import java.util.List;

public interface BodyTemperatureDetailsModel {

    List<BodyTemperatureEntity> getBeanList(int type, int day, int week, int month, int year);

    List<CustomBarLayout.DataModel> getDataModels(int type, List<BodyTemperatureBean> list);

}
