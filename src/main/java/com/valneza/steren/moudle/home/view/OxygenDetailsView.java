/*
 * Detail view for blood oxygen, typed to its item entity; adds no methods.
 */
package com.valneza.steren.moudle.home.view;

import com.valneza.steren.bean.page.BloodOxygenItemEntity;

public interface OxygenDetailsView extends BaseMeasureView<BloodOxygenItemEntity> {

}
