package com.valneza.steren.util;

import android.content.Context;

import com.valneza.steren.constant.AppConstant;

import java.io.File;
import java.io.IOException;

/**
 * Writes an uncaught exception with its stack trace to crash.txt in the log directory, then hands
 * it on to the system's handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            FileUtil.writeFile(AppConstant.getLogFile() + File.separator + "crash.txt",
                    TimeUtil.getNowTime() + " " + thread.getName() + "\n" + Utils.printThrowable(throwable));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
