/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: how the map shows the user's own position.
 */
package com.amap.api.maps.model;

/**
 * Own-position settings.
 */
public class MyLocationStyle {

    /** The map follows the position without recentring on each fix. */
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 6;

    private int mType;

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }
}
