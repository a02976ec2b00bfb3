/*
 * Builds one shared OkHttp client and a Retrofit instance in a static block, and hands out service
 * proxies from them. Every request passes through TokenInterceptor and has 10-second connect, read
 * and write timeouts. Debug builds also log requests. reBuildRetrofit replaces only the Retrofit
 * instance and reuses the client. Proxies created before the rebuild stay bound to the old base
 * URL.
 */
package com.valneza.steren.network;

import com.jalsalin.okhttploginterceptor.LoggingInterceptor;
import com.valneza.steren.network.constant.ServerConstant;
import com.valneza.steren.util.BuildModelUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestManager {
    public static final MediaType JSON_PARSE = MediaType.Companion.parse("application/json");
    private static OkHttpClient client;
    private static Retrofit retrofit;

    static {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        // Added before the logger, so logged requests already carry the Authorization header.
        builder.addInterceptor(new TokenInterceptor());
        //如果不是debug版本，不允许添加日志拦截器
        if (BuildModelUtil.isDebug()) {
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
            loggingInterceptor.setShowLog(true);
            //设置日志的长度
            loggingInterceptor.setMaxLineLength(200);
            builder.addInterceptor(loggingInterceptor);
        }

        client = builder.build();
        // The slash is appended because Retrofit requires a base URL ending in '/'.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ServerConstant.getBaseUrl() + "/")
                .build();
    }

    /**
     * Each call returns a proxy bound to whichever Retrofit instance is current at that moment.
     */
    public static <T> T create(Class<T> tClass) {
        return retrofit.create(tClass);
    }

    /**
     * Wraps JSON text as an application/json body. The models use it to post JSONObject strings.
     */
    public static RequestBody createRequestBody(String content) {
        return RequestBody.Companion.create(content, JSON_PARSE);
    }

    public static void reBuildRetrofit(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl + "/")
                .build();
    }
}
