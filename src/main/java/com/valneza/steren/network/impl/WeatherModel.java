/*
 * Sends two weather requests through WeatherService, each handed to a PipLine that reports to the
 * given callback. One gets weather for a longitude and latitude, and the other looks up cities by
 * keyword.
 */
package com.valneza.steren.network.impl;

import com.valneza.steren.network.bean.City;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.inter.IWeatherModel;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.WeatherService;
import com.valneza.steren.sdk.HBManager;

import java.util.List;

public class WeatherModel extends BaseModel<WeatherService> implements IWeatherModel {
    public WeatherModel() {
        super(WeatherService.class);
    }

    @Override
    public void getWeatherTest(String longitude, String latitude, SingleRespCallBack<Weather> back) {
        // The language here comes from HBManager's current language type, turned into a string,
        // while getCity takes its language from the caller.
        new PipLine<Weather>()
                .request(mImpl.getWeatherTest(longitude, latitude, String.valueOf(HBManager.getInstance().getLanguageType())), back);
    }

    @Override
    public void getCity(String keyWord, int language, SingleRespCallBack<List<City>> callBack) {

        // The language is passed through unchanged along with the keyword.
        new PipLine<List<City>>()
                .request(mImpl.getCity(keyWord, language), callBack);

    }
}
