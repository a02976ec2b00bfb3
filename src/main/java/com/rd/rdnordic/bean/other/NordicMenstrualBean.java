package com.rd.rdnordic.bean.other;

/**
 * Menstrual-cycle reminder: cycle start date, period and cycle length in days, reminder days
 * before period and ovulation, and the reminder time.
 */
public class NordicMenstrualBean {
    private boolean enable;
    private int startYear;
    private int startMonth;
    private int startDay;
    private int continuousDay;
    private int cycle;
    private int menBefRemindDay;
    private int ovuBefRemindDay;
    private int remindHour;
    private int remindMinute;

    public NordicMenstrualBean(boolean enable, int startYear, int startMonth, int startDay, int continuousDay, int cycle,
                               int menBefRemindDay, int ovuBefRemindDay, int remindHour, int remindMinute) {
        this.enable = enable;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.continuousDay = continuousDay;
        this.cycle = cycle;
        this.menBefRemindDay = menBefRemindDay;
        this.ovuBefRemindDay = ovuBefRemindDay;
        this.remindHour = remindHour;
        this.remindMinute = remindMinute;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getStartYear() {
        return startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getContinuousDay() {
        return continuousDay;
    }

    public int getCycle() {
        return cycle;
    }

    public int getMenBefRemindDay() {
        return menBefRemindDay;
    }

    public int getOvuBefRemindDay() {
        return ovuBefRemindDay;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public int getRemindMinute() {
        return remindMinute;
    }
}
