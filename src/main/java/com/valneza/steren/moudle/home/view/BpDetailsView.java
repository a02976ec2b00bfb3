/*
 * Detail view for blood pressure, typed to its item entity; adds no methods.
 */
package com.valneza.steren.moudle.home.view;

import com.valneza.steren.bean.page.BloodPressureItemEntity;

public interface BpDetailsView extends BaseMeasureView<BloodPressureItemEntity> {

}
