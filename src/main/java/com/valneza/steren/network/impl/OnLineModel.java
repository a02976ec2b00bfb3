/*
 * Three lookups, each keyed by product and project id, returning a Cover list, an ANTDailMarket
 * page and a CustomDail entry. Each call builds a new pipeline that hands the parsed result to the
 * callback.
 */
package com.valneza.steren.network.impl;

import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.bean.CustomDail;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.inter.IOnLineModel;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.OnLineService;

import java.util.List;

/**
 * Only getNew fetches one page, chosen by pageIndex. All filter arguments are passed through
 * unchanged.
 */
public class OnLineModel extends BaseModel<OnLineService> implements IOnLineModel {
    public OnLineModel() {
        super(OnLineService.class);
    }

    @Override
    public void getCover(int productId, int projectId, SingleRespCallBack<List<Cover>> callBack) {
        // No paging arguments, so the whole Cover list arrives in one response.
        new PipLine<List<Cover>>().request(mImpl.getCover(productId, projectId), callBack);
    }

    @Override
    public void getNew(int productId, int projectId, int pageIndex, int pageSize, SingleRespCallBack<ANTDailMarket> callBack) {
        // productId and projectId are sent as given, with no checking here.
        new PipLine<ANTDailMarket>().request(mImpl.getNew(productId, projectId, pageIndex, pageSize), callBack);
    }

    @Override
    public void getCustom(int productId, int projectId, SingleRespCallBack<CustomDail> callBack) {
        // Returns a single CustomDail rather than a list.
        new PipLine<CustomDail>().request(mImpl.getCustom(productId, projectId), callBack);
    }
}
