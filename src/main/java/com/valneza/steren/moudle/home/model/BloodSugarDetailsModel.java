/*
 * Declares the blood-sugar steps: loading the stored individual readings for a period and turning
 * per-bucket beans into bar-chart models.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.BloodSugarBean;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.BloodSugarEntity;

import java.util.List;

public interface BloodSugarDetailsModel {

    List<BloodSugarEntity> getBeanList(int type, int day, int week, int month, int year);

    List<CustomBarLayout.DataModel> getDataModels(int type, List<BloodSugarBean> list);

}
