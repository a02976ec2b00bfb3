/*
 * Contract for converting sleep beans into bar-chart models for a given view type.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.SleepBean;
import com.valneza.steren.component.CustomBarLayout;

import java.util.List;

public interface SleepDetailsModel {

    List<CustomBarLayout.DataModel> getDataModels(int itemType, List<SleepBean> beans);

}
