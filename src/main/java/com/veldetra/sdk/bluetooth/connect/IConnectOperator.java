package com.veldetra.sdk.bluetooth.connect;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * <pre>
 *     desc   : 连接操作
 * </pre>
 */
interface IConnectOperator {
    /**
     * 连接设备
     *
     * @param bleDevice
     * @param hasBtPair
     */
    void toConnectDevice(String bleDevice, boolean hasBtPair);

    /**
     * 连接设备
     *
     * @param bleDevice
     */
    void toConnectDevice(String bleDevice);

    /**
     * 断开连接
     */
    void toDisconnectDevice();

    /**
     * 是否连接到设备
     *
     * @return
     */
    boolean isConnectedToDevice();

    /**
     * 写数据到设备
     *
     * @param cmd
     */
    void writeDataToDevice(BaseCmd cmd);

    /**
     * 获取当前连接的设备的mac地址
     *
     * @return
     */
    String getCurrentConnectedMacAddress();

    /**
     * 获取支持的最大字节数
     *
     * @return
     */
    int getSupportMaxByteLen();

    /**
     * 释放
     */
    void release();

    /**
     * 初始化
     */
    void init();
}
