package com.valneza.steren.network.bean;

/**
 * A health record synced with the server: its time (seconds) and details.
 */
public class BaseNetHealthData {

    private long timeStamp;
    private String details;

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getDetails() {
        return details;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
