/*
 * Asks the OTA service for firmware update entries that match a device. The request carries the
 * product and project ids, the current firmware, image and font ids, and the MAC address. Results
 * arrive as a list.
 */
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
    public void getFirmwareUpdateInfo(int productId,int projectId,String firmwareId,String imageId,String fontId,String mac,SingleRespCallBack<List<FirmwareUpdateInfo>> callBack) {
        // Argument order must match the service signature: the four string values share a type, so
        // a swap would still compile.
        new PipLine<List<FirmwareUpdateInfo>>().request(mImpl.getNewVersionByAddress(productId,projectId,firmwareId,imageId,fontId,mac), callBack);
    }
}
