/*
 * Lazily creates one shared object that initializes the Realtek core and DFU libraries with debug
 * logging under the tag rtkota. Callers get it from getInstance and then call initialize with a
 * Context. No flag records an earlier run, so each initialize call repeats both library setups.
 */
package com.rd.rdnordic.platform.realtek;

import android.content.Context;

import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;

/**
 * 单例模式，负责 Realtek SDK（RtkCore/RtkDfu）的初始化
 */
public class RealTekSdkInitializer {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile RealTekSdkInitializer instance;
    private final boolean enabled;

    private RealTekSdkInitializer() {
        // 私有构造函数，防止外部实例化
        enabled = true;
    }

    /**
     * 获取 RealTekSdkInitializer 的单例实例
     */
    public static RealTekSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (RealTekSdkInitializer.class) {
                if (instance == null) {
                    instance = new RealTekSdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 RtkCore 和 RtkDfu
     *
     * @param context 应用上下文
     */
    public void initialize(Context context) {
        // 初始化 RtkCore
        RtkCore.initialize(context, new RtkConfigure.Builder()
                .debugEnabled(true)
                .printLog(true)
                .logTag("rtkota")
                .build());

        // 初始化 RtkDfu
        RtkDfu.initialize(context, true);
    }
}
