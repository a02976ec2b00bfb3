/*
 * Stand-in for the AMap location client (com.amap.api.location), served only as Android native code
 * that needs a key: one fix of Android's own LocationManager, or an error when no fix can be had.
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * A fix (error code 0) or a failure (another error code).
 */
public class AMapLocation extends Location {

    /** The GPS signal is good: a GPS fix accurate to 20 m or better. */
    public static final int GPS_ACCURACY_GOOD = 1;
    /** The GPS signal is weak: a less accurate GPS fix. */
    public static final int GPS_ACCURACY_BAD = 0;
    /** The fix does not come from GPS. */
    public static final int GPS_ACCURACY_UNKNOWN = -1;

    /** Error code of a fix. */
    public static final int LOCATION_SUCCESS = 0;
    /** Error code: the app may not read the location. */
    static final int ERROR_CODE_NO_PERMISSION = 12;

    private static final float GOOD_ACCURACY_METRES = 20f;

    private int mErrorCode;

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(String provider, int errorCode) {
        super(provider);
        mErrorCode = errorCode;
    }

    /**
     * LOCATION_SUCCESS for a fix; otherwise the reason there is none.
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * GPS_ACCURACY_GOOD, GPS_ACCURACY_BAD or GPS_ACCURACY_UNKNOWN, from the fix's provider and
     * accuracy.
     */
    public int getGpsAccuracyStatus() {
        if (mErrorCode != 0 || !LocationManager.GPS_PROVIDER.equals(getProvider())) {
            return GPS_ACCURACY_UNKNOWN;
        }
        return hasAccuracy() && getAccuracy() <= GOOD_ACCURACY_METRES ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
    }
}
