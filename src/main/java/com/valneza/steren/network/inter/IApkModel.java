/*
 * Two version lookups that take the same token, version, build, model and OS-type arguments; they
 * differ only in delivering an AppUpdate or an ApkBean to the callback.
 */
package com.valneza.steren.network.inter;

import com.valneza.steren.bean.ApkBean;
import com.valneza.steren.bean.AppUpdate;
import com.valneza.steren.network.callback.SingleRespCallBack;

public interface IApkModel {
    void checkUpdate(String token, String appVersion, int buildVersion, String model, int osType, SingleRespCallBack<AppUpdate> callBack);

    void checkNewVersion(String token, String appVersion, int buildVersion, String model, int osType, SingleRespCallBack<ApkBean> callBack);
}
