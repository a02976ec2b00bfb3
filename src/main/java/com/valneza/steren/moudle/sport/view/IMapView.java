/*
 * Callbacks a map-based sport screen offers its presenter. They cover sport type and time
 * readouts, binding and unbinding the sport service, the countdown, the control panel and location
 * updates.
 */
package com.valneza.steren.moudle.sport.view;

import android.content.ServiceConnection;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.valneza.steren.moudle.sport.callback.MapControllerListener;
import com.valneza.steren.moudle.sport.callback.OnCountDownListener;

public interface IMapView {

    int getSportType();

    int getTime();

    /**
     * Returns the map controller, so the presenter can reach the map's lifecycle and camera
     * methods.
     */
    IMapActivity getMapViewController();

    /**
     * 绑定运动服务
     */
    void bindSportService(ServiceConnection sportConnection);

    void unbindSportService(ServiceConnection sportConnection);

    /**
     * 展开运动界面
     */
    void onExpanded(boolean isExpanded);

    /**
     * 运动录入流程完成
     */
    void onSportRecordFinished(boolean isDrag);

    /**
     * 计时回调
     */
    void onTimerUpdate();

    void onLocationChanged(AMapLocation aMapLocation, boolean isFirstLocation);

    /**
     * Receives both the previous and the new position in a single call.
     */
    void onLatLngChanged(LatLng oldLatLng, LatLng newLatLng);

    void showCountDown(OnCountDownListener onCountDownListener);

    boolean isFirstConnected();

    /**
     * The listener passed here receives the control panel's actions.
     */
    void showMapBottom(MapControllerListener mapControllerListener);
}
