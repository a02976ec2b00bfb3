package com.valneza.steren.sdk.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * One pending timeout on the main thread: starting a new one cancels the previous one.
 */
public class CommonTimeoutTask {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTask;

    /** Runs task on the main thread after timeoutMs, unless stopped first. */
    public void startTimeOutTask(Runnable task, int timeoutMs) {
        stopTimeOutTask();
        mTask = task;
        mHandler.postDelayed(task, timeoutMs);
    }

    public void stopTimeOutTask() {
        if (mTask != null) {
            mHandler.removeCallbacks(mTask);
            mTask = null;
        }
    }
}
