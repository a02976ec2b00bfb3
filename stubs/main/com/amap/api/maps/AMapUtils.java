/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: the distance between two points.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

/**
 * Map calculations.
 */
public final class AMapUtils {

    private AMapUtils() {
    }

    /**
     * The distance in metres along the earth's surface (WGS-84 ellipsoid) between two points.
     * Example: one degree of longitude on the equator is about 111 319 m.
     */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }
}
