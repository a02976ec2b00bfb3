/*
 * Contract for turning pressure beans into bar-chart models and for loading raw pressure entities
 * for a chosen period.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.PressureBean;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.PressureEntity;

import java.util.List;

public interface PressureDetailsModel {

    List<CustomBarLayout.DataModel> getDataModels(int itemType, List<PressureBean> beans);

    List<PressureEntity> getBeanList(int itemType, int type, int week, int month, int year);

}
