/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: the map's controls and gestures, kept as set.
 */
package com.amap.api.maps;

/**
 * Control and gesture settings.
 */
public class UiSettings {

    private boolean mAllGesturesEnabled = true;
    private boolean mZoomControlsEnabled = true;
    private boolean mIndoorSwitchEnabled;
    private boolean mGestureScaleByMapCenter;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mAllGesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setIndoorSwitchEnabled(boolean enabled) {
        mIndoorSwitchEnabled = enabled;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        mGestureScaleByMapCenter = enabled;
    }
}
