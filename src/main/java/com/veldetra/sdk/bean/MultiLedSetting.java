/*
 * Holds an LED function, a colour list and two ints, with the same null-to-default setters as
 * LedSetting, so ledFunction and ledColors are never null.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedFunction;

import java.util.ArrayList;
import java.util.List;

public class MultiLedSetting {

    /**
     * Starts as BATTERY_HINT, and the setter restores this value whenever it is given null.
     */
    private LedFunction ledFunction = LedFunction.BATTERY_HINT;
    private List<LedColor> ledColors = new ArrayList<>();
    private int time;
    private int shotInterval;

    public LedFunction getLedFunction() {
        return ledFunction;
    }

    /**
     * A null argument is replaced by BATTERY_HINT right after it is assigned.
     */
    public void setLedFunction(LedFunction ledFunction) {
        this.ledFunction = ledFunction;
        if (ledFunction == null) {
            this.ledFunction = LedFunction.BATTERY_HINT;
        }
    }

    /**
     * Returns the live list held inside the object, so changes made by callers show up here.
     */
    public List<LedColor> getLedColors() {
        return ledColors;
    }

    /**
     * A null list becomes a new empty list, so callers never get null from getLedColors.
     */
    public void setLedColors(List<LedColor> ledColors) {
        this.ledColors = ledColors;
        if (ledColors == null) {
            this.ledColors = new ArrayList<>();
        }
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

    /**
     * The text is labelled LedSetting{ and prints ledFunction through the enum's toString rather
     * than getRemark.
     */
    @Override
    public String toString() {
        return "LedSetting{" +
                "ledFunction=" + ledFunction +
                ", ledColors=" + ledColors +
                ", time=" + time +
                ", shotInterval=" + shotInterval +
                '}';
    }
}
