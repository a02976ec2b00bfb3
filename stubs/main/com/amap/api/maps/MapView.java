/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: a plain FrameLayout holding its AMap, which draws nothing.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The view of a map; the host forwards its lifecycle to it.
 */
public class MapView extends FrameLayout {

    private final AMap mMap = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Touches go to the map's touch listener.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        mMap.dispatchTouch(event);
        return super.dispatchTouchEvent(event);
    }
}
