package com.valneza.steren.sdk.bean.base;

import com.veldetra.sdk.bean.DrinkReminder;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;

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

    /**
     * Count starts at 1 (the least the screen offers): the watches don't keep the count or the
     * cups drunk.
     */
    public DrinkWaterRemind() {
        count = 1;
    }

    /**
     * The ANT watch's reminder: its cycle becomes period.
     */
    public DrinkWaterRemind(DrinkReminder reminder) {
        this();
        open = reminder.isOpen();
        startHour = reminder.getStartHour();
        startMinute = reminder.getStartMinute();
        endHour = reminder.getEndHour();
        endMinute = reminder.getEndMinute();
        period = reminder.getCycle();
    }

    /**
     * The RD watch's reminder: isCheck becomes open and the time interval period.
     */
    public static DrinkWaterRemind create(NordicDrinkingBean bean) {
        DrinkWaterRemind remind = new DrinkWaterRemind();
        remind.setOpen(bean.isCheck());
        remind.setStartHour(bean.getStartHours());
        remind.setStartMinute(bean.getStartMinutes());
        remind.setEndHour(bean.getEndHours());
        remind.setEndMinute(bean.getEndMinutes());
        remind.setPeriod(bean.getTimeInterval());
        return remind;
    }

    /**
     * The reminder for the ANT watch: period becomes its cycle.
     */
    public DrinkReminder buildDrinkReminder() {
        DrinkReminder reminder = new DrinkReminder();
        reminder.setOpen(open);
        reminder.setStartHour(startHour);
        reminder.setStartMinute(startMinute);
        reminder.setEndHour(endHour);
        reminder.setEndMinute(endMinute);
        reminder.setCycle(period);
        return reminder;
    }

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
