package com.rd.rdnordic.bean.other;

/**
 * Automatic blood-sugar monitoring: on/off, the daily window and the interval.
 */
public class NordicAutoMonitorBsBean {
    private boolean check;
    private int startHours;
    private int startMinutes;
    private int endHours;
    private int endMinutes;
    private int timeInterval;

    public boolean isCheck() {
        return check;
    }

    public int getStartHours() {
        return startHours;
    }

    public int getStartMinutes() {
        return startMinutes;
    }

    public int getEndHours() {
        return endHours;
    }

    public int getEndMinutes() {
        return endMinutes;
    }

    public int getTimeInterval() {
        return timeInterval;
    }
}
