/*
 * Stand-in for the AMap location client (com.amap.api.location), served only as Android native code
 * that needs a key: the settings of an AMapLocationClient. The client uses the mode, interval,
 * single-fix, cache, mock and distance settings; the others (network, address, Wi-Fi, sensors)
 * belong to AMap's own service and are only kept.
 */
package com.amap.api.location;

/**
 * Location settings.
 */
public class AMapLocationClientOption {

    private static AMapLocationProtocol sLocationProtocol = AMapLocationProtocol.HTTP;
    private static boolean sOpenAlwaysScanWifi = true;

    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private boolean mGpsFirst;
    private long mHttpTimeOut = 30000;
    private long mGpsFirstTimeout = 30000;
    private long mInterval = 2000;
    private boolean mNeedAddress = true;
    private boolean mOnceLocation;
    private boolean mOnceLocationLatest;
    private boolean mSensorEnable;
    private boolean mWifiScan = true;
    private boolean mLocationCacheEnable = true;
    private GeoLanguage mGeoLanguage = GeoLanguage.DEFAULT;
    private boolean mMockEnable;
    private AMapLocationPurpose mLocationPurpose;
    private float mDeviceModeDistanceFilter;

    /**
     * Which of Android's location providers give the fixes.
     */
    public enum AMapLocationMode {
        /** Network only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors,
        /** GPS and network. */
        Hight_Accuracy
    }

    /** The protocol of AMap's network requests. */
    public enum AMapLocationProtocol {
        HTTP, HTTPS
    }

    /** The language of addresses. */
    public enum GeoLanguage {
        DEFAULT
    }

    /** What the fixes are for. */
    public enum AMapLocationPurpose {
        Sport
    }

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        sLocationProtocol = protocol;
    }

    public static void setOpenAlwaysScanWifi(boolean openAlwaysScanWifi) {
        sOpenAlwaysScanWifi = openAlwaysScanWifi;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        mLocationMode = locationMode;
        return this;
    }

    AMapLocationMode getLocationMode() {
        return mLocationMode;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        mGpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        mHttpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setGpsFirstTimeout(long gpsFirstTimeout) {
        mGpsFirstTimeout = gpsFirstTimeout;
        return this;
    }

    /**
     * Milliseconds between fixes.
     */
    public AMapLocationClientOption setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    long getInterval() {
        return mInterval;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
        return this;
    }

    /**
     * True to stop after the first fix.
     */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
        return this;
    }

    boolean isOnceLocation() {
        return mOnceLocation;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        mOnceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        mSensorEnable = sensorEnable;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        mWifiScan = wifiScan;
        return this;
    }

    /**
     * True to hand on the newest known fix at once when the client starts.
     */
    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        mLocationCacheEnable = locationCacheEnable;
        return this;
    }

    boolean isLocationCacheEnable() {
        return mLocationCacheEnable;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage geoLanguage) {
        mGeoLanguage = geoLanguage;
        return this;
    }

    /**
     * True to hand on fixes from mock providers too.
     */
    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        mMockEnable = mockEnable;
        return this;
    }

    boolean isMockEnable() {
        return mMockEnable;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose locationPurpose) {
        mLocationPurpose = locationPurpose;
        return this;
    }

    /**
     * Metres the device must move between two GPS-only (Device_Sensors) fixes.
     */
    public AMapLocationClientOption setDeviceModeDistanceFilter(float deviceModeDistanceFilter) {
        mDeviceModeDistanceFilter = deviceModeDistanceFilter;
        return this;
    }

    float getDeviceModeDistanceFilter() {
        return mDeviceModeDistanceFilter;
    }
}
