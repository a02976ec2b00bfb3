/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: a change of the map's camera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * A camera change, made by CameraUpdateFactory.
 */
public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current);
    }

    private final Change mChange;

    CameraUpdate(Change change) {
        mChange = change;
    }

    CameraPosition apply(CameraPosition current) {
        return mChange.apply(current);
    }
}
