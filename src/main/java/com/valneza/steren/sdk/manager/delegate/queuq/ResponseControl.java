/*
 * Process-wide flag telling whether a reply is awaited, created lazily with double-checked
 * locking. performResponse sets it and schedules a main-looper runnable that clears it after
 * mDelayTime milliseconds, 3000 by default. performFinished clears it early and cancels that
 * runnable.
 */
package com.valneza.steren.sdk.manager.delegate.queuq;

import android.os.Handler;
import android.os.Looper;

import com.veldetra.sdk.util.LogUtil;

public class ResponseControl {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance.
     */
    private static volatile ResponseControl instance;

    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass());

    private long mDelayTime = 3 * 1000;

    private boolean isResponse = false;

    private ResponseControl() {
    }

    public static ResponseControl getInstance() {
        if (instance == null) {
            synchronized (ResponseControl.class) {
                if (instance == null) {
                    instance = new ResponseControl();
                }
            }
        }
        return instance;
    }

    /**
     * Applies only to timeouts scheduled after the call; one already posted keeps its old delay.
     */
    public void setDelayTime(long delayTime) {
        mDelayTime = delayTime;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mWakeUpRunnable = new Runnable() {
        @Override
        public void run() {
            performFinished();
        }
    };

    private void wakeUp() {
        // Removing first means repeated performResponse calls restart the window instead of
        // queuing several runnables.
        removeDelayWake();
        mHandler.postDelayed(mWakeUpRunnable, mDelayTime);
    }

    private void removeDelayWake() {
        mHandler.removeCallbacks(mWakeUpRunnable);
    }

    public boolean isResponse() {
        return isResponse;
    }

    public void performResponse() {
        isResponse = true;
        wakeUp();
    }

    public void performFinished() {
        removeDelayWake();
        isResponse = false;
    }


}
