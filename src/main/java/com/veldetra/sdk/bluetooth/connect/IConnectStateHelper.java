package com.veldetra.sdk.bluetooth.connect;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * <pre>
 *     desc   : 连接状态帮助类
 * </pre>
 */
public interface IConnectStateHelper {
    /**
     * 直接连接，不配对手机蓝牙
     *
     * @param bleDevice
     */
    void toStraightConnect(String bleDevice);

    /**
     * 释放
     */
    void release();

    /**
     * 是否连接就绪
     *
     * @return
     */
    boolean isConnectedAndReady();

    /**
     * 写数据到设备
     *
     * @param cmd
     */
    void writeBytes(BaseCmd cmd);

    /**
     * 关闭连接
     */
    void toDisconnect();

    /**
     * 获取当前连接的设备的mac地址
     *
     * @return
     */
    String getCurrentConnectedMacAddress();

    /**
     * 获取最多支持的字节数
     *
     * @return
     */
    int getSupportMaxByteLen();

    /**
     * 连接开始
     */
    void onConnectStart();

    /**
     * 正在连接
     */
    void onConnecting();

    /**
     * 连接成功
     */
    void onConnected();

    /**
     * 连接失败
     */
    void onConnectFailedByGATT();

    /**
     * 移动设备蓝牙关闭
     */
    void onPhoneBlueToothSwitchClosed();

    /**
     * 移动设备蓝牙打开
     */
    void onPhoneBlueToothSwitchOpen();

    /**
     * 初始化
     */
    void init();
}
