/*
 * Forwards the connection lifecycle calls to a vendor delegate chosen by the connector's company,
 * either "ANT" or "RD". Until initDelegate has created a delegate, every forward does nothing and
 * isBinding returns false.
 */
package com.valneza.steren.sdk.connect.impl;

import com.valneza.steren.sdk.connect.biz.IConnectDelegateWrapper;
import com.valneza.steren.sdk.connect.biz.IConnectorInfo;
import com.valneza.steren.util.LogUtil;

/**
 * 代理接口
 */
public class ConnectDelegateWrapper implements IConnectDelegateWrapper {
    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(ConnectDelegateWrapper.class);
    private IConnectorInfo mConnectorInfo;
    /**
     * 代理
     */
    private IConnectDelegateWrapper mDelegate;

    public ConnectDelegateWrapper(IConnectorInfo connectorInfo) {
        this.mConnectorInfo = connectorInfo;
    }


    @Override
    public void loadInfoIfConnected() {
        if (mDelegate != null) {
            mDelegate.loadInfoIfConnected();
        }
    }

    @Override
    public void loadMustIfConnected() {
        if (mDelegate != null) {
            mDelegate.loadMustIfConnected();
        }
    }

    @Override
    public boolean isBinding() {
        if (mDelegate != null) {
            return mDelegate.isBinding();
        }
        return false;
    }

    @Override
    public void saveBindInfo() {
        if (mDelegate != null) mDelegate.saveBindInfo();
    }

    @Override
    public void init(IConnectorInfo mConnectorInfo) {
        // Only stores the connector; the delegate is not rebuilt here, which is initDelegate's
        // job.
        this.mConnectorInfo = mConnectorInfo;
    }

    @Override
    public void release() {
        if (mDelegate != null) {
            mDelegate.release();
        }
    }

    @Override
    public void scanConnectToBt() {
        if (mDelegate != null) {
            mDelegate.scanConnectToBt();
        }
    }

    @Override
    public void autoDisConnectBt(String address) {
        if (mDelegate != null) {
            mDelegate.autoDisConnectBt(address);
        }
    }

    /**
     * Releases the old delegate first, so its listeners are unregistered before the replacement
     * registers its own. It then picks the new delegate by company and initialises it. Any other
     * company throws UnsupportedOperationException before a new delegate is assigned.
     */
    public void initDelegate() {
        if (mDelegate != null) {
            //释放老的代理对象
            mDelegate.release();
        }

        switch (mConnectorInfo.getCompany()) {
            case "ANT":
                mDelegate = new ANTWrapDelegate(mConnectorInfo);
                break;
            case "RD":
                mDelegate = new RDWrapDelegate(mConnectorInfo);
                break;
            default:
                throw new UnsupportedOperationException("不支持的公司类型:" + mConnectorInfo.getCompany());
        }
        mDelegate.init(mConnectorInfo);
    }

    @Override
    public void onStartConnectedEvent() {
        // Logs the company even when there is no delegate to forward to.
        logger.d("初始化连接代理:" + mConnectorInfo.getCompany());
        if (mDelegate != null) {
            mDelegate.onStartConnectedEvent();
        }
    }
}
