package com.valneza.steren.util.csv;

/**
 * One row of the sport state file: when (seconds) the sport changed to status.
 */
public class SportData {

    private final long timeStamp;
    private final int status;

    /** A row stamped now. */
    public SportData(int status) {
        this(System.currentTimeMillis() / 1000, status);
    }

    public SportData(long timeStamp, int status) {
        this.timeStamp = timeStamp;
        this.status = status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getStatus() {
        return status;
    }
}
