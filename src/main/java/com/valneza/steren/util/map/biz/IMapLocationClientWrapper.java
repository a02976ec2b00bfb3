/*
 * Contract for driving one location client: set it up for a location type, start, stop, destroy,
 * and toggle background location.
 */
package com.valneza.steren.util.map.biz;

import com.valneza.steren.util.map.MapLocationType;

public interface IMapLocationClientWrapper {

    void initLocationClient(MapLocationType mapLocationType);

    void startLocation();

    void stopLocation();

    void destroyLocation();

    boolean isRunning();

    void enableBackgroundLocation();

    void disableBackgroundLocation();
}
