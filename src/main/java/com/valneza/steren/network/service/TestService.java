/*
 * Declares two GETs. One sends a username and password as query parameters and returns
 * DebugDeviceList entries. The other returns FirmwareUpdateInfo entries for a given name.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.bean.debug.DebugDeviceList;
import com.valneza.steren.network.bean.BaseResponse;
import com.valneza.steren.network.bean.FirmwareUpdateInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TestService {


    /**
     *  获取测试用的二维码数据
     */
    @GET("test/getList")
    Call<BaseResponse<List<DebugDeviceList>>> getList(@Query("username") String username,
                                                      @Query("password") String password);



    /**
     *  通过程序号拿到所有的测试版本数据
     */
    @GET("test/getListByName")
    Call<BaseResponse<List<FirmwareUpdateInfo>>> getListByName(@Query("name") String name);


}
