package com.rd.rdnordic.bean.other;

/**
 * Sedentary reminder: on/off, the hours it runs, the weekday mask, the minutes of sitting and the
 * steps below which the watch reminds.
 */
public class NordicSedentaryBean {
    private boolean check;
    private int startHours;
    private int endHours;
    private int weeks;
    private int warnTime;
    private int warnStep;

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

    public int getEndHours() {
        return endHours;
    }

    public void setEndHours(int endHours) {
        this.endHours = endHours;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(int warnTime) {
        this.warnTime = warnTime;
    }

    public int getWarnStep() {
        return warnStep;
    }

    public void setWarnStep(int warnStep) {
        this.warnStep = warnStep;
    }
}
