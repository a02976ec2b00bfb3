/*
 * Holds the state shared by presenters that can measure: the summary rows handed to the list
 * adapter, and a flag telling whether a measurement is running. Subclasses read the flag before
 * starting a measurement and clear it when one ends.
 */
package com.valneza.steren.moudle.home.presenter;

import com.valneza.steren.bean.page.DetailsItemEntity;
import com.valneza.steren.moudle.home.view.BaseMeasureView;

import java.util.ArrayList;
import java.util.List;

public abstract class DetailsMeasureBasePresenter<T, V extends BaseMeasureView<T>> extends BaseDetailsPresenter<T, V>
    implements IMeasureBasePresenter {
    private List<DetailsItemEntity> multiItemEntities = new ArrayList<>();

    private boolean isMeasureing;



    @Override
    public List<DetailsItemEntity> getMultiItemEntities() {
        return multiItemEntities;
    }

    @Override
    public void setMultiItemEntities(List<DetailsItemEntity> entities){
        // Keeps the given list itself, without copying it.
        multiItemEntities = entities;
    }

    @Override
    public boolean getMeasureing() {
        return isMeasureing;
    }

    @Override
    public void setMeasureing(boolean measureing) {
        isMeasureing = measureing;
    }
}
