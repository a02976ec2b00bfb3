/*
 * Base for delayed tasks. It builds the task's Runnable once, during construction, and holds a
 * target device. It also keeps an isAdded flag that TaskProvider checks to avoid posting the task
 * twice, and sets the default delay to 5000 ms.
 */
package com.veldetra.sdk.bluetooth.bt.biz.task;

import android.bluetooth.BluetoothDevice;

public abstract  class BaseTask implements ITask {
    protected Runnable mRunnable;
    protected BluetoothDevice device;
    protected boolean isAdded = false;

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BaseTask() {
        // initRunnable runs inside this constructor, before any subclass field initializers, so it
        // must not read subclass fields.
        mRunnable = initRunnable();
    }

    protected abstract Runnable initRunnable();

    @Override
    public Runnable getRunnable() {
        return mRunnable;
    }

    @Override
    public void setIsAdded(boolean isAdd) {
        isAdded = isAdd;
    }

    @Override
    public boolean isAdded() {
        return isAdded;
    }

    @Override
    public long delay() {
        return 5000;
    }
}
