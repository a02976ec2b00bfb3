package com.valneza.steren.network.inter;

import com.valneza.steren.bean.SmartWatch;
import com.valneza.steren.network.callback.SingleRespCallBack;

import java.util.List;

/**
 * Company watch list lookup and device update. Results are delivered through the callback.
 */
public interface ICompanyModel {

    void getCompanyList(String token, SingleRespCallBack<List<SmartWatch>> callBack);

    void updateDevice(String token, String appModelCode, String appModelName, String model, SingleRespCallBack<String> callBack);
}
