/*
 * Keeps a list of callbacks instead of one. Its callback field hides the parent's single field, so
 * code typed as this class or a subclass sees the list. Both single-callback setters do nothing.
 * Listeners join through addListener and leave through removeListener, and release empties the
 * list.
 */
package com.veldetra.sdk.callback.base.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 通知接口回调帮助类
 * </pre>
 */

public class MultiListener<T> extends BaseListener<T> {

    public List<T> callback = new ArrayList<>();

    @Override
    public void setCallBack(T callback) {
    }

    public void setCallback(List<T> callback) {
    }

    public void addListener(T mCallback) {
        // Uses equals, so adding the same listener twice leaves one entry and it is notified once.
        if (!this.callback.contains(mCallback)) {
            this.callback.add(mCallback);
        }
    }

    public void removeListener(T mCallback) {
        this.callback.remove(mCallback);
    }

    @Override
    public void release() {
        this.callback.clear();
    }

    @Override
    public boolean hasCallBack() {
        return !this.callback.isEmpty();
    }

    @Override
    public String getName() {
        return "接口名称";
    }

}
