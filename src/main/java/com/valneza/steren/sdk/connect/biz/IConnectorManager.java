/*
 * Manager-level connection contract keyed by a company string: initializing a connector with an
 * optional init callback, connecting and disconnecting by address, automatic disconnect, reset,
 * and switching automatic reconnection on or off.
 */
package com.valneza.steren.sdk.connect.biz;

public interface IConnectorManager {

    /**
     * 初始化连接
     */
    void initConnector(String company);

    /**
     * 初始化连接
     */
    void initConnector(String company, IConnector.IConnectorInit coreInit);

    /**
     * 开始连接
     */
    void startConnect(String address, String company);

    /**
     * 开始断开连接
     */
    void disConnect(String address, String company);

    /**
     * 自动断开连接
     */
    void autoDisconnect();

    /**
     * 重置回收资源
     */
    void reset();

    /**
     * 启用自动重连
     */
    void enableAutoReconnect();

    /**
     * 禁用自动重连
     */
    void disableAutoReconnect();
}
