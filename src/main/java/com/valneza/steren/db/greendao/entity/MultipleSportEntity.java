/*
 * Holds one multi-sport record: start and end times, duration, type, distance, calories, heart
 * rate, step count, and whether it came from a device. It is a plain mutable bean. Through
 * BaseEntity, BaseImpl reads its timestamp and writes its userId, id and timeStampStr when storing
 * it. It is Serializable, so it can be passed whole where Java serialization is used.
 */
package com.valneza.steren.db.greendao.entity;

import java.io.Serializable;

/**
 * 多种运动记录
 */

public class MultipleSportEntity extends BaseEntity implements Serializable
{
    /**
     * Fixed so serialized instances stay readable as long as the field set is compatible.
     */
    private static final long serialVersionUID = -404608263700304876L;
    //id
    private Long id;

    /*
     * 创建时间
     */
    private long timeStamp;
    /*
     * 用户id
     */
    private int userId;
    /*
     * 结束时间
     */
    private long endTime;
    /*
     * 运动时长
     */
    private int sportTime;
    /*
     * 运动类型
     */
    private int sportType;
    /*
     * 运动距离
     */
    private float sportDistance;
    /*
     * 运动消耗卡路里
     */
    private int sportCalorie;
    /*
     * 是否是设备数据
     */
    private boolean isFromDevice = false;

    /**
     * Heart rate recorded for the sport session.
     */
    private int sportHR;

    /**
     * Step count recorded for the session.
     */
    private int sportStep;

    /**
     * Formatted form of timeStamp. BaseImpl fills it on save only when it is empty and timeStamp
     * is above zero.
     */
    private String timeStampStr;

    /**
     * Sets every field at once. The id may be null for a record not yet stored, in which case the
     * database assigns one on insert.
     */
    public MultipleSportEntity(Long id, long timeStamp, int userId, long endTime, int sportTime, int sportType, float sportDistance, int sportCalorie, boolean isFromDevice, int sportHR, int sportStep, String timeStampStr) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.endTime = endTime;
        this.sportTime = sportTime;
        this.sportType = sportType;
        this.sportDistance = sportDistance;
        this.sportCalorie = sportCalorie;
        this.isFromDevice = isFromDevice;
        this.sportHR = sportHR;
        this.sportStep = sportStep;
        this.timeStampStr = timeStampStr;
    }

    /**
     * Leaves id null, the numbers at zero, timeStampStr null, and isFromDevice false.
     */
    public MultipleSportEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSportTime() {
        return this.sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getSportType() {
        return this.sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public float getSportDistance() {
        return this.sportDistance;
    }

    public void setSportDistance(float sportDistance) {
        this.sportDistance = sportDistance;
    }

    public int getSportCalorie() {
        return this.sportCalorie;
    }

    public void setSportCalorie(int sportCalorie) {
        this.sportCalorie = sportCalorie;
    }

    /**
     * Bean getter keeps the getIsX form. MultipleSportImpl.getByDistance filters on this field
     * being false.
     */
    public boolean getIsFromDevice() {
        return this.isFromDevice;
    }

    public void setIsFromDevice(boolean isFromDevice) {
        this.isFromDevice = isFromDevice;
    }

    public int getSportHR() {
        return this.sportHR;
    }

    public void setSportHR(int sportHR) {
        this.sportHR = sportHR;
    }

    public int getSportStep() {
        return this.sportStep;
    }

    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
    }

    public String getTimeStampStr() {
        return this.timeStampStr;
    }

    public void setTimeStampStr(String timeStampStr) {
        this.timeStampStr = timeStampStr;
    }

}
