/*
 * Callbacks for AMap location fixes together with the map's expanded state, for timer ticks, and
 * for a move between two coordinates.
 */
package com.valneza.steren.moudle.sport.callback;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

public interface OnLocationChangedListener {

    void onLocationChanged(AMapLocation aMapLocation, boolean mIsExpanded);

    void onTimerUpdate();

    void onLatLngChanged(LatLng lastLatLngTemp, LatLng lastLatLng);
}
