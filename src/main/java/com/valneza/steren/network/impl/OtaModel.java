package com.valneza.steren.network.impl;

import com.valneza.steren.network.bean.FirmwareUpdateInfo;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.inter.IOtaModel;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.OtaService;

import java.util.List;

public class OtaModel extends BaseModel<OtaService> implements IOtaModel {

    public OtaModel() {
        super(OtaService.class);
    }

    @Override
    public void getFirmwareUpdateInfo(int channel,int productModel,String mac,String softversion,String hardwareversion,String productModelNo,SingleRespCallBack<List<FirmwareUpdateInfo>> callBack) {
        // Looks up firmware updates for one device address. All six arguments are passed through
        // unchanged and the result is a list.
        new PipLine<List<FirmwareUpdateInfo>>().request(mImpl.getNewVersionByAddress(channel,productModel,mac,softversion,hardwareversion,productModelNo), callBack);
    }
}
