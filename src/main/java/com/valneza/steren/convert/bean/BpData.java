package com.valneza.steren.convert.bean;

/**
 * A blood pressure measurement of the watch.
 */
public class BpData {

    private int day;
    private long time;
    private int sbp;
    private int dbp;

    public int getDay() {
        return day;
    }

    public int getDbp() {
        return dbp;
    }

    public int getSbp() {
        return sbp;
    }

    public long getTime() {
        return time;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
