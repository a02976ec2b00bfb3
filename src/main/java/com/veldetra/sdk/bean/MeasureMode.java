/*
 * Holds a measure mode type with two ints, a single-measure store count and an all-day interval,
 * each with a default.
 */
package com.veldetra.sdk.bean;

public class MeasureMode {

    /**
     * DISABLE, SINGLE, ALL_DAY and ALL are the only types; DISABLE is the default.
     */
    public enum MeasureModeType{
        DISABLE,SINGLE,ALL_DAY,ALL
    }

    /**
     * A new instance reads DISABLE with both counts at 0.
     */
    private MeasureModeType type=MeasureModeType.DISABLE;
    private int singleStoreCount=0;
    private int allDayInterval=0;

    public MeasureModeType getType() {
        return type;
    }

    /**
     * Stores null as given, with no fallback to DISABLE.
     */
    public void setType(MeasureModeType type) {
        this.type = type;
    }

    public int getSingleStoreCount() {
        return singleStoreCount;
    }

    public void setSingleStoreCount(int singleStoreCount) {
        this.singleStoreCount = singleStoreCount;
    }

    public int getAllDayInterval() {
        return allDayInterval;
    }

    /**
     * No check that the interval is positive; 0 is the default.
     */
    public void setAllDayInterval(int allDayInterval) {
        this.allDayInterval = allDayInterval;
    }

    @Override
    public String toString() {
        return "MeasureMode{" +
                "type=" + type +
                ", singleStoreCount=" + singleStoreCount +
                ", allDayInterval=" + allDayInterval +
                '}';
    }
}
