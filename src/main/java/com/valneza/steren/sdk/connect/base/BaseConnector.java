/*
 * Default IConnector that stores the address, logs each step and forwards state changes to the
 * ConnectDelegate singleton, passing itself. The base connect and disconnect only record the
 * address and log. init sets the initialized flag and calls the optional callback synchronously
 * before returning; release clears the flag.
 */
package com.valneza.steren.sdk.connect.base;

import com.valneza.steren.sdk.connect.ConnectDelegate;
import com.valneza.steren.sdk.connect.biz.IConnector;
import com.valneza.steren.util.LogUtil;

public class BaseConnector implements IConnector {

    /**
     * The tag comes from the runtime class, so subclasses log under their own name.
     */
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(this.getClass());
    protected String mAddress;
    protected boolean isInitialized = false;

    @Override
    public void connect(String address) {
        mAddress = address;
        logger.d("开始连接:" + address);
    }

    @Override
    public void disconnect(String address) {
        // Disconnect also overwrites the stored address, so getAddress returns whichever address
        // was passed last.
        mAddress = address;
        logger.d("开始断开连接:" + address);
    }

    @Override
    public void onConnected() {
        ConnectDelegate.getInstance().onConnected(this);
        logger.d("已连接:" + mAddress);
    }

    @Override
    public void onDisconnected() {
        ConnectDelegate.getInstance().onDisconnected(this);
        logger.d("断开连接:" + mAddress);
    }

    @Override
    public void onConnecting() {
        ConnectDelegate.getInstance().onConnecting(this);
        logger.d("连接中:" + mAddress);
    }

    @Override
    public void init(IConnectorInit coreInit) {
        isInitialized = true;
        // A null callback is accepted; the flag is set either way.
        if (coreInit != null) {
            coreInit.onInitFinished();
        }
        logger.d("初始化");
    }

    @Override
    public void release() {
        isInitialized = false;
        logger.d("回收资源");
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public void onBluetoothClose() {
        logger.d("蓝牙关闭");
    }

    @Override
    public void onBluetoothOpen() {
        logger.d("蓝牙开启");
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }
}
