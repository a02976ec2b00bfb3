/*
 * Declares a GET that reads the current user's details and a POST that updates them from a
 * caller-built RequestBody. Both return their payload as a string in BaseResponse.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.network.bean.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PersonInfoService {

    /**
     *  获取当前用户详细数据
     */
    @GET("personinfo/get")
    Call<BaseResponse<String>> get();

    /**
     * 更新当前用户详细数据
     */
    @POST("personinfo/update")
    Call<BaseResponse<String>> update(@Body RequestBody body);

}
