/*
 * Two calls against the company service. The first is a list lookup keyed by package name. The
 * second is a device update that posts a JSON body built from the app, the device name and MAC,
 * and a fixed phone system value.
 */
package com.valneza.steren.network.impl;

import com.valneza.steren.bean.SmartWatch;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.inter.ICompanyModel;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.CompanyService;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyModel extends BaseModel<CompanyService> implements ICompanyModel {


    public CompanyModel() {
        super(CompanyService.class);
    }

    @Override
    public void getCompanyList(String packageName, SingleRespCallBack<List<SmartWatch>> callBack) {
        // The package name is passed through unchanged as the query.
        new PipLine<List<SmartWatch>>().request(mImpl.getCompanyList(packageName), callBack);
    }

    @Override
    public void updateDevice(String packageName, String appName, String deviceName, String mac, SingleRespCallBack<String> callBack) {
        // A null argument makes put remove that key rather than write JSON null, so the posted
        // body simply lacks it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageName", packageName);
            jsonObject.put("appName", appName);
            jsonObject.put("deviceName", deviceName);
            // The MAC goes under the key deviceMac, not mac.
            jsonObject.put("deviceMac", mac);
            jsonObject.put("phoneSystem", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object's text becomes an application/json body.
        RequestBody requestBody = RequestManager.createRequestBody(jsonObject.toString());
        new PipLine<String>().request(mImpl.updateDevice(requestBody), callBack);
    }


}
