/*
 * Fetches SmartWatch entries for a package name and submits an app name, device name and MAC; both
 * answer through callbacks.
 */
package com.valneza.steren.network.inter;

import com.valneza.steren.bean.SmartWatch;
import com.valneza.steren.network.callback.SingleRespCallBack;

import java.util.List;

public interface ICompanyModel {

    void getCompanyList(String packageName, SingleRespCallBack<List<SmartWatch>> callBack);

    void updateDevice(String packageName, String appName, String deviceName, String mac, SingleRespCallBack<String> callBack);
}
