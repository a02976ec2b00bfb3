/*
 * Implements both version checks by passing every argument, callback included, unchanged to an
 * ApkModel created in the constructor. Request building and response handling therefore happen
 * there.
 */
package com.valneza.steren.moudle.mine.model;

import com.valneza.steren.bean.ApkBean;
import com.valneza.steren.bean.AppUpdate;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.ApkModel;
import com.valneza.steren.network.inter.IApkModel;

public class MineModelImpl implements MineModel {

    private IApkModel iApkModel;

    public MineModelImpl() {
        iApkModel = new ApkModel();
    }

    @Override
    public void checkNewVersion(String appId, String version, int versionCode, String channel, int languageType, SingleRespCallBack<ApkBean> callback) {
        iApkModel.checkNewVersion(appId, version, versionCode, channel, languageType, callback);
    }

    @Override
    public void checkUpdate(String version, String clientType, int deviceType, String uuid, int productLine, SingleRespCallBack<AppUpdate> callback) {
        iApkModel.checkUpdate(version, clientType, deviceType, uuid, productLine, callback);
    }
}
