/*
 * One-shot location callback. On its first fix it unregisters itself, and it shuts the shared
 * location client down once no listeners remain. It then builds a City from the fix, or falls back
 * to the cached city, and hands it to onCityUpdate. Subclasses override onCityUpdate to choose
 * what happens with the city; the default starts a weather update.
 */
package com.valneza.steren.util.map.callback;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.weather.WeatherUpdateService;

/**
 * 启动更新天气UI
 */
public class OnceLocationCb implements LocationUtil.ICallBack {

    public void onCityUpdate(Context context, City city) {
        WeatherUpdateService.startUpdateWeather(context, city);
    }

    @Override
    public void onLocationResult(String callBackTag) {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Removal comes first so the emptiness check below sees this callback already gone.
        // Another registered callback keeps the client running.
        LocationUtil.getInstance().removeListener(this);
        if (LocationUtil.getInstance().isEmptyListener()) {
            LocationUtil.getInstance().stopLocation();
            LocationUtil.getInstance().destroyLocation();
        }

        Application application = HBManager.getInstance().getApplication();
        City city = null;
        // A fix counts only when it is non-null with error code 0. A null fix or any nonzero code
        // takes the cached-city branch.
        if (null != location && location.getErrorCode() == 0) {
            city = new City();
            city.setLongitude(String.valueOf(location.getLongitude()));
            city.setLatitude(String.valueOf(location.getLatitude()));
            city.setName(LocationUtil.getInstance().parseText(location));

            LogMonitor.logPrint("单次定位回调城市信息:", city);
        } else {
            String msg = null == location ? " 回调无数据" : "错误码" + location.getErrorCode();
            LogMonitor.logPrint("单次定位回调:", msg);
            city = DataManager.getCity();
            LogMonitor.logPrint("单次定位无回调,使用缓存信息:", city);
        }

        // City stays null when the fix failed and no city was ever cached; then no update is made.
        if (null != city) {
            onCityUpdate(application, city);
        }
    }
}
