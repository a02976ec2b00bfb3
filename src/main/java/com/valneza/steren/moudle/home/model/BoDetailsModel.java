/*
 * Declares the blood-oxygen steps: reading the stored individual samples for a period and mapping
 * bucketed beans to bar-chart models.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.BloodOxygenEntity;

import java.util.List;

public interface BoDetailsModel {

    List<BloodOxygenEntity> getBeanList(int type, int day, int week, int month, int year);

    List<CustomBarLayout.DataModel> getDataModels(int type, List<OxygenBean> list);

}
