package com.veldetra.sdk.bean;

/**
 * Female physiological cycle reminder.
 */
public class Physiological {
    private boolean enable;
    private int cycleDays;
    private int menstruationDay;
    private int lastYear;
    private int lastMonth;
    private int lastDay;
    private int startMenstruationDay;
    private int remindHour;
    private int remindMinute;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getCycleDays() {
        return cycleDays;
    }

    public void setCycleDays(int cycleDays) {
        this.cycleDays = cycleDays;
    }

    public int getMenstruationDay() {
        return menstruationDay;
    }

    public void setMenstruationDay(int menstruationDay) {
        this.menstruationDay = menstruationDay;
    }

    public int getLastYear() {
        return lastYear;
    }

    public void setLastYear(int lastYear) {
        this.lastYear = lastYear;
    }

    public int getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(int lastMonth) {
        this.lastMonth = lastMonth;
    }

    public int getLastDay() {
        return lastDay;
    }

    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    public int getStartMenstruationDay() {
        return startMenstruationDay;
    }

    public void setStartMenstruationDay(int startMenstruationDay) {
        this.startMenstruationDay = startMenstruationDay;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public void setRemindHour(int remindHour) {
        this.remindHour = remindHour;
    }

    public int getRemindMinute() {
        return remindMinute;
    }

    public void setRemindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
    }

    @Override
    public String toString() {
        return "Physiological{" +
                "enable=" + enable +
                ", cycleDays=" + cycleDays +
                ", menstruationDay=" + menstruationDay +
                ", lastYear=" + lastYear +
                ", lastMonth=" + lastMonth +
                ", lastDay=" + lastDay +
                ", startMenstruationDay=" + startMenstruationDay +
                ", remindHour=" + remindHour +
                ", remindMinute=" + remindMinute +
                '}';
    }
}
