package com.valneza.steren.bean.page;

/**
 * A time bucket of the step chart.
 */
public class StepBean {

    private long timeStamp;
    private int value;

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getValue() {
        return value;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
