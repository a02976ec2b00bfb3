/*
 * Fetches RankData entries for a token, type and rank type through a callback.
 */
package com.valneza.steren.network.inter;

import com.valneza.steren.network.bean.RankData;
import com.valneza.steren.network.callback.SingleRespCallBack;

import java.util.List;

public interface IRankModel {


    void get(String token, int type, int rankType, SingleRespCallBack<List<RankData>> callBack);
}
