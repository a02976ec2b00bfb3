/*
 * Package-private measurement contract: start or stop a device measurement, read or set the
 * in-progress flag, and hold the summary rows shown under the chart.
 */
package com.valneza.steren.moudle.home.presenter;

import com.valneza.steren.bean.page.DetailsItemEntity;

import java.util.List;

interface IMeasureBasePresenter {
    void measure();

    void endMeasure();

    boolean getMeasureing();

    void setMeasureing(boolean measureing);

    List<DetailsItemEntity> getMultiItemEntities();

    void setMultiItemEntities(List<DetailsItemEntity> multiItemEntities);
}
