/*
 * Acts as the single entry point between callers and the connection operator, and turns connection
 * callbacks into ConnectPoster events. The operator is created only on the first toStraightConnect
 * call. Before that, each query returns a default (false, "" or MIN_MTU), and writes, disconnects,
 * release and init do nothing. Once created, the operator stays in place for the life of this
 * instance.
 */
package com.veldetra.sdk.bluetooth.connect;

import com.veldetra.sdk.callback.impl.poster.ConnectPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * <pre>
 *     desc   : 连接状态帮助类
 * </pre>
 */
public class ConnectStateHelper implements IConnectStateHelper {

    private static final String TAG = "连接状态帮助类--->>>";

    private ConnectStateHelper() {
    }

    private static IConnectStateHelper helper;

    /**
     * Creates the one shared instance lazily on the first call; later calls return the same
     * object.
     */
    public static IConnectStateHelper getHelper() {
        if (null == helper) {
            helper = new ConnectStateHelper();
        }
        return helper;
    }

    private IConnectOperator iConnectOperator;

    static final int MIN_MTU = 20;

    @Override
    public void toStraightConnect(String bleDevice) {
        if (null == iConnectOperator) {
            // StraightConnectPresenter.getOperator also keeps a single instance, so the helper
            // passed here matters only when that instance is first created.
            iConnectOperator = StraightConnectPresenter.getOperator(this);
        }
        iConnectOperator.toConnectDevice(bleDevice);
    }

    @Override
    public boolean isConnectedAndReady() {
        if (null == iConnectOperator) {
            return false;
        }
        return iConnectOperator.isConnectedToDevice();
    }

    @Override
    public void writeBytes(BaseCmd cmd) {
        if (null != iConnectOperator) {
            iConnectOperator.writeDataToDevice(cmd);
        }
    }

    @Override
    public void toDisconnect() {
        if (null != iConnectOperator) {
            iConnectOperator.toDisconnectDevice();
        }
    }

    @Override
    public String getCurrentConnectedMacAddress() {
        if (null != iConnectOperator) {
            return iConnectOperator.getCurrentConnectedMacAddress();
        }
        return "";
    }

    @Override
    public int getSupportMaxByteLen() {
        if (null != iConnectOperator) {
            return iConnectOperator.getSupportMaxByteLen();
        }
        return MIN_MTU;     // 若是没初始化就给个最小包长。防止发数据出错
    }

    @Override
    public void onConnectStart() {
        EventPoster.from(ConnectPoster.class).onConnectStart();
    }

    @Override
    public void onConnecting() {
        EventPoster.from(ConnectPoster.class).onConnecting();
    }

    @Override
    public void onConnected() {
        EventPoster.from(ConnectPoster.class).onConnectSuccess();
    }

    @Override
    public void onConnectFailedByGATT() {
        // A GATT-level failure reaches listeners as the generic onConnectFailed event.
        EventPoster.from(ConnectPoster.class).onConnectFailed();
    }

    @Override
    public void onPhoneBlueToothSwitchClosed() {
        // Turning the phone's Bluetooth off forces the current operator to disconnect, if one
        // exists.
        if (null != iConnectOperator) {
            iConnectOperator.toDisconnectDevice();
        }
    }

    @Override
    public void onPhoneBlueToothSwitchOpen() {

    }

    @Override
    public void release() {
        if (null != iConnectOperator) {
            iConnectOperator.release();
        }
    }

    @Override
    public void init() {
        // There is no operator before the first toStraightConnect, so calling init before then has
        // no effect.
        if (null != iConnectOperator) {
            iConnectOperator.init();
        }
    }
}
