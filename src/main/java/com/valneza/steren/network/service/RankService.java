/*
 * Declares a GET that fetches a list of RankData for a country, paged by the start and size query
 * values.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.network.bean.BaseResponse;
import com.valneza.steren.network.bean.RankData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RankService {


    /**
     * 获取一个国家的激活排行榜
     */
    @GET("apk/check")
    Call<BaseResponse<List<RankData>>> get(@Query("country") String country,
                             @Query("start") int start,
                             @Query("size") int size
    );

}
