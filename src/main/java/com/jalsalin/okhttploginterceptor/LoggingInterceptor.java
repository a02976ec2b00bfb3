package com.jalsalin.okhttploginterceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its response when showLog is on. Lines longer than maxLineLength are cut
 * into pieces of that length.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "OkHttp";
    private static final long MAX_BODY = 1024 * 1024;
    private boolean showLog = false;
    private int maxLineLength = 4000;

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public void setMaxLineLength(int maxLineLength) {
        this.maxLineLength = maxLineLength;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!showLog) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + " " + request.url());
        RequestBody body = request.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            log(buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000;
        log("<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        log(response.peekBody(MAX_BODY).string());
        return response;
    }

    private void log(String message) {
        for (String line : message.split("\n")) {
            for (int i = 0; i < line.length(); i += maxLineLength) {
                Log.d(TAG, line.substring(i, Math.min(line.length(), i + maxLineLength)));
            }
        }
    }
}
