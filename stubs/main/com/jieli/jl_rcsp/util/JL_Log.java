package com.jieli.jl_rcsp.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JieLi watch SDK's log (the SDK is not served): writes to logcat, under the
 * tag prefix, while logging is on.
 */
public class JL_Log {
    private static String tagPrefix = "";
    private static boolean log = false;

    public static void setTagPrefix(String prefix) {
        tagPrefix = prefix;
    }

    /**
     * The stand-in keeps no log file.
     */
    public static void configureLog(Context context, boolean log, boolean saveFile) {
        JL_Log.log = log;
    }

    public static void d(String tag, String msg) {
        if (log) Log.d(tagPrefix + tag, msg);
    }
}
