/*
 * Map-hosting contract with lifecycle forwards and camera movement. It also signals when GPS data
 * has loaded and delivers screenshots through a listener instead of returning them.
 */
package com.valneza.steren.moudle.sport.view;

import android.os.Bundle;

import com.valneza.steren.moudle.sport.callback.MapScreenShotListener;

public interface IMapFragment {
    void onResume();

    void onPause();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void autoMoveCamera();

    void onGpsDataLoadCompleted();

    void getMapScreenShot(MapScreenShotListener listener);
}
