/*
 * Tracks whether a reply to a sent command is awaited. performResponse raises the flag and
 * schedules performFinished after mDelayTime milliseconds on the main looper. performFinished runs
 * on a reply or when that timer fires; it cancels the timer and lowers the flag.
 */
package com.veldetra.sdk.queue;

import android.os.Handler;
import android.os.Looper;

import com.veldetra.sdk.util.LogUtil;

/**
 * 功能描述:统一控制指令的发送与回复
 */
public class ResponseControl {

    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass());

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ResponseControl instance;

    private long mDelayTime = 3000;

    private boolean isResponse = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mWakeUpRunnable = new Runnable() {
        @Override
        public void run() {
            performFinished();
        }
    };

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

    public void setDelayTime(long delayTime) {
        // Takes effect from the next performResponse; a timeout already scheduled keeps its old
        // delay.
        this.mDelayTime = delayTime;
    }

    /**
     * 唤醒线程
     */
    private void wakeUp() {
        // Removing first means repeated performResponse calls restart the timeout instead of
        // stacking timers.
        removeDelayWake();
        mHandler.postDelayed(mWakeUpRunnable, mDelayTime);
    }

    private void removeDelayWake() {
        mHandler.removeCallbacks(mWakeUpRunnable);
    }

    public boolean isResponse() {
        return isResponse;
    }

    /**
     * 数据发送之后。进行等待数据回传
     */
    public void performResponse() {
        isResponse = true;
        wakeUp();
    }

    /**
     * 两种情况下，唤醒 1、设备正确返回数据 2、等待超时
     */
    public void performFinished() {
        /* 唤醒线程 */
        removeDelayWake();
        isResponse = false;
    }
}
