/*
 * Contract for chart components: show a value with its unit, and load x labels, y entries and the
 * line and fill colors.
 */
package com.valneza.steren.component.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IComponentBase {

    void setShow(String str,String unit);

    void setData(List<String> xAxisValues, List<Entry> yAxisValues, int lineColor, int fillColor);
}
