/*
 * Holds one sedentary reminder setting: an on/off flag, a start and end hour, and a reminder
 * period. It can be built from either of two SDK bean types. A new instance is off, covers hours
 * 10 to 22 and has a period of 30. No method checks that the start hour comes before the end hour.
 */
package com.valneza.steren.sdk.bean.base;

import com.veldetra.sdk.bean.SedentaryReminder;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;

//久坐提醒
public class LongsitRemind {
    private boolean isOpen;
    private int startHour;
    private int endHour;
    private int period;

    public LongsitRemind() {
        isOpen = false;
        startHour = 10;
        endHour = 22;
        period = 30;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
    /**
     * The reminder's getTime() value becomes the period. All four fields are overwritten, so the
     * order of the setter calls does not matter.
     */
    public static LongsitRemind create(SedentaryReminder reminder){
        LongsitRemind longsitRemind = new LongsitRemind();
        longsitRemind.setEndHour(reminder.getEndHour());
        longsitRemind.setOpen(reminder.isOpen());
        longsitRemind.setStartHour(reminder.getStartHour());
        longsitRemind.setPeriod(reminder.getTime());
        return longsitRemind;
    }

    /**
     * For the Nordic bean, isCheck gives the open flag and getWarnTime() gives the period.
     */
    public static LongsitRemind create(NordicSedentaryBean bean){
        LongsitRemind longsitRemind = new LongsitRemind();
        longsitRemind.setEndHour(bean.getEndHours());
        longsitRemind.setOpen(bean.isCheck());
        longsitRemind.setStartHour(bean.getStartHours());
        longsitRemind.setPeriod(bean.getWarnTime());
        return longsitRemind;
    }
}
