/*
 * Step detail view adding one call carrying totals, average, calories and the formatted distance
 * and fit strings.
 */
package com.valneza.steren.moudle.home.view;

import com.valneza.steren.bean.page.StepItemEntity;

public interface StepDetailsView extends BaseDetailsView<StepItemEntity> {

    void setPageData(int type, int step, int avg, int calorie, String calorieFit, String distance, String distanceFit);
}
