/*
 * Declares two Retrofit calls. A GET returns SmartWatch entries for a package name, and a POST
 * sends a prebuilt RequestBody and gets back a string result.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.bean.SmartWatch;
import com.valneza.steren.network.bean.BaseResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CompanyService {

    /**
     *  获取一个设备下的所有公司列表
     */
    @GET("dcompany/get")
    Call<BaseResponse<List<SmartWatch>>> getCompanyList(@Query("packageName") String packageName);

    /**
     * 上报设备的信息
     */
    @POST("dcompany/update")
    Call<BaseResponse<String>> updateDevice(@Body RequestBody body);

}
