/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: the points and look of a line to add to the map.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Line settings.
 */
public class PolylineOptions {

    private final List<LatLng> mPoints = new ArrayList<>();
    private final List<Integer> mColorValues = new ArrayList<>();
    private float mWidth = 10f;
    private boolean mUseGradient;
    private boolean mVisible = true;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    /**
     * One colour per point.
     */
    public PolylineOptions colorValues(List<Integer> colors) {
        mColorValues.clear();
        mColorValues.addAll(colors);
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        mUseGradient = useGradient;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        mVisible = visible;
        return this;
    }
}
