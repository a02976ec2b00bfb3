package com.valneza.steren.convert.bean;

/**
 * A blood oxygen measurement of the watch.
 */
public class BoData {

    private int day;
    private long time;
    private int value;

    public int getDay() {
        return day;
    }

    public long getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
