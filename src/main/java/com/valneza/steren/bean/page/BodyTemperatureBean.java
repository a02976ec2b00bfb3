package com.valneza.steren.bean.page;

/**
 * A time bucket of the body temperature chart.
 */
public class BodyTemperatureBean {

    private long timeStamp;
    private float value1;
    private float value2;

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getValue1() {
        return value1;
    }

    public float getValue2() {
        return value2;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue1(float value1) {
        this.value1 = value1;
    }

    public void setValue2(float value2) {
        this.value2 = value2;
    }
}
