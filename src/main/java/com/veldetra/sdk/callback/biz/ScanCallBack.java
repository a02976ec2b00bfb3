package com.veldetra.sdk.callback.biz;

import com.veldetra.sdk.bean.BLEDevice;

/**
 * <pre>
 *     desc   : 扫描设备回调
 * </pre>
 */
public interface ScanCallBack {

    void onStart();

    void onFindDevice(BLEDevice device);

    void onFinished();
}
