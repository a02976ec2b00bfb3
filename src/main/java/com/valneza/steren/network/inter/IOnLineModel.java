/*
 * Three queries keyed by product and project ids: a paged ANTDailMarket (page index and size), a
 * CustomDail, and a Cover list, each delivered to its callback.
 */
package com.valneza.steren.network.inter;

import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.bean.CustomDail;
import com.valneza.steren.network.callback.SingleRespCallBack;

import java.util.List;

public interface IOnLineModel {
    void getNew(int productId, int projectId, int pageIndex, int pageSize, SingleRespCallBack<ANTDailMarket> callBack);

    void getCustom(int productId, int projectId, SingleRespCallBack<CustomDail> callBack);

    void getCover(int productId, int projectId, SingleRespCallBack<List<Cover>> callBack);
}
