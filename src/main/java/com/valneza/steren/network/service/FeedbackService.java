/*
 * Declares a POST that submits a caller-built RequestBody as feedback. The fixed header marks the
 * payload as JSON.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.network.bean.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FeedbackService {

    /**
     * 反馈意见 增加一个反馈提交
     */
    @Headers({"Content-Type: application/json"})
    @POST("feedback/add")
    Call<BaseResponse<String>> add(@Body RequestBody body);

}
