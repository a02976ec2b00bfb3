/*
 * Map holder contract: lifecycle calls forwarded by its owner, camera centering, gesture and
 * language switches, and location updates carrying a first-fix flag.
 */
package com.valneza.steren.moudle.sport.view;

import android.os.Bundle;

import com.amap.api.maps.model.LatLng;

public interface IMapActivity {
    void onResume();

    void onPause();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void onLocationChanged(LatLng latLng, boolean isFirstLocation);

    void autoMoveCenter();

    void setAllGesturesEnabled(boolean enable);

    void setLanguage();
}
