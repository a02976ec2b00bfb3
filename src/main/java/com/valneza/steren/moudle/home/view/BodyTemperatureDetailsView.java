/*
 * Detail view for body temperature, typed to its item entity; adds no methods.
 */
package com.valneza.steren.moudle.home.view;

import com.valneza.steren.bean.page.BodyTemperatureItemEntity;

public interface BodyTemperatureDetailsView extends BaseMeasureView<BodyTemperatureItemEntity> {

}
