/*
 * Declares the sync endpoints. One GET fetches a RespSync given one timestamp per data type: step,
 * sleep, heart rate, blood pressure, blood oxygen, blood sugar, ECG, pressure and temperature. A
 * POST uploads a caller-built body, and another GET returns a TimeStampParam.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.network.bean.BaseResponse;
import com.valneza.steren.network.bean.TimeStampParam;
import com.valneza.steren.network.resp.RespSync;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The nine timestamps in get are primitive longs, so Retrofit always sends every one of them. None
 * can be left out by passing null.
 */
public interface SyncService {

    /**
     * 获取所有的用户数据
     */

    @GET("sync/get")
    Call<BaseResponse<RespSync>> get(
            @Query("stepTimeStamp") long stepTimeStamp,
            @Query("sleepTimeStamp") long sleepTimeStamp,
            @Query("heartRateTimeStamp") long heartRateTimeStamp,
            @Query("bloodPressureTimeStamp") long bloodPressureTimeStamp,
            @Query("bloodOxygenTimeStamp") long bloodOxygenTimeStamp,
            @Query("bloodSugarTimeStamp") long bloodSugarTimeStamp,
            @Query("ecgTimeStamp") long ecgTimeStamp,
            @Query("pressureTimeStamp") long pressureTimeStamp,
            @Query("temperatureTimeStamp") long temperatureTimeStamp
    );


    /**
     * 上传数据
     */
    @POST("sync/update")
    Call<BaseResponse<String>> update(@Body RequestBody body);

    /**
     * 获取更新的时间戳数据
     */
    @GET("sync/getTimeStamp")
    Call<BaseResponse<TimeStampParam>> getTimeStamp();
}
