/*
 * Logs each pulled command at debug level under the runtime subclass, and names handlers by their
 * simple class name.
 */
package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.util.LogUtil;

public class BasePull<T> {
   protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(this.getClass());

    public void pull(T cmd){
        logger.d(cmd);
    }
    public String getId() {
        return this.getClass().getSimpleName();
    }
}
