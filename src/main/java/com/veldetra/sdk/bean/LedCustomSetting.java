/*
 * Holds a list of LED status values, a list of LED colours, and two ints, time and shotInterval.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedStatusEnum;

import java.util.ArrayList;
import java.util.List;

public class LedCustomSetting {
    /**
     * Both lists start empty and non-null, so a new instance can be added to through its getters
     * without calling a setter first.
     */
    private List<LedStatusEnum> ledStatusEnums = new ArrayList<>();
    private List<LedColor> ledColors = new ArrayList<>();
    private int time;
    private int shotInterval;

    /**
     * Returns the list held inside the object, so adding to the result changes this setting.
     */
    public List<LedColor> getLedColors() {
        return ledColors;
    }

    /**
     * Unlike LedSetting, a null argument is stored as null, so later getters can return null.
     */
    public void setLedColors(List<LedColor> ledColors) {
        this.ledColors = ledColors;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getShotInterval() {
        return shotInterval;
    }

    public void setShotInterval(int shotInterval) {
        this.shotInterval = shotInterval;
    }

    public List<LedStatusEnum> getLedStatusEnums() {
        return ledStatusEnums;
    }

    public void setLedStatusEnums(List<LedStatusEnum> ledStatusEnums) {
        this.ledStatusEnums = ledStatusEnums;
    }

    /**
     * Prints ledStatusEnums last, although it is declared first.
     */
    @Override
    public String toString() {
        return "LedCustomSetting{" +
                "ledColors=" + ledColors +
                ", time=" + time +
                ", shotInterval=" + shotInterval +
                ", ledStatusEnums=" + ledStatusEnums +
                '}';
    }
}
