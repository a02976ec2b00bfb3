/*
 * Gives delegates empty init and release hooks and a logger named after the runtime subclass via
 * getClass().
 */
package com.valneza.steren.sdk.manager.delegate.base;

import com.valneza.steren.util.LogUtil;

public class BaseDelegate {

    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass());

    public void init() {
    }

    public void release() {
    }

}
