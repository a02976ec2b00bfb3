/*
 * Base for startup tasks that keeps started and finished flags and a failure count. Subclasses
 * call super.doWork first, then report through the callback given to setCallBack. Nothing here
 * sets isFinished.
 */
package com.valneza.steren.launcher.task.base;

import android.app.Application;

import com.valneza.steren.launcher.task.imp.ICallBack;
import com.valneza.steren.launcher.task.imp.ITask;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.util.LogUtil;

public class BaseTask implements ITask {
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(TaskManager.class);
    protected ICallBack mCallback;
    protected boolean isStarted = false;
    protected boolean isFinished = false;
    protected int mFailedCount = 0;


    @Override
    public void handleFailed() {
        mFailedCount++;
    }

    @Override
    public boolean isMaxFailed() {
        // With the default limit of 2, the second handleFailed call makes this true.
        return mFailedCount >= getMaxFailedCount();
    }

    @Override
    public void doWork(Application app) {
        if (isStarted || isFinished) {
            return;
        }
        isStarted = true;
    }

    public int getMaxFailedCount() {
        return 2;
    }

    @Override
    public boolean isFinished() {
        return isFinished;
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public void setCallBack(ICallBack callBack) {
        mCallback = callBack;
    }
}
