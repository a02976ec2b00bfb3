/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: a label to add to the map.
 */
package com.amap.api.maps.model;

/**
 * Label settings.
 */
public class TextOptions {

    private LatLng mPosition;
    private String mText;

    public TextOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public TextOptions text(String text) {
        mText = text;
        return this;
    }
}
