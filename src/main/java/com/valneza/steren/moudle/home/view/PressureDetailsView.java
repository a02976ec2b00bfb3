/*
 * Detail view for pressure, typed to its item entity; adds no methods.
 */
package com.valneza.steren.moudle.home.view;

import com.valneza.steren.bean.page.PressureItemEntity;

public interface PressureDetailsView extends BaseMeasureView<PressureItemEntity> {

}
