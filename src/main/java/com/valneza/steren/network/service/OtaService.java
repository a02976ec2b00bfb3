/*
 * Declares a GET that looks up firmware updates for a device. It sends productId, projectId, the
 * firmware, image and font ids and the device address, and returns a list of FirmwareUpdateInfo in
 * BaseResponse.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.network.bean.BaseResponse;
import com.valneza.steren.network.bean.FirmwareUpdateInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OtaService {


    /**
     * 根据设备地址查询新的固件版本
     */
    @GET("ota/getNewVersionByAddress")
    Call<BaseResponse<List<FirmwareUpdateInfo>>>
    getNewVersionByAddress(
            @Query("productId") int productId,
            @Query("projectId") int projectId,
            @Query("firmwareId") String firmwareId,
            @Query("imageId") String imageId,
            @Query("fontId") String fontId,
            @Query("address") String address
    );

}
