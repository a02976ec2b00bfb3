/*
 * Posts one feedback entry as a JSON body and returns the server's string result through the
 * callback.
 */
package com.valneza.steren.network.impl;

import com.valneza.steren.network.RequestManager;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.inter.IFeedbackModel;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.FeedbackService;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackModel extends BaseModel<FeedbackService> implements IFeedbackModel {

    public FeedbackModel() {
        super(FeedbackService.class);
    }

    @Override
    public void add(int type, String title, String content, String contact, SingleRespCallBack<String> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // type is written as a JSON number. A null title, content or contact removes its key
            // instead of writing null.
            jsonObject.put("type", type);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("contact", contact);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestManager.createRequestBody(jsonObject.toString());
        new PipLine<String>().request(mImpl.add(requestBody), callBack);
    }
}
