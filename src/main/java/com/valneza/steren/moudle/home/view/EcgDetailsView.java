/*
 * Detail view for ECG, typed to its item entity; adds no methods.
 */
package com.valneza.steren.moudle.home.view;

import com.valneza.steren.bean.page.EcgItemEntity;

public interface EcgDetailsView extends BaseMeasureView<EcgItemEntity> {

}
