/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: a label the map holds.
 */
package com.amap.api.maps.model;

/**
 * A label on the map, made by AMap.addText.
 */
public class Text {

    private final TextOptions mOptions;

    public Text(TextOptions options) {
        mOptions = options;
    }
}
