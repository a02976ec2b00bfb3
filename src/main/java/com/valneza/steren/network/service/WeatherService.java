/*
 * Declares two weather GETs. One fetches a Weather for a longitude, latitude and language, all
 * sent as strings. The other searches City entries by a location string with an integer language
 * code.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.network.bean.BaseResponse;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.network.bean.Weather;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The two methods encode language differently, as a string lang and as an int language, so callers
 * must supply the matching form for each.
 */
public interface WeatherService {

    /**
     * 手机端使用天气的时候调用，这是测试用的天气
     */
    @GET("weather/getWeatherTest")
    Call<BaseResponse<Weather>> getWeatherTest(@Query("longitude") String longitude,
                                               @Query("latitude") String latitude,
                                               @Query("lang") String lang);

    /**
     * 城市查询
     */
    @GET("weather/getCity")
    Call<BaseResponse<List<City>>> getCity(@Query("location") String location,
                                           @Query("language") int language);
}
