package com.valneza.steren.sdk.connect.biz;

/**
 * 连接相关业务功能的接口
 */
public interface IConnectDelegateWrapper {

    /**
     * 开始连接事件
     */
    void onStartConnectedEvent();

    /**
     * 初始化相关服务
     */
    void init(IConnectorInfo iConnectorInfo);

    /**
     * 用于取消相关服务
     */
    void release();

    /**
     * 连接成功后加载信息
     */
    void loadInfoIfConnected();

    /**
     * 扫描并连接蓝牙
     */
    void scanConnectToBt();

    /**
     * 用于保存绑定外设的信息
     */
    void saveBindInfo();

    /**
     * 用于实现获取是否绑定外设
     */
    boolean isBinding();

    /**
     * 连接成功后必须触发的动作
     */
    void loadMustIfConnected();

    /**
     * 自动断开连接
     */
    void autoDisConnectBt(String address);

}
