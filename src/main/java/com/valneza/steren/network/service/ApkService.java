/*
 * Declares the Retrofit GET that asks whether a newer build exists for an app. It sends package
 * name, app name, version code and name, country and a phone value as query parameters, and
 * returns an ApkBean inside BaseResponse.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.bean.ApkBean;
import com.valneza.steren.network.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApkService {

    /**
     * 检查某一个包名是否有新版本
     *
     * @param appName     应用名
     */
    @GET("apk/checkNewVersion")
    Call<BaseResponse<ApkBean>> check(@Query("packageName") String packageName,
                                      @Query("appName") String appName,
                                      @Query("versionCode") int versionCode,
                                      @Query("versionName") String versionName,
                                      @Query("country") int country,
                                      @Query("phone") int type

    );
}
