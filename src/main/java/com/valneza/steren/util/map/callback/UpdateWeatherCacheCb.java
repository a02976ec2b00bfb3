/*
 * Single-fix callback that differs from its base only by passing false as the third argument to
 * WeatherUpdateService.startUpdateWeather.
 */
package com.valneza.steren.util.map.callback;

import android.content.Context;

import com.valneza.steren.network.bean.City;
import com.valneza.steren.weather.WeatherUpdateService;

/**
 * 单次定位 更新天气缓存
 */
public class UpdateWeatherCacheCb extends OnceLocationCb {
    @Override
    public void onCityUpdate(Context context, City city) {
        WeatherUpdateService.startUpdateWeather(context, city, false);
    }


}
