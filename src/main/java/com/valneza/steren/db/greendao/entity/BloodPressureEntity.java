package com.valneza.steren.db.greendao.entity;

/**
 * Blood pressure measurements of a day.
 */
public class BloodPressureEntity extends BaseEntity {

    private Long id;
    private long timeStamp;
    private int userId;
    private int sbp;
    private int dbp;
    private String details;
    private String timeStampStr;

    /** Constructor that sets every column, in the column order of the DAO; id may be null. */
    public BloodPressureEntity(Long id, long timeStamp, int userId, int sbp, int dbp, String details, String timeStampStr) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.sbp = sbp;
        this.dbp = dbp;
        this.details = details;
        this.timeStampStr = timeStampStr;
    }

    public BloodPressureEntity() {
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

    public int getSbp() {
        return this.sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return this.dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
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
