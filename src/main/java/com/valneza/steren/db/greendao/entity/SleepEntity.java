package com.valneza.steren.db.greendao.entity;

/**
 * Sleep of a day (minutes).
 */
public class SleepEntity extends BaseEntity {

    private Long id;
    private long timeStamp;
    private int userId;
    private int total;
    private int deep;
    private int light;
    private int awake;
    private String details;
    private String timeStampStr;

    /** Constructor that sets every column, in the column order of the DAO; id may be null. */
    public SleepEntity(Long id, long timeStamp, int userId, int total, int deep, int light, int awake, String details, String timeStampStr) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.total = total;
        this.deep = deep;
        this.light = light;
        this.awake = awake;
        this.details = details;
        this.timeStampStr = timeStampStr;
    }

    public SleepEntity() {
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

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDeep() {
        return this.deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getLight() {
        return this.light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getAwake() {
        return this.awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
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
