package com.valneza.steren.util;

import android.content.Context;

/**
 * Network state for code that holds a context only at start-up.
 */
public class NetworkUtils {

    private static volatile NetworkUtils sInstance;

    private final Context mContext;

    private NetworkUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static NetworkUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NetworkUtils.class) {
                if (sInstance == null) {
                    sInstance = new NetworkUtils(context);
                }
            }
        }
        return sInstance;
    }

    public boolean isNetworkAvailable() {
        return NetUtil.isConnected(mContext);
    }
}
