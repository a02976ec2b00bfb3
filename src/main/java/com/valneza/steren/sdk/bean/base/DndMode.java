/*
 * Holds one do-not-disturb window as an on/off flag plus start and end hour and minute. It can be
 * built from either of two SDK bean types. A new instance is off and runs from 22:00 to 06:00, a
 * window that crosses midnight, so start may be later than end. Values are copied as given, with
 * no range check.
 */
package com.valneza.steren.sdk.bean.base;

import com.veldetra.sdk.bean.DndModeReminder;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;

import java.io.Serializable;

//勿扰
public class DndMode implements Serializable {
    private boolean isOpen;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public DndMode() {
        isOpen = false;
        startHour = 22;
        startMinute = 0;
        endHour = 6;
        endMinute = 0;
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

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    /**
     * Overwrites every field, so none of the constructor defaults remain; a null reminder throws
     * NullPointerException.
     */
    public static DndMode create(DndModeReminder reminder) {
        DndMode dndMode = new DndMode();
        dndMode.setOpen(reminder.isOpen());
        dndMode.setStartHour(reminder.getStartHour());
        dndMode.setStartMinute(reminder.getStartMinute());
        dndMode.setEndHour(reminder.getEndHour());
        dndMode.setEndMinute(reminder.getEndMinute());
        return dndMode;
    }
    /**
     * The bean's isCheck flag becomes the open flag, and its plural-named hour and minute getters
     * map one to one onto the fields.
     */
    public static DndMode create(NordicNoDisturbingBean bean) {
        DndMode dndMode = new DndMode();
        dndMode.setOpen(bean.isCheck());
        dndMode.setStartHour(bean.getStartHours());
        dndMode.setStartMinute(bean.getStartMinutes());
        dndMode.setEndHour(bean.getEndHours());
        dndMode.setEndMinute(bean.getEndMinutes());
        return dndMode;
    }
}
