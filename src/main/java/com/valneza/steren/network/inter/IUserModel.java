/*
 * Account operations reported through callbacks: login yields a Token and every other call a
 * String. getAuthCode takes a phone number and a UserService.AuthCodeEnum; resetPwd, checkAuthCode
 * and register each take an auth code, and logout takes only the callback.
 */
package com.valneza.steren.network.inter;

import com.valneza.steren.bean.account.Token;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.service.UserService;

public interface IUserModel {
    void login(String account, String password, SingleRespCallBack<Token> callBack);

    void getAuthCode(String phoneNum, UserService.AuthCodeEnum authCodeEnum, SingleRespCallBack<String> callBack);

    void resetPwd(String account, String newPassword, String authCode, SingleRespCallBack<String> callBack);

    void checkAuthCode(String account, String authCode, SingleRespCallBack<String> callBack);

    void register(String account, String password, String authCode, String country, SingleRespCallBack<String> callBack);

    void logout(SingleRespCallBack<String> callBack);
}
