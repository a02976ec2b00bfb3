package com.jieli.jl_bt_ota.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JieLi OTA SDK's log (the SDK is not served): writes to logcat while logging is
 * on and hands each line to the output set.
 */
public class JL_Log {
    private static boolean log = false;
    private static ILogOutput logOutput;

    public interface ILogOutput {
        void output(String logInfo);
    }

    public static void setLog(boolean log) {
        JL_Log.log = log;
    }

    /**
     * The stand-in keeps no log file.
     */
    public static void setIsSaveLogFile(Context context, boolean save) {
    }

    public static void setLogOutput(ILogOutput output) {
        logOutput = output;
    }

    /**
     * Takes a line the output passes back; the stand-in keeps no log file, so it is dropped.
     */
    public static void addLogOutput(String logInfo) {
    }

    public static void d(String tag, String msg) {
        if (!log) return;
        Log.d(tag, msg);
        if (logOutput != null) logOutput.output(tag + ": " + msg);
    }
}
