package com.valneza.steren.bean.page;

/**
 * A time bucket of the ECG chart.
 */
public class EcgBean {

    private long timeStamp;
    private int value1;
    private int value2;

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }
}
