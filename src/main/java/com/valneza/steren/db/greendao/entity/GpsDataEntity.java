package com.valneza.steren.db.greendao.entity;

/**
 * A GPS point of a workout track.
 */
public class GpsDataEntity extends BaseEntity {

    private Long id;
    private long timeStamp;
    private int userId;
    private long time;
    private double latitude;
    private double longitude;
    private double altitude;
    private boolean isFromDevice;
    private String timeStampStr;

    /** Constructor that sets every column, in the column order of the DAO; id may be null. */
    public GpsDataEntity(Long id, long timeStamp, int userId, long time, double latitude, double longitude, double altitude, boolean isFromDevice, String timeStampStr) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.isFromDevice = isFromDevice;
        this.timeStampStr = timeStampStr;
    }

    public GpsDataEntity() {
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

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public boolean getIsFromDevice() {
        return this.isFromDevice;
    }

    public void setIsFromDevice(boolean isFromDevice) {
        this.isFromDevice = isFromDevice;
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
