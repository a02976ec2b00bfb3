/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: how the map shows the user's own location.
 */
package com.amap.api.maps.model;

/**
 * Style of the user's location dot (this stand-in draws no dot).
 */
public class MyLocationStyle {
}
