/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: the settings of a marker to add to the map.
 */
package com.amap.api.maps.model;

/**
 * Marker settings.
 */
public class MarkerOptions {
}
