package com.veldetra.sdk.callback.biz;

/**
 * <pre>
 *     desc   : 实时心率回调
 * </pre>
 */
public interface RealHeartRateCallBack {

    void onData(int rate);
}
