/*
 * Extends the day-based health sync with a flag, read from BLEManager on each init, that tells
 * subclasses whether to use the multi-package request path.
 */
package com.valneza.steren.sdk.manager.sync.base;

import com.veldetra.sdk.manager.impl.BLEManager;

/**
 * 健康类数据同步基类
 *
 */
public class BaseANTHealthSync<T> extends BaseHealthSync {

    /**
     * 是否支持可变字节数据方案（新多包数据）
     */
    protected boolean isSupportNewMultiPackageProtocol = false;


    @Override
    public void init() {
        super.init();
        // 方案切换点
        isSupportNewMultiPackageProtocol = BLEManager.getInstance().isSupportNewMultiPackageProtocol();

    }


}
