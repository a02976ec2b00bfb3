/*
 * Fetches FirmwareUpdateInfo entries from product and project ids, three current image ids and the
 * device MAC, through a callback.
 */
package com.valneza.steren.network.inter;

import com.valneza.steren.network.bean.FirmwareUpdateInfo;
import com.valneza.steren.network.callback.SingleRespCallBack;

import java.util.List;

public interface IOtaModel {
    void getFirmwareUpdateInfo(int productId, int projectId, String firmwareId, String imageId, String fontId, String mac, SingleRespCallBack<List<FirmwareUpdateInfo>> callBack);
}
