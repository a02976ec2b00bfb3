package com.valneza.steren.convert.bean;

/**
 * A body temperature measurement of the watch.
 */
public class BodyTemperatureData {

    private int day;
    private long time;
    private float temp;

    public int getDay() {
        return day;
    }

    public long getTime() {
        return time;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
