/*
 * Connects to a device directly by address without bonding, using one shared instance created by
 * getOperator. Its hooks forward connection start, connecting and GATT failure to the state
 * helper, while the ready case goes through the parent's handling.
 */
package com.veldetra.sdk.bluetooth.connect;

import com.veldetra.sdk.util.LogUtil;

/**
 * <pre>
 *     desc   : 直接连接的管理：不绑定
 * </pre>
 */
class StraightConnectPresenter extends CommonConnectPresenter {
    private static final String TAG = "直接连接管理--->>>";

    private static IConnectOperator mIConnectOperator;

    private StraightConnectPresenter(IConnectStateHelper helper) {
        super(helper);
    }

    public static IConnectOperator getOperator(IConnectStateHelper helper) {
        // The helper argument is used only when the instance is first built; later calls return
        // the existing operator with its original helper.
        if (null == mIConnectOperator) {
            mIConnectOperator = new StraightConnectPresenter(helper);
        }
        return mIConnectOperator;
    }

    @Override
    protected void callOnConnectStart() {
        mIConnectStateHelper.onConnectStart();
    }

    @Override
    protected void callOnConnecting() {
        mIConnectStateHelper.onConnecting();
    }

    @Override
    protected void callOnConnectFailedByGATT() {
        mIConnectStateHelper.onConnectFailedByGATT();
    }

    @Override
    protected void callOnConnectedAndReady(String bleDevice) {
        super.callOnConnectedAndReady(bleDevice);
    }

    @Override
    public void toConnectDevice(String bleDevice) {
        LogUtil.i(TAG + "[StraightConnectPresenter] to connect device, bleDevice is " + bleDevice);
        // Only the one-argument form connects here; the two-argument toConnectDevice stays the
        // parent's empty method.
        connect(bleDevice);
    }
}
