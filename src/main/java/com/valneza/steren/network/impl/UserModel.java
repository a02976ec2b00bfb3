/*
 * Sends account requests (login, register, auth-code request and check, password reset, logout)
 * through UserService, handing each to a PipLine that reports to the caller's callback. Login,
 * register and reset build a JSON object with userName and password plus any extra fields.
 * RequestManager.createRequestBody wraps that object as the body. The others pass their arguments
 * straight to the service call.
 */
package com.valneza.steren.network.impl;

import com.valneza.steren.bean.account.Token;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.inter.IUserModel;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.UserService;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;

public class UserModel extends BaseModel<UserService> implements IUserModel {

    public UserModel() {
        super(UserService.class);
    }

    @Override
    public void login(String number, String pwd, SingleRespCallBack<Token> callBack) {

        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever keys were
        // added. With Android's JSONObject, a null value leaves its key out of the body.
        try {
            jsonObject.put("userName", number);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestManager.createRequestBody(jsonObject.toString());

        new PipLine<Token>()
                .request(mImpl.login(requestBody), callBack);
    }

    @Override
    public void register(String account, String pwd, String pkg, String code,
                         SingleRespCallBack<String> callBack) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", account);
            jsonObject.put("password", pwd);
            // Registration sends the package name and the auth code beside the credentials, so the
            // server gets all four fields in one body.
            jsonObject.put("packageName", pkg);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestManager.createRequestBody(jsonObject.toString());

        new PipLine<String>()
                .request(mImpl.register(requestBody), callBack);

    }

    @Override
    public void getAuthCode(String account, UserService.AuthCodeEnum type,
                            SingleRespCallBack<String> callBack) {

        // type.ordinal() sends the enum's position as a number, so reordering the AuthCodeEnum
        // constants changes what the server receives.
        new PipLine<String>()
                .request(mImpl.getAuthCode(account, type.ordinal()), callBack);

    }

    @Override
    public void resetPwd(String account, String pwd, String authCode,
                         SingleRespCallBack<String> callBack) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", account);
            jsonObject.put("password", pwd);
            jsonObject.put("code", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestManager.createRequestBody(jsonObject.toString());

        new PipLine<String>()
                .request(mImpl.resetPwd(requestBody), callBack);

    }

    @Override
    public void logout(SingleRespCallBack<String> callBack) {

        // Logout sends no body and no arguments; whatever identifies the user has to come from the
        // service layer.
        new PipLine<String>()
                .request(mImpl.logout(), callBack);

    }

    @Override
    public void checkAuthCode(String account, String authCode, SingleRespCallBack<String> callBack) {

        // Unlike reset, account and code go directly as call arguments, not in a JSON body.
        new PipLine<String>()
                .request(mImpl.checkAuthCode(account, authCode), callBack);

    }
}
