/*
 * Adds an Authorization header carrying the current access token to every outgoing request. The
 * token is read fresh on each call.
 */
package com.valneza.steren.network;

import com.valneza.steren.account.AccessToken;
import com.valneza.steren.bean.account.Token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Token token = AccessToken.getAccessToken();
        // When no token is stored the header is still sent, without a token in it.
        String accessToken = token != null ? token.getToken() : "";
        // addHeader appends rather than replaces, so an Authorization header already on the
        // request is kept alongside this one.
        Request tokenRequest = request.newBuilder().addHeader("Authorization", accessToken).build();
        return chain.proceed(tokenRequest);
    }
}
