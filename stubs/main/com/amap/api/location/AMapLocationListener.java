/*
 * Stand-in for the AMap location client (com.amap.api.location), served only as Android native code
 * that needs a key: the listener AMapLocationClient hands its fixes to.
 */
package com.amap.api.location;

/**
 * Receives the fixes of an AMapLocationClient.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
