/*
 * Declares the step detail contract: map step beans to chart models and supply the step goal.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.StepBean;
import com.valneza.steren.component.CustomBarLayout;

import java.util.List;

public interface StepDetailsModel {
    List<CustomBarLayout.DataModel> getDataModels(List<StepBean> bean);

    int getTargetStep();
}
