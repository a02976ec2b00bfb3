package com.realsil.sdk.dfu;

import android.content.Context;

/**
 * Stand-in for the Realtek DFU library (not served): initialize keeps the context and whether
 * debug output is on.
 */
public class RtkDfu {
    private static Context context;
    private static boolean debug;

    public static void initialize(Context context, boolean debug) {
        RtkDfu.context = context.getApplicationContext();
        RtkDfu.debug = debug;
    }
}
