/*
 * Searches City entries by keyword and a numeric language, and fetches Weather for a longitude and
 * latitude passed as strings; both answer through callbacks.
 */
package com.valneza.steren.network.inter;

import com.valneza.steren.network.bean.City;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.network.callback.SingleRespCallBack;

import java.util.List;

public interface IWeatherModel {

    void getCity(String keyWord, int language, SingleRespCallBack<List<City>> callBack);

    void getWeatherTest(String longitude, String latitude, SingleRespCallBack<Weather> callback);
}
