package com.valneza.steren.db.greendao.entity;

/**
 * Steps of a day.
 */
public class StepEntity extends BaseEntity {

    private Long id;
    private long timeStamp;
    private int userId;
    private int steps;
    private float distance;
    private float distanceMi;
    private int calories;
    private int realDistance;
    private String details;
    private String timeStampStr;

    /** Constructor that sets every column, in the column order of the DAO; id may be null. */
    public StepEntity(Long id, long timeStamp, int userId, int steps, float distance, float distanceMi, int calories, int realDistance, String details, String timeStampStr) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.steps = steps;
        this.distance = distance;
        this.distanceMi = distanceMi;
        this.calories = calories;
        this.realDistance = realDistance;
        this.details = details;
        this.timeStampStr = timeStampStr;
    }

    public StepEntity() {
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

    public int getSteps() {
        return this.steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDistanceMi() {
        return this.distanceMi;
    }

    public void setDistanceMi(float distanceMi) {
        this.distanceMi = distanceMi;
    }

    public int getCalories() {
        return this.calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getRealDistance() {
        return this.realDistance;
    }

    public void setRealDistance(int realDistance) {
        this.realDistance = realDistance;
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
