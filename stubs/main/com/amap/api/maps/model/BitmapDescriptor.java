/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: a marker picture.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A picture for a marker, made by BitmapDescriptorFactory.
 */
public final class BitmapDescriptor {

    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
