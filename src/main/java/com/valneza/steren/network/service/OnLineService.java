/*
 * Declares three Retrofit GETs keyed by productId and projectId. They fetch a list of Cover items,
 * a paged ANTDailMarket result and a CustomDail result, each inside BaseResponse.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.bean.CustomDail;
import com.valneza.steren.network.bean.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OnLineService {


    @GET("online/getCover")
    Call<BaseResponse<List<Cover>>> getCover(@Query("productId") int productId,
                                             @Query("projectId") int projectId
    );

    /**
     * pageIndex and pageSize are passed through unchanged. This interface sets no starting index
     * or bounds for them.
     */
    @GET("online/getNew")
    Call<BaseResponse<ANTDailMarket>> getNew(@Query("productId") int productId,
                                             @Query("projectId") int projectId,
                                             @Query("pageIndex") int pageIndex,
                                             @Query("pageSize") int pageSize

    );

    @GET("online/getCustom")
    Call<BaseResponse<CustomDail>> getCustom(@Query("productId") int productId,
                                             @Query("projectId") int projectId

    );


}
