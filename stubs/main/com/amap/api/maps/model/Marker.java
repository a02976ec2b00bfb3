/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: a marker the map holds.
 */
package com.amap.api.maps.model;

import java.util.List;

/**
 * A marker on the map, made by AMap.addMarker.
 */
public class Marker {

    private final MarkerOptions mOptions;
    private final List<Marker> mOwner;

    public Marker(MarkerOptions options, List<Marker> owner) {
        mOptions = options;
        mOwner = owner;
    }

    /**
     * Takes the marker off the map.
     */
    public void remove() {
        mOwner.remove(this);
    }
}
