/*
 * Static entry points that each create a new WeatherUpdater, start its request and return it; the
 * result is handled later on the main thread, which reads the callback at delivery, so a callback
 * set on the returned updater right after the call is used then.
 */
package com.valneza.steren.weather;

import android.content.Context;

import com.valneza.steren.network.bean.City;

/**
 * 天气更新服务
 */
public class WeatherUpdateService {

    public static WeatherUpdater startUpdateWeather(Context context,City city) {
        // Defaults to also pushing the result to the connected device.
        return startUpdateWeather(context,city,true);
    }
    public static WeatherUpdater startUpdateWeather(Context context,City city,boolean updateToDevice) {
        WeatherUpdater weatherUpdater = new WeatherUpdater();
        weatherUpdater.update(context,city,updateToDevice);
        return weatherUpdater;
    }
    public static WeatherUpdater loadWeatherInfoToLocal(Context context,City city) {
        WeatherUpdater weatherUpdater = new WeatherUpdater();
        weatherUpdater.loadWeatherInfoToLocal(context,city);
        return weatherUpdater;
    }

}
