/*
 * Declares the account endpoints, all wrapped in BaseResponse: login returning a Token, register,
 * password reset, requesting and checking a verification code, and a call to the closeAccount
 * path.
 */
package com.valneza.steren.network.service;

import com.valneza.steren.bean.account.Token;
import com.valneza.steren.network.bean.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {


    /**
     * login, register and resetPwd each take a caller-built RequestBody. Unlike the feedback call,
     * no content-type header is fixed here.
     */
    @POST("user/login")
    Call<BaseResponse<Token>> login(@Body RequestBody body);


    @POST("user/register")
    Call<BaseResponse<String>> register(@Body RequestBody body);

    @POST("user/forget")
    Call<BaseResponse<String>> resetPwd(@Body RequestBody body);

    /**
     * 获取验证码
     * @param type 类型：0是注册，1是忘记密码
     */
    @GET("user/getCode")
    Call<BaseResponse<String>> getAuthCode(@Query("userName")String userName,
                                           @Query("type") int type
                                           );
    /**
     * 检查验证码
     */
    @GET("user/checkCode")
    Call<BaseResponse<String>> checkAuthCode(@Query("userName")String userName,
                                           @Query("code") String authCode
                                           );


    @GET("user/closeAccount")
    Call<BaseResponse<String>> logout();


    /**
     * getAuthCode takes a plain int rather than this enum. The enum's ordinals, REGISTER as 0 and
     * FORGOT_PWD as 1, match the type values documented on that method.
     */
    enum AuthCodeEnum{
        /**
         * 注册用的验证码
         */
        REGISTER,
        /**
         * 忘记密码用的验证码
         */
        FORGOT_PWD;
    }
}
