package com.valneza.steren.db.greendao.entity;

/**
 * Blood oxygen measurements of a day.
 */
public class BloodOxygenEntity extends BaseEntity {

    private Long id;
    private long timeStamp;
    private int userId;
    private int value;
    private String details;
    private String timeStampStr;

    /** Constructor that sets every column, in the column order of the DAO; id may be null. */
    public BloodOxygenEntity(Long id, long timeStamp, int userId, int value, String details, String timeStampStr) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.value = value;
        this.details = details;
        this.timeStampStr = timeStampStr;
    }

    public BloodOxygenEntity() {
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

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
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
