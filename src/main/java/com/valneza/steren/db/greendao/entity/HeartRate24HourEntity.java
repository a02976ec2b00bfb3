package com.valneza.steren.db.greendao.entity;

/**
 * 24-hour heart rate of a day.
 */
public class HeartRate24HourEntity extends BaseEntity {

    private Long id;
    private long timeStamp;
    private int userId;
    private int avg;
    private int max;
    private int min;
    private String details;
    private String timeStampStr;

    /** Constructor that sets every column, in the column order of the DAO; id may be null. */
    public HeartRate24HourEntity(Long id, long timeStamp, int userId, int avg, int max, int min, String details, String timeStampStr) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.avg = avg;
        this.max = max;
        this.min = min;
        this.details = details;
        this.timeStampStr = timeStampStr;
    }

    public HeartRate24HourEntity() {
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getUserId() {
        return this.userId;
    }

    @Override
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAvg() {
        return this.avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getMax() {
        return this.max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public String getDetails() {
        return this.details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    @Override
    public String getTimeStampStr() {
        return this.timeStampStr;
    }

    @Override
    public void setTimeStampStr(String timeStampStr) {
        this.timeStampStr = timeStampStr;
    }
}
