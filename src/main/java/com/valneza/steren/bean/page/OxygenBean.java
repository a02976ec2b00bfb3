package com.valneza.steren.bean.page;

/**
 * A time bucket of a chart with up to three values (blood oxygen, blood pressure, heart rate).
 */
public class OxygenBean {

    private long timeStamp;
    private int value1;
    private int value2;
    private int value3;

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }

    public int getValue3() {
        return value3;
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

    public void setValue3(int value3) {
        this.value3 = value3;
    }
}
