/*
 * Declares the blood-pressure steps: loading the stored readings with their Sbp and Dbp values for
 * a period and converting per-bucket beans into bar-chart models.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;

import java.util.List;

public interface BpDetailsModel {

    List<BloodPressureEntity> getBeanList(int type, int day, int week, int month, int year);

    List<CustomBarLayout.DataModel> getDataModels(int type, List<OxygenBean> list);

}
