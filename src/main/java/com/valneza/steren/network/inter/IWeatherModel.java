package com.valneza.steren.network.inter;

import com.valneza.steren.network.bean.City;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.network.callback.SingleRespCallBack;

import java.util.List;

/**
 * City and weather queries. Results are delivered through the callback.
 */
public interface IWeatherModel {

    void getCity(String token, int baidu, SingleRespCallBack<List<City>> callBack);

    void getWeatherTest(String city, String lang, SingleRespCallBack<Weather> callback);
}
