/*
 * Requests one page of background entries for a device and type through a new pipeline. All four
 * query values go to the service unchanged, and the returned list reaches the caller's callback as
 * is.
 */
package com.valneza.steren.network.impl;

import com.valneza.steren.bean.BackgroundRunDto;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.inter.IBackgroundRunModel;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.BackgroundService;

import java.util.List;

/**
 * 背景墙的 Model 实现类
 */

public class BackgroundRunModel extends BaseModel<BackgroundService> implements IBackgroundRunModel {

    public BackgroundRunModel() {
        super(BackgroundService.class);
    }

    @Override
    public void getPage(String deviceId, int type, int pageNum, int pageSize, SingleRespCallBack<List<BackgroundRunDto>> callBack) {
        new PipLine<List<BackgroundRunDto>>().request(mImpl.getPage(deviceId, type, pageNum, pageSize), callBack);
    }
}
