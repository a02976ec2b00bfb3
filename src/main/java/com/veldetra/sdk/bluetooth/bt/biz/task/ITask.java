package com.veldetra.sdk.bluetooth.bt.biz.task;

/**
 * A delayed task that TaskProvider posts once until it is removed.
 */
public interface ITask {
    Runnable getRunnable();

    void setIsAdded(boolean isAdd);

    boolean isAdded();

    long delay();
}
