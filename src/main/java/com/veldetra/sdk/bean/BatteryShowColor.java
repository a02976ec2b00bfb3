/*
 * Holds LED colour sequences for three battery levels, high, balance and low, plus two ints, time
 * and shotInterval. It is a plain holder with no defaults: each list stays null until its setter
 * runs, and toString prints null lists as "null".
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.LedColor;

import java.util.List;

public class BatteryShowColor {

    /**
     * The list is null on a new instance, so a caller must check it or set it before going through
     * it.
     */
    private List<LedColor> levelHigh;
    private List<LedColor> levelBalance;
    private List<LedColor> levelLow;
    /**
     * Held as given with no unit or range check; 0 until set.
     */
    private int time;
    private int shotInterval;

    public List<LedColor> getLevelHigh() {
        return levelHigh;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setLevelHigh(List<LedColor> levelHigh) {
        this.levelHigh = levelHigh;
    }

    public List<LedColor> getLevelBalance() {
        return levelBalance;
    }

    public void setLevelBalance(List<LedColor> levelBalance) {
        this.levelBalance = levelBalance;
    }

    public List<LedColor> getLevelLow() {
        return levelLow;
    }

    public void setLevelLow(List<LedColor> levelLow) {
        this.levelLow = levelLow;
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

    @Override
    public String toString() {
        return "BatteryShowColor{" +
                "levelHigh=" + levelHigh +
                ", levelBalance=" + levelBalance +
                ", levelLow=" + levelLow +
                ", time=" + time +
                ", shotInterval=" + shotInterval +
                '}';
    }
}
