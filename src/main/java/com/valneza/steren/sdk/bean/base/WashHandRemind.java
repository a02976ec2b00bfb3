package com.valneza.steren.sdk.bean.base;

/**
 * Hand-washing reminder: switch, start time, period (minutes) and count.
 */
public class WashHandRemind {

    private boolean open;
    private int startHour;
    private int startMinute;
    private int period;
    private int count;

    public int getCount() {
        return count;
    }

    public int getPeriod() {
        return period;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isOpen() {
        return open;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }
}
