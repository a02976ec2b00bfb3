/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: a label to add to the map.
 */
package com.amap.api.maps.model;

/**
 * Label settings.
 */
public class TextOptions {
}
