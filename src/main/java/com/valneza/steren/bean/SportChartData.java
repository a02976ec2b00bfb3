/*
 * Carries what is needed to draw one sport chart: int values for the chart title and the
 * min/avg/max labels, the min, avg and max figures as preformatted strings, an int for the area
 * fill, MPAndroidChart axis formatters, the data points as IncomeBean items, and a color. Every
 * field is set by the single constructor and can be replaced through setters; no value is checked
 * or derived here.
 */
package com.valneza.steren.bean;

import com.valneza.steren.util.chart.IncomeBean;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.io.Serializable;
import java.util.List;

/**
 * Declared Serializable, but the formatter and list fields hold the given objects, so serializing
 * an instance also needs those objects to be serializable.
 */
public class SportChartData implements Serializable {
    private int titleId;
    private int minTitleId;
    private int avgTitleId;
    private int maxTitleId;
    /**
     * Stored as display strings rather than numbers, so any rounding or units are applied by
     * whoever builds this object.
     */
    private String min;
    private String avg;
    private String max;
    private int fillDrawableId;
    private ValueFormatter xValueFormatter;
    private ValueFormatter yValueFormatter;
    private List<IncomeBean> dataList;

    private int color;

    /**
     * Arguments are stored as passed, including the list reference, so later changes to that list
     * show through getDataList.
     */
    public SportChartData(int titleId, int minTitleId, int avgTitleId, int maxTitleId, String min, String avg, String max,
                          int fillDrawableId, ValueFormatter xValueFormatter, ValueFormatter yValueFormatter,
                          List<IncomeBean> dataList, int color) {
        this.titleId = titleId;
        this.minTitleId = minTitleId;
        this.avgTitleId = avgTitleId;
        this.maxTitleId = maxTitleId;
        this.min = min;
        this.avg = avg;
        this.max = max;
        this.fillDrawableId = fillDrawableId;
        this.xValueFormatter = xValueFormatter;
        this.yValueFormatter = yValueFormatter;
        this.dataList = dataList;
        this.color = color;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getMinTitleId() {
        return minTitleId;
    }

    public void setMinTitleId(int minTitleId) {
        this.minTitleId = minTitleId;
    }

    public int getAvgTitleId() {
        return avgTitleId;
    }

    public void setAvgTitleId(int avgTitleId) {
        this.avgTitleId = avgTitleId;
    }

    public int getMaxTitleId() {
        return maxTitleId;
    }

    public void setMaxTitleId(int maxTitleId) {
        this.maxTitleId = maxTitleId;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public int getFillDrawableId() {
        return fillDrawableId;
    }

    public void setFillDrawableId(int fillDrawableId) {
        this.fillDrawableId = fillDrawableId;
    }

    /**
     * Accessors here use a lowercase x and y (getxValueFormatter), unlike SportChartData2's
     * getXValueFormatter, so calls cannot move between the two classes unchanged.
     */
    public ValueFormatter getxValueFormatter() {
        return xValueFormatter;
    }

    public void setxValueFormatter(ValueFormatter xValueFormatter) {
        this.xValueFormatter = xValueFormatter;
    }

    public ValueFormatter getyValueFormatter() {
        return yValueFormatter;
    }

    public void setyValueFormatter(ValueFormatter yValueFormatter) {
        this.yValueFormatter = yValueFormatter;
    }

    public List<IncomeBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<IncomeBean> dataList) {
        this.dataList = dataList;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
