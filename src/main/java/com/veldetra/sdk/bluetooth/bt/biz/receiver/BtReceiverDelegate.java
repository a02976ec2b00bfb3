/*
 * Receives Bluetooth system events through the IBtReceiverAction callbacks, logs each one and
 * passes most of them on to the BtClient singleton. Each callback looks up BtClient.getInstance()
 * at the moment it is called, so this relay keeps no state of its own. Pairing requests and ACL
 * connections are only logged and go no further. Headset and A2DP changes are forwarded to
 * BtClient methods with different names, with the device and both states passed in the order
 * received.
 */
package com.veldetra.sdk.bluetooth.bt.biz.receiver;

import android.bluetooth.BluetoothDevice;

import com.veldetra.sdk.bluetooth.bt.biz.client.BtClient;
import com.veldetra.sdk.util.LogUtil;

public class BtReceiverDelegate implements IBtReceiverAction {
    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(BtClient.class);

    private BtReceiverDelegate() {

    }

    /**
     * Returns the one shared instance. It is created when SingletonHolder is first loaded, and
     * class initialization runs only once even if several threads make the first call, so no
     * locking is needed.
     */
    public static BtReceiverDelegate getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onBluetoothStateChanged(boolean state) {
        BtClient.getInstance().onBluetoothStateChanged(state);
        logger.d("蓝牙状态改变:" + state);
    }

    @Override
    public void onBleDeviceDiscoveryStarted() {
        logger.d("搜索服务开启中");
        BtClient.getInstance().onBleDeviceDiscoveryStarted();
    }

    @Override
    public void onBleDeviceDiscoveryFinished() {
        logger.d("搜索服务结束");
        BtClient.getInstance().onBleDeviceDiscoveryFinished();
    }

    @Override
    public void onBleDeviceFind(BluetoothDevice device) {
        // Logs the address and major device class, then forwards the device object unchanged.
        logger.d("搜索找到设备:" + device.getAddress() + " 设备类型:"+device.getBluetoothClass().getMajorDeviceClass());

        BtClient.getInstance().onBleDeviceFind(device);
    }

    @Override
    public void onBleParingRequest(BluetoothDevice device) {
        // Only logged: no PIN is supplied and BtClient is not told about the request.
        logger.d("发起pin码请求:" + device);
    }


    @Override
    public void onBleBondStateChanged(BluetoothDevice device, int bondState) {
        logger.d("设备绑定:" + device + " 绑定状态:" + bondState);
        BtClient.getInstance().onBondStateChanged(device, bondState);
    }

    @Override
    public void onBleAclConnected(BluetoothDevice device) {
        // Only logged, whereas the matching disconnect below is forwarded to BtClient.
        logger.d("远程服务已连接" + device);

    }

    @Override
    public void onBleAclDisConnected(BluetoothDevice device) {
        logger.d("远程服务断开连接" + device);
        BtClient.getInstance().onBleAclDisConnected(device);
    }

    @Override
    public void onBleConnectionStateChanged(BluetoothDevice device, int oldState, int newState) {
        logger.d("蓝牙连接状态改变:" + device + " 状态:" + newState + " oldState" + oldState);
        BtClient.getInstance().onBleConnectionStateChanged(device, oldState, newState);
    }

    @Override
    public void onBleHeadConnectionStateChanged(BluetoothDevice device, int oldState, int newState) {
        logger.d("headset连接状态改变:" + device + " 状态:" + newState + " oldState" + oldState);
        BtClient.getInstance().onHeadSetConnectedStateChanged(device,oldState,newState);
    }

    @Override
    public void onBleA2dpConnectionStateChanged(BluetoothDevice device, int oldState, int newState) {
        logger.d("a2dp连接状态改变:" + device + " 状态:" + newState + " oldState" + oldState);
        BtClient.getInstance().onA2dpConnectedStateChanged(device,oldState,newState);
    }

    private static final class SingletonHolder {
        private final static BtReceiverDelegate INSTANCE = new BtReceiverDelegate();
    }

}
