/*
 * Fetches a ranking list filtered by t, watchConstructor and memberSex. All three go to the
 * service unchanged, and the RankData list reaches the callback as returned.
 */
package com.valneza.steren.network.impl;

import com.valneza.steren.network.bean.RankData;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.inter.IRankModel;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.RankService;

import java.util.List;

public class RankModel extends BaseModel<RankService> implements IRankModel {

    public RankModel() {
        super(RankService.class);
    }

    @Override
    public void get(String t, int watchConstructor, int memberSex,  SingleRespCallBack<List<RankData>> callBack) {
        new PipLine<List<RankData>>().request(mImpl.get(t,watchConstructor,memberSex), callBack);
    }
}
