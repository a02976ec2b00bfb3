/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: the map view that the real library draws on a texture; here the same plain
 * view as MapView.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A map view.
 */
public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
