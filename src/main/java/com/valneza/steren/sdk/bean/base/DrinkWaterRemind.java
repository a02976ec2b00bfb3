package com.valneza.steren.sdk.bean.base;

/**
 * Drink-water reminder: switch, start and end time, period (minutes), count and cups drunk.
 */
public class DrinkWaterRemind {

    private boolean open;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int period;
    private int count;
    private int currentCups;

    public int getCount() {
        return count;
    }

    public int getCurrentCups() {
        return currentCups;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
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

    public void setCurrentCups(int currentCups) {
        this.currentCups = currentCups;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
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
