package com.veldetra.sdk.callback.biz;

/**
 * <pre>
 *     desc   : 收发原始数据回调
 * </pre>
 */
public interface ByteDataCallBack {

    /**
     * readFromDevice is true for a frame the device sent and false for one the phone wrote.
     */
    void onData(byte[] bytes, boolean readFromDevice);
}
