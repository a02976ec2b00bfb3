package com.rd.rdnordic.bean.other;

/**
 * Raise-to-wake: on/off and the daily window. supportTime tells whether the watch takes the
 * window (protocol version 1 and later) or only the switch.
 */
public class NordicHandBrightBean {
    private boolean check;
    private int startHours;
    private int startMinutes;
    private int endHours;
    private int endMinutes;
    private boolean supportTime;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getStartHours() {
        return startHours;
    }

    public void setStartHours(int startHours) {
        this.startHours = startHours;
    }

    public int getStartMinutes() {
        return startMinutes;
    }

    public void setStartMinutes(int startMinutes) {
        this.startMinutes = startMinutes;
    }

    public int getEndHours() {
        return endHours;
    }

    public void setEndHours(int endHours) {
        this.endHours = endHours;
    }

    public int getEndMinutes() {
        return endMinutes;
    }

    public void setEndMinutes(int endMinutes) {
        this.endMinutes = endMinutes;
    }

    public void setSupportTime(boolean supportTime) {
        this.supportTime = supportTime;
    }
}
