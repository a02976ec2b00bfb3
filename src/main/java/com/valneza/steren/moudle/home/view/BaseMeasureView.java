/*
 * Adds measurement controls to the detail contract: live readings, measuring state, single-test
 * visibility, list refresh and disconnection.
 */
package com.valneza.steren.moudle.home.view;

public interface BaseMeasureView<T> extends BaseDetailsView<T> {

    void setData(String value, String unit, int type);

    void updateMeasureUi(boolean isMeasure);

    void setVisibleSingleTest(boolean isVisible);

    void updateAdapter();

    void setDeviceUnconnect();

}
