/*
 * Declares two version lookups; each passes its result back later through a SingleRespCallBack
 * rather than returning it.
 */
package com.valneza.steren.moudle.mine.model;

import com.valneza.steren.bean.ApkBean;
import com.valneza.steren.bean.AppUpdate;
import com.valneza.steren.network.callback.SingleRespCallBack;

public interface MineModel {
    //检查新的版本
    void checkNewVersion(String appCode, String version, int versionCode, String channel,int languageType, SingleRespCallBack<ApkBean> callback);

    //检查更新
    void checkUpdate(String version, String clientType, int deviceType, String uuid, int productLine, SingleRespCallBack<AppUpdate> callback);
}
