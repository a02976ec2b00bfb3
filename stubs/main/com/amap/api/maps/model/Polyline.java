/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: a line the map holds.
 */
package com.amap.api.maps.model;

import java.util.List;

/**
 * A line on the map, made by AMap.addPolyline.
 */
public class Polyline {

    private final PolylineOptions mOptions;
    private final List<Polyline> mOwner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        mOptions = options;
        mOwner = owner;
    }

    /**
     * Takes the line off the map.
     */
    public void remove() {
        mOwner.remove(this);
    }
}
