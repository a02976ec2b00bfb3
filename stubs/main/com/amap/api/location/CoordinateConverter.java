/*
 * Stand-in for the AMap location client (com.amap.api.location), served only as Android native code
 * that needs a key: tells whether a point lies where AMap has map data (mainland China).
 */
package com.amap.api.location;

import android.content.Context;

/**
 * Coordinate checks.
 */
public class CoordinateConverter {

    private static final double MIN_LATITUDE = 0.8293;
    private static final double MAX_LATITUDE = 55.8271;
    private static final double MIN_LONGITUDE = 72.004;
    private static final double MAX_LONGITUDE = 137.8347;

    public CoordinateConverter(Context context) {
    }

    /**
     * Whether the point (WGS-84 degrees) lies in the box around China that AMap's data covers.
     */
    public boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= MIN_LATITUDE && latitude <= MAX_LATITUDE
                && longitude >= MIN_LONGITUDE && longitude <= MAX_LONGITUDE;
    }
}
