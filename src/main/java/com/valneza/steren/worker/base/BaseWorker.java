/*
 * Shared worker state: a started flag set on first doWork, a finished flag, a failure counter and
 * the callback that subclasses report through.
 */
package com.valneza.steren.worker.base;

import android.content.Context;

import com.valneza.steren.worker.biz.ICallBack;
import com.valneza.steren.worker.biz.IWorker;

public class BaseWorker implements IWorker {

    protected boolean isStarted = false;
    protected boolean isFinished = false;
    protected int mFailedCount = 0;
    protected ICallBack mCallback;

    @Override
    public void setCallBack(ICallBack callback) {
        mCallback = callback;
    }

    @Override
    public void handleFailed() {
        mFailedCount++;
    }

    @Override
    public boolean isMaxFailed() {
        // With the limit of 5, this turns true once handleFailed has run five times; the service
        // then drops the worker on its next failure.
        return mFailedCount >= getMaxFailedCount();
    }

    @Override
    public void doWork(Context context) {
        if (isStarted || isFinished) {
            return;
        }
        isStarted = true;
    }

    @Override
    public boolean isFinished() {
        return isFinished;
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    public int getMaxFailedCount() {
        return 5;
    }
}
