/*
 * Detail view for blood sugar, typed to its item entity; adds no methods.
 */
package com.valneza.steren.moudle.home.view;

import com.valneza.steren.bean.page.BloodSugarItemEntity;

public interface BloodSugarDetailsView extends BaseMeasureView<BloodSugarItemEntity> {

}
