/*
 * Contract for a connector: connect and disconnect commands by address, notifications for
 * connected, connecting and disconnected, Bluetooth on and off hooks, and an init and release
 * lifecycle reported by isInitialized.
 */
package com.valneza.steren.sdk.connect.biz;

public interface IConnector {

    /**
     * 开始连接
     */
    void connect(String address);

    /**
     * 开始断开连接
     */
    void disconnect(String address);

    /**
     * 已连接
     */
    void onConnected();

    /**
     * 断开连接
     */
    void onDisconnected();

    /**
     * 连接中
     */
    void onConnecting();

    /**
     * 初始化
     */
    void init(IConnectorInit coreInit);

    /**
     * 回收资源
     */
    void release();

    /**
     * 获得连接地址
     */
    String getAddress();

    /**
     * 蓝牙关闭
     */
    void onBluetoothClose();

    /**
     * 蓝牙开启
     */
    void onBluetoothOpen();

    /**
     * 是否初始化完毕
     */
    boolean isInitialized();

    /**
     * Passed to init; BaseConnector calls it synchronously inside init.
     */
    interface IConnectorInit {
        void onInitFinished();
    }
}
