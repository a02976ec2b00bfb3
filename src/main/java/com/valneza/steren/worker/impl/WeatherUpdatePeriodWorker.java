/*
 * Refreshes weather from the device location in an endless hourly loop. doWork schedules the first
 * run an hour out, doWorker checks the network and starts a location request, and the listener
 * creates or updates the City and starts WeatherUpdateService. Each outcome (offline, failed fix
 * or successful update) ends by scheduling the next run. mCallback is only checked for null, never
 * called, so this worker never reports finish or failure.
 */
package com.valneza.steren.worker.impl;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.NetworkUtils;
import com.valneza.steren.util.RxUtil;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.weather.WeatherUpdateService;
import com.valneza.steren.worker.base.BaseWorker;

/***
 * 天气定时更新
 */
public class WeatherUpdatePeriodWorker extends BaseWorker {
    @Override
    public void doWork(Context context) {
        super.doWork(context);
        // Without a callback the loop is never started.
        if (mCallback == null) {
            return;
        }
        delayWorker();
    }

    /**
     * 延迟 1 小时后再定位并更新天气
     */
    private void delayWorker() {
        RxUtil.delayStart(3600000L, ignore -> {

        }, () -> doWorker());
    }


    private void doWorker() {
        // Being offline skips this cycle and waits another full hour rather than retrying sooner.
        if (!NetworkUtils.getInstance(HBManager.getInstance().getApplication()).isNetworkAvailable()) {
            delayWorker();
            return;
        }
        // The listener is registered for a single fix and is removed on every outcome in
        // onLocationChanged.
        LocationUtil.getInstance().addListener(mLocationCallBack);
        LocationUtil.getInstance().startLocation();
    }

    private final LocationUtil.ICallBack mLocationCallBack = new LocationUtil.ICallBack() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Error code 0 is the location SDK's success value; any other code, or a null result,
            // skips this cycle's weather update.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                LocationUtil.getInstance().removeListener(this);
                delayWorker();
                return;
            }
            City localCity = DataManager.getCity();
            if (localCity == null) {
                // With no stored city, a new one is built from the fix and passed on for the
                // weather update.
                City city = new City();
                city.setLatitude(String.valueOf(aMapLocation.getLatitude()));
                city.setLongitude(String.valueOf(aMapLocation.getLongitude()));
                city.setName(LocationUtil.getInstance().parseText(aMapLocation));
                WeatherUpdateService.startUpdateWeather(HBManager.getInstance().getApplication(), city);
            } else {
                String name = LocationUtil.getInstance().parseText(aMapLocation);
                // The stored city moves only when the place name differs; its weather is
                // refreshed each cycle either way.
                if (!name.equals(localCity.getName())) {
                    localCity.setName(name);
                    localCity.setLatitude(String.valueOf(aMapLocation.getLatitude()));
                    localCity.setLongitude(String.valueOf(aMapLocation.getLongitude()));
                }
                WeatherUpdateService.startUpdateWeather(HBManager.getInstance().getApplication(), localCity);
            }
            LocationUtil.getInstance().removeListener(this);
            delayWorker();
        }

        @Override
        public void onLocationResult(String s) {

        }
    };
}
