/*
 * A singleton timeout task: a sync registers itself and then posts this runnable, and when the
 * runnable fires it calls onTimeOut on the last registered sync, or does nothing if none was set.
 */
package com.valneza.steren.sdk.manager.sync.cache;

import com.valneza.steren.sdk.manager.sync.base.BaseSync;
import com.valneza.steren.util.LogUtil;

/**
 * 获取缓存数据的超时操作
 *
 */
public class CacheRunnable implements Runnable {
    private static CacheRunnable instance = new CacheRunnable();
    private CacheRunnable(){}

    public static CacheRunnable getInstance(){
        return instance;
    }

    private BaseSync mSync;

    public void setBaseSync(BaseSync action){
        this.mSync = action;
    }

    @Override
    public void run() {
        if (mSync != null){
            LogUtil.d(mSync + "超时...");
            mSync.onTimeOut();
        }
    }
}
