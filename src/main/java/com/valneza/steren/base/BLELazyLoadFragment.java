/*
 * Ties callback registration to visibility: the lazy-load hook unregisters callbacks while hidden
 * and registers them again when shown.
 */
package com.valneza.steren.base;

import com.valneza.steren.util.LogUtil;

public abstract class BLELazyLoadFragment extends LazyLoadFragment {

    @Override
    protected void lazyLoadData(boolean isHidden) {
        LogUtil.d(TAG + "lazyLoadData()," + "hidden = " + isHidden);
        if (isHidden) {
            unregisterCallBacks();
        } else {
            registerCallBacks();
        }
    }
}
