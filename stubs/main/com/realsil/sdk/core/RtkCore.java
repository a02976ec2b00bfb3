package com.realsil.sdk.core;

import android.content.Context;

/**
 * Stand-in for the Realtek SDK's core (the SDK is not served): initialize keeps the application
 * context and the configuration.
 */
public class RtkCore {
    private static Context context;
    private static RtkConfigure configure;

    public static void initialize(Context context, RtkConfigure configure) {
        RtkCore.context = context.getApplicationContext();
        RtkCore.configure = configure;
    }
}
