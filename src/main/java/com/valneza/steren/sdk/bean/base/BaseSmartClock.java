package com.valneza.steren.sdk.bean.base;

import java.io.Serializable;

/**
 * Common part of a watch alarm: id, time, switch, repeat days and type.
 */
public class BaseSmartClock implements Serializable {

    private int id;
    private int hour;
    private int minute;
    private boolean enable;
    /** Monday to Sunday; a new clock repeats on no day. */
    private boolean[] repeatMode = new boolean[7];
    private int type;

    public BaseSmartClock(int type) {
        this.type = type;
    }

    public int getHour() {
        return hour;
    }

    public int getId() {
        return id;
    }

    public int getMinute() {
        return minute;
    }

    public boolean[] getRepeatMode() {
        return repeatMode;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setRepeatMode(boolean[] repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
