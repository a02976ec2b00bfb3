package com.rd.rdnordic.bean.other;

/**
 * One alarm of the watch: time, weekday mask (low 7 bits), label and on/off.
 */
public class NordicClockBean {
    private int hours;
    private int minutes;
    private int weeks;
    private int clockLabel;
    private boolean clockCheck;

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getClockLabel() {
        return clockLabel;
    }

    public void setClockLabel(int clockLabel) {
        this.clockLabel = clockLabel;
    }

    public boolean isClockCheck() {
        return clockCheck;
    }

    public void setClockCheck(boolean clockCheck) {
        this.clockCheck = clockCheck;
    }

    /**
     * True for an unused alarm slot: the watch always sends five slots and fills the unused ones
     * with a time that does not exist (0xFF), so an hour above 23 or a minute above 59 marks it.
     */
    public boolean isFilter() {
        return hours > 23 || minutes > 59;
    }
}
