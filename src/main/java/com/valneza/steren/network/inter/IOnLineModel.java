package com.valneza.steren.network.inter;

import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.bean.CustomDail;
import com.valneza.steren.network.callback.SingleRespCallBack;

import java.util.List;

/**
 * Paged queries for online dial market items, custom dials and covers. Results arrive only through
 * the callbacks.
 */
public interface IOnLineModel {
    void getNew(int pageNo, int pageSize, int resolutionType, int shape, SingleRespCallBack<ANTDailMarket> callBack);

    void getCustom(int pageNo, int pageSize, SingleRespCallBack<CustomDail> callBack);

    void getCover(int pageNo, int pageSize, SingleRespCallBack<List<Cover>> callBack);
}
