/*
 * Heart-rate detail view adding switching between 24-hour and single readings, single-reading bars
 * and footer text.
 */
package com.valneza.steren.moudle.home.view;

import com.valneza.steren.bean.page.HRItemEntity;

import java.util.List;

public interface HRDetailsView extends BaseMeasureView<HRItemEntity> {

    boolean is24HourHR();

    void set24HourHR();

    void setSingleBarData(HRItemEntity itemEntity, List<String> lablels);

    void setSingleHR();

    void setFooterText();
}
