/*
 * Declares one Retrofit GET that fetches BackgroundRunDto records wrapped in BaseResponse.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.bean.BackgroundRunDto;
import com.valneza.steren.network.bean.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server sees the query keys, not the Java names: coordinate is sent as position, and type is
 * sent as phone.
 */
public interface BackgroundService {


    /**
     * 分页获取后台数据
     */
    @GET("background/getPage")
    Call<BaseResponse<List<BackgroundRunDto>>> getPage(@Query("appName") String appName,
                                                     @Query("phone") int type,
                                                     @Query("position") int coordinate,
                                                     @Query("language") int language
    );

}
