/*
 * Uploads the locally stored personal profile and fetches the server copy as a raw string. update
 * takes no profile argument. It reads the profile from DataManager at call time and sends whatever
 * was saved last.
 */
package com.valneza.steren.network.impl;

import com.valneza.steren.bean.PersonInfo;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.inter.IPersonInfoModel;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.PersonInfoService;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoModel extends BaseModel<PersonInfoService> implements IPersonInfoModel {
    public PersonInfoModel() {
        super(PersonInfoService.class);
    }

    @Override
    public void update(SingleRespCallBack<String> callBack) {
        // getPersonInfo must return non-null here, or the first getter call throws before any
        // request is made.
        PersonInfo personInfo = DataManager.getPersonInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            // age, sex and height keep their own types, while weight and nickName are turned into
            // strings first.
            jsonObject.put("age", personInfo.getAge());
            jsonObject.put("sex", personInfo.getSex());
            jsonObject.put("height", personInfo.getHeight());
            jsonObject.put("weight", String.valueOf(personInfo.getWeight()));
            // String.valueOf turns a null nickName into the text "null" rather than dropping the
            // key.
            jsonObject.put("nickName", String.valueOf(personInfo.getNickName()));
            // url is always sent blank, whatever the profile holds.
            jsonObject.put("url", "");
            jsonObject.put("country", personInfo.getCountry());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestManager.createRequestBody(jsonObject.toString());
        new PipLine<String>().request(mImpl.update(requestBody), callBack);
    }

    @Override
    public void get(SingleRespCallBack<String> callBack) {
        // The result is delivered as a String, not as a PersonInfo bean.
        new PipLine<String>().request(mImpl.get(), callBack);
    }
}
