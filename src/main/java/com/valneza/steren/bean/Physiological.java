package com.valneza.steren.bean;

import com.valneza.steren.calendar.MenstruationRecord;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Menstrual cycle settings: cycle and period days, the last period and the reminder.
 */
public class Physiological implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer cycleDays = 28;
    private Integer periodDays = 5;
    private int lastYear;
    private int lastMonth;
    private int lastDay;
    private Integer menstruationStarReminder = 1;
    private Integer remindHour = 9;
    private Integer remindMinute = 0;
    private boolean braceletReminder;
    private List<MenstruationRecord> dates = new ArrayList<>();

    public Integer getCycleDays() {
        return cycleDays;
    }

    public List<MenstruationRecord> getDates() {
        return dates;
    }

    public int getLastDay() {
        return lastDay;
    }

    public int getLastMonth() {
        return lastMonth;
    }

    public int getLastYear() {
        return lastYear;
    }

    public Integer getMenstruationStarReminder() {
        return menstruationStarReminder;
    }

    public Integer getPeriodDays() {
        return periodDays;
    }

    public Integer getRemindHour() {
        return remindHour;
    }

    public Integer getRemindMinute() {
        return remindMinute;
    }

    public boolean isBraceletReminder() {
        return braceletReminder;
    }

    public void setBraceletReminder(boolean braceletReminder) {
        this.braceletReminder = braceletReminder;
    }

    public void setCycleDays(Integer cycleDays) {
        this.cycleDays = cycleDays;
    }

    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    public void setLastMonth(int lastMonth) {
        this.lastMonth = lastMonth;
    }

    public void setLastYear(int lastYear) {
        this.lastYear = lastYear;
    }

    public void setMenstruationStarReminder(Integer menstruationStarReminder) {
        this.menstruationStarReminder = menstruationStarReminder;
    }

    public void setPeriodDays(Integer periodDays) {
        this.periodDays = periodDays;
    }

    public void setRemindHour(Integer remindHour) {
        this.remindHour = remindHour;
    }

    public void setRemindMinute(Integer remindMinute) {
        this.remindMinute = remindMinute;
    }

    public void addDate(MenstruationRecord record) {
        dates.add(record);
    }
}
