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
 * Each method fetches one page, chosen by pageNo. All filter arguments are passed through
 * unchanged.
 */
public class OnLineModel extends BaseModel<OnLineService> implements IOnLineModel {
    public OnLineModel() {
        super(OnLineService.class);
    }

    @Override
    public void getCover(int type, int pageNo, SingleRespCallBack<List<Cover>> callBack) {
        new PipLine<List<Cover>>().request(mImpl.getCover(type, pageNo), callBack);
    }

    @Override
    public void getNew(int appOrSteren, int ANTOrBluetooth, int type, int pageNo, SingleRespCallBack<ANTDailMarket> callBack) {
        // appOrSteren and ANTOrBluetooth are sent as given, with no checking here.
        new PipLine<ANTDailMarket>().request(mImpl.getNew(appOrSteren, ANTOrBluetooth, type, pageNo), callBack);
    }

    @Override
    public void getCustom(int type, int pageNo, SingleRespCallBack<CustomDail> callBack) {
        new PipLine<CustomDail>().request(mImpl.getCustom(type, pageNo), callBack);
    }
}
