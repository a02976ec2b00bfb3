/*
 * Pairs a chart label with its list of integer values; neither field has an accessor here.
 */
package com.valneza.steren.component.chart;

import java.util.List;

public class ChartModel {

    private String label;

    private List<Integer> values;

}
