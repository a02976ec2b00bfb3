/*
 * Adapts the byte-level connection base to the IConnectOperator interface. Disconnecting,
 * readiness checks, writes and the current address are forwarded to inherited methods. The MTU is
 * kept in SDKLocalData, so getSupportMaxByteLen reads back whatever onChangeMtu last stored. When
 * a connection is ready, it records the device, resets both multi-pack parsers and then tells the
 * shared state helper.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.text.TextUtils;

import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.MultiPackParseUtil;
import com.veldetra.sdk.util.parser.base.NewBaseMultiPackParser;

/**
 * <pre>
 *     desc   : 通用的连接管理
 * </pre>
 */
abstract class CommonConnectPresenter extends BytesDataConnect implements IConnectOperator {

    private static final String TAG = "通用的连接管理--->>>";

    IConnectStateHelper mIConnectStateHelper;

    CommonConnectPresenter(IConnectStateHelper helper) {
        mIConnectStateHelper = helper;
    }

    @Override
    protected void callOnConnectedAndReady(String bleDevice) {
        // The device is saved and both parser singletons are reset before onConnected runs, so
        // listeners see a connection whose parse state is already cleared.
        SDKLocalData.getInstance().saveLastConnectedDeviceInfo(bleDevice);
        MultiPackParseUtil.getInstance().resetParam();
        NewBaseMultiPackParser.getInstance().resetParam();
        mIConnectStateHelper.onConnected();
    }

    @Override
    public void toConnectDevice(String bleDevice, boolean hasBtPair) {

    }

    @Override
    public void toConnectDevice(String bleDevice) {

    }

    @Override
    public void toDisconnectDevice() {
        disConnect();
    }

    @Override
    public boolean isConnectedToDevice() {
        return isConnectedAndReady();
    }

    @Override
    public void writeDataToDevice(BaseCmd cmd) {
        addCmdData(cmd);
    }

    @Override
    public String getCurrentConnectedMacAddress() {
        String address = getCurrentDevice();
        // A null or empty address becomes "", so callers never receive null from here.
        return TextUtils.isEmpty(address) ? "" : address;
    }

    @Override
    protected void onChangeMtu(int mtu) {
        LogUtil.d("onChangeMtu = " + mtu);
        SDKLocalData.getInstance().setMtu(mtu);
    }

    @Override
    public int getSupportMaxByteLen() {
        // Returns the value onChangeMtu last saved, unchanged.
        int mtu = SDKLocalData.getInstance().getMtu();
        LogUtil.d("getSupportMaxByteLen = " + mtu);
        return mtu;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void init() {
        super.init();
    }
}
