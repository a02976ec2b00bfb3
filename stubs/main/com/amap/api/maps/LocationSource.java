/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: the source the map takes the user's own location from.
 */
package com.amap.api.maps;

import android.location.Location;

/**
 * Feeds the map the user's location while activated.
 */
public interface LocationSource {

    /**
     * The map starts listening: locations go to {@code listener}.
     */
    void activate(OnLocationChangedListener listener);

    /**
     * The map stops listening.
     */
    void deactivate();

    /**
     * Takes the user's location.
     */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
