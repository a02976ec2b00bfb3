/*
 * Single-fix callback that, only while automatic location is enabled, stores the resolved city and
 * loads its weather into local data.
 */
package com.valneza.steren.util.map.callback;

import android.content.Context;

import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.weather.WeatherUpdateService;

/**
 * 单次定位更新前台天气UI并且缓存
 */
public class HomeWeatherCacheCb extends OnceLocationCb {
    @Override
    public void onCityUpdate(Context context, City city) {
        // When the setting is off, the city is dropped and nothing is stored. On a failed fix the
        // base class passes the cached city, so that same city is written back.
        if (AppLocalData.getInstance().isAutoLocationEnable()) {
            DataManager.setCity(city);
            WeatherUpdateService.loadWeatherInfoToLocal(context, city);
        }
    }
}
