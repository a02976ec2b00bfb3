/*
 * Base presenter that holds its view through a WeakReference, so the presenter never keeps the
 * view alive; getView returns null once the view is detached or garbage-collected.
 */
package com.valneza.steren.base;

import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.LogUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<V> {

    protected final String TAG = getClass().getSimpleName() + "--->>>";

    protected Reference<V> mViewRef;

    /**
     * Only the first attach takes effect; a later call with another view is ignored until
     * detachView clears the reference.
     */
    public void attechView(V view) {
        LogUtil.d(TAG + "建立关联");
        if (mViewRef == null) {
            mViewRef = new WeakReference<V>(view);
        }
    }

    public V getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    public void detachView() {
        LogUtil.d(TAG + "解除关联");
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    protected boolean isRDDevice() {
        return HBManager.getInstance().isRD();
    }

    protected boolean isANTDevice() {
        return HBManager.getInstance().isANT();
    }

    protected boolean isDeviceConnected() {
        return HBManager.getInstance().isConnected();
    }

}
