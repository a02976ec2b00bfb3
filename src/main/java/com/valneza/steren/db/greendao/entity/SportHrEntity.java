package com.valneza.steren.db.greendao.entity;

/**
 * A heart rate sample taken during a workout.
 */
public class SportHrEntity extends BaseEntity {

    private Long id;
    private long timeStamp;
    private int userId;
    private int hr;
    private String timeStampStr;

    /** Constructor that sets every column, in the column order of the DAO; id may be null. */
    public SportHrEntity(Long id, long timeStamp, int userId, int hr, String timeStampStr) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.hr = hr;
        this.timeStampStr = timeStampStr;
    }

    public SportHrEntity() {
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

    public int getHr() {
        return this.hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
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
