package com.valneza.steren.util.chart;

/**
 * One point of a sport chart: its time and value (pace, altitude or heart rate).
 */
public class IncomeBean {

    private final long time;
    private double value;

    public IncomeBean(long time, double value) {
        this.time = time;
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
