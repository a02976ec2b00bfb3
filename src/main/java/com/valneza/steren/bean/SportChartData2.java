/*
 * Holds the content of a chart card built from ready-made strings: a title, left/center/right
 * captions with their values, a value caption, three description lines, the fill as a Drawable,
 * MPAndroidChart axis formatters, IncomeBean points and a line color. Unlike SportChartData, it
 * stores text and the Drawable itself rather than int values and is not Serializable. It also
 * offers an empty constructor, so fields can be filled one at a time through setters. Nothing is
 * validated, so fields that are never set stay null or 0.
 */
package com.valneza.steren.bean;

import android.graphics.drawable.Drawable;

import com.valneza.steren.util.chart.IncomeBean;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class SportChartData2 {
    private String title;
    private String leftTitle;
    private String centerTitle;
    private String rightTitle;
    private String leftValue;
    private String rightValue;
    private String centerValue;
    private String valueTitle;
    private Drawable fillDrawable;
    private ValueFormatter xValueFormatter;
    private ValueFormatter yValueFormatter;
    /**
     * Kept as the caller's list reference, so changes made to that list after construction show
     * through getDataList.
     */
    private List<IncomeBean> dataList;
    private int lineColor;
    /**
     * Three free-text lines with no fixed format; each may be null.
     */
    private String topDesc;
    private String centerDesc;
    private String bottomDesc;

    /**
     * Leaves every reference field null and lineColor 0 until setters run.
     */
    public SportChartData2() {
    }

    /**
     * Parameter order differs between groups: values come as left, right, center, while titles
     * come as left, center, right, so swapped String arguments still compile.
     */
    public SportChartData2(String title, String leftTitle, String centerTitle, String rightTitle,
                           String leftValue, String rightValue, String centerValue, String valueTitle,
                           Drawable fillDrawable, ValueFormatter xValueFormatter, ValueFormatter yValueFormatter,
                           List<IncomeBean> dataList, int lineColor, String topDesc, String centerDesc, String bottomDesc) {
        this.title = title;
        this.leftTitle = leftTitle;
        this.centerTitle = centerTitle;
        this.rightTitle = rightTitle;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.centerValue = centerValue;
        this.valueTitle = valueTitle;
        this.fillDrawable = fillDrawable;
        this.xValueFormatter = xValueFormatter;
        this.yValueFormatter = yValueFormatter;
        this.dataList = dataList;
        this.lineColor = lineColor;
        this.topDesc = topDesc;
        this.centerDesc = centerDesc;
        this.bottomDesc = bottomDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public String getCenterValue() {
        return centerValue;
    }

    public void setCenterValue(String centerValue) {
        this.centerValue = centerValue;
    }

    public String getValueTitle() {
        return valueTitle;
    }

    public void setValueTitle(String valueTitle) {
        this.valueTitle = valueTitle;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    /**
     * Uppercase X and Y accessors here, lowercase in SportChartData.
     */
    public ValueFormatter getXValueFormatter() {
        return xValueFormatter;
    }

    public void setXValueFormatter(ValueFormatter xValueFormatter) {
        this.xValueFormatter = xValueFormatter;
    }

    public ValueFormatter getYValueFormatter() {
        return yValueFormatter;
    }

    public void setYValueFormatter(ValueFormatter yValueFormatter) {
        this.yValueFormatter = yValueFormatter;
    }

    public List<IncomeBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<IncomeBean> dataList) {
        this.dataList = dataList;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public String getTopDesc() {
        return topDesc;
    }

    public void setTopDesc(String topDesc) {
        this.topDesc = topDesc;
    }

    public String getCenterDesc() {
        return centerDesc;
    }

    public void setCenterDesc(String centerDesc) {
        this.centerDesc = centerDesc;
    }

    public String getBottomDesc() {
        return bottomDesc;
    }

    public void setBottomDesc(String bottomDesc) {
        this.bottomDesc = bottomDesc;
    }
}
