/*
 * Deprecated counterpart of the same connect, disconnect and scan logic, which logs through logger
 * and bases its scan guards on its own discovery state instead of the adapter's. connect and
 * disconnect perform one missing step per call. The bond and profile callbacks re-enter them while
 * ClientStatus shows connecting or disconnecting. Its callbacks act on whatever device they
 * receive, with no check against the tracked device. Every synchronized block locks the
 * ClientStatus instance.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.veldetra.sdk.bluetooth.connect.PairedDeviceUtils;
import com.veldetra.sdk.util.HandlerUtil;

@Deprecated
final class ClientDelegate extends BaseBtClient implements IClient, IReceiver {
    /**
     * Timeout posted by startScanBTDevice. It cancels only while the discovery state is
     * DISCOVERING, so once the scan has finished it does nothing.
     */
    private Runnable mCancelDiscoveryRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN))
                return;
            synchronized (mClientStatus) {
                if (mClientStatus.getDiscoveryState() == ClientStatus.DISCOVERING) {
                    logger.d("取消扫描.....");
                    mBluetoothAdapter.cancelDiscovery();
                }
            }
        }
    };

    /**
     * Holds the device and the states, and serves as the lock for all synchronized blocks in this
     * class.
     */
    private ClientStatus mClientStatus = new ClientStatus();

    @Override
    public void init(BluetoothDevice device) {
        super.init();
        mClientStatus.setDevice(device);
        // The client starts in the connected state if the tracked device already has a link, so
        // connect then returns at once.
        if (isConnected()) {
            mClientStatus.setConnectionState(ClientStatus.STATE_CONNECTED);
        }
    }

    @Override
    public void release() {
        super.release();
        // Resets to no device, finished discovery and no connection.
        mClientStatus.setDevice(null);
        mClientStatus.setDiscoveryState(ClientStatus.DISCOVERY_FINISHED);
        mClientStatus.setConnectionState(ClientStatus.STATE_NONE);
    }



    @Override
    public void setConnectionListener(ConnectionListener connectionListener) {
        super.setConnectionListener(connectionListener);
    }

    @Override
    public void onA2dpFound(BluetoothA2dp bluetoothA2dp) {
        super.onA2dpFound(bluetoothA2dp);
        getCallBack().onA2dpServiceFind(bluetoothA2dp, this);
    }

    @Override
    public void onHeadSetFound(BluetoothHeadset bluetoothHeadset) {
        super.onHeadSetFound(bluetoothHeadset);
        getCallBack().onHeadSetServiceFind(bluetoothHeadset, this);
    }

    @Override
    public void connect(BluetoothDevice device) {
        // Example for a bonded device with nothing linked: the first call sets connecting, starts
        // HFP and returns. The HFP connected callback re-enters and starts A2DP. The A2DP
        // connected callback re-enters, finds both linked, and sets connected.
        synchronized (mClientStatus) {
            //设备已经处于连接状态
            if (mClientStatus.getConnectionState() == (ClientStatus.STATE_CONNECTED)) {
                logger.d("当前已连接...");
                return;
            }
            //连接状态
            if (mClientStatus.getConnectionState() != ClientStatus.STATE_CONNECTING) {
                logger.d("开始连接:" + device);
                mClientStatus.setConnectionState((ClientStatus.STATE_CONNECTING));
                mClientStatus.setDevice(device);
            }
            // Bonding is decided by an address lookup; without a bond the device is bonded, and
            // onBondStateChanged resumes the chain.
            BluetoothDevice pairedDevice = PairedDeviceUtils.getPairedDevice(device.getAddress());
            if (pairedDevice != null) {
                //连接hfp
                if (!isConnectedHeadset(device)) {
                    logger.d("开始连接hfp服务");
                    connectHeadSet(device);
                    return;
                }
                //连接a2dp
                if (!isConnectedA2dp(device)) {
                    logger.d("开始连接a2dp服务");
                    connectA2dp(device);
                    return;
                }
                //连接完成
                mClientStatus.setConnectionState(ClientStatus.STATE_CONNECTED);
            } else {
                //配对
                bondDevice(device);
            }
        }
    }

    @Override
    public void disconnect(BluetoothDevice device) {
        // A client already in the disconnected state ignores the call until something changes that
        // state.
        synchronized (mClientStatus) {

            //设备已经处于断开连接状态
            if (mClientStatus.getConnectionState() == (ClientStatus.STATE_DISCONNECTED)) {
                logger.d("当前已经断开...");
                return;
            }

            if (mClientStatus.getConnectionState() != ClientStatus.STATE_DISCONNECTING) {
                logger.d("开始断开连接:" + device);
                mClientStatus.setConnectionState((ClientStatus.STATE_DISCONNECTING));
                mClientStatus.setDevice(device);
            }
            //断开hfp
            if (isConnectedHeadset(device)) {
                logger.d("开始断开hfp服务");
                disConnectHeadSet(device);
                return;
            }
            //断开a2dp
            if (isConnectedA2dp(device)) {
                logger.d("开始断开a2dp服务");
                disConnectA2dp(device);
                return;
            }
            //解除配对
            removeBondDevice(device);
            // The bond is gone at this point; profile proxies are left as they are.
            logger.d("断开连接流程已完成");
            mClientStatus.setConnectionState(ClientStatus.STATE_DISCONNECTED);
        }
    }

    @Override
    public boolean isDisconnecting() {
        return mClientStatus.getConnectionState() == ClientStatus.STATE_DISCONNECTING;
    }

    @Override
    public boolean isConnecting() {
        return mClientStatus.getConnectionState() == ClientStatus.STATE_CONNECTING;
    }

    @Override
    public boolean isConnected() {
        // Reflects the base class's view of the tracked device, not connectionState.
        return super.isConnected(mClientStatus.getDevice());
    }

    @Override
    public boolean isDeviceBonded() {
        return super.isDeviceBonded(mClientStatus.getDevice());
    }

    @Override
    public int getConnectState() {
        return 0;
    }

    @Override
    public BluetoothDevice getDevice() {
        return mClientStatus.getDevice();
    }

    @Override
    public void onHeadSetConnectedStateChanged(BluetoothDevice device, int preState, int newState) {
        // Forwarded for every device, tracked or not; only connected and disconnected drive the
        // chains.
        getCallBack().onHeadSetProxyChanged(device, preState, newState, this);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            updateHeadSetProxy(device, true);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            updateHeadSetProxy(device, false);
        }
    }

    private void updateHeadSetProxy(BluetoothDevice device, boolean connected) {
        if (connected) {
            logger.d("通话设备已连接:" + device);
        } else {
            logger.d("通话设备断开连接:" + device);
        }
        // Outside a chain, a link appearing or dropping leaves the connection state unchanged
        // here.
        synchronized (mClientStatus) {
            if (connected) {
                //处于正在连接状态
                if (mClientStatus.isConnecting()) {
                    //开始连接其他两个服务
                    connect(device);
                }
            } else {
                //处于正在断开连接状态
                if (mClientStatus.isDisconnecting()) {
                    //开始断开连接其他服务
                    disconnect(device);
                }
            }
        }
    }

    @Override
    public void onBleConnectionStateChanged(BluetoothDevice device, int preState, int newState) {

    }

    @Override
    public void onA2dpConnectedStateChanged(BluetoothDevice device, int preState, int newState) {
        getCallBack().onA2dpProxyChanged(device, preState, newState, this);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            updateA2dpProxy(device, true);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            updateA2dpProxy(device, false);
        }
    }

    private void updateA2dpProxy(BluetoothDevice device, boolean connected) {
        if (connected) {
            logger.d("A2dp设备已连接:" + device);
        } else {
            logger.d("A2dp设备断开连接:" + device);
        }
        // The same rules as the headset path: continue a chain, otherwise leave the state alone.
        synchronized (mClientStatus) {

            if (connected) {
                //处于正在连接状态
                if (mClientStatus.isConnecting()) {
                    //开始连接其他两个服务
                    connect(device);
                }
            } else {
                //处于正在断开连接状态
                if (mClientStatus.isDisconnecting()) {
                    //开始断开连接其他服务
                    disconnect(device);
                }
            }
        }
    }

    @Override
    public void onBondStateChanged(BluetoothDevice device, int state) {
        // Forwarded for any device before the state is examined.
        getCallBack().onDeviceBondStateChanged(device, state, this);
        synchronized (mClientStatus) {
            if (state == BluetoothDevice.BOND_BONDED) {
                //处于正在连接状态
                if (mClientStatus.isConnecting()) {
                    connect(device);
                }
            } else if (state == BluetoothDevice.BOND_NONE) {
                // Losing the bond also clears the tracked device, so getDevice returns null
                // afterwards.
                mClientStatus.setDevice(null);
                mClientStatus.setConnectionState(ClientStatus.STATE_NONE);

            }
        }
    }

    @Override
    public void onBluetoothStateChanged(boolean enable) {

    }

    @Override
    public void onBleDeviceDiscoveryStarted() {
        synchronized (mClientStatus) {
            // Scan events are reported only while this client's own scan is marked DISCOVERING.
            if (mClientStatus.getDiscoveryState() != ClientStatus.DISCOVERING) return;
            getCallBack().onScanStart(this);
        }
    }

    @Override
    public void onBleDeviceDiscoveryFinished() {
        synchronized (mClientStatus) {
            if (mClientStatus.getDiscoveryState() != ClientStatus.DISCOVERING) return;
            // Resetting the state lets the next startScanBTDevice begin, and removing the timeout
            // keeps it from firing during a later scan.
            mClientStatus.setDiscoveryState(ClientStatus.DISCOVERY_FINISHED);
            HandlerUtil.removeRunnable(mCancelDiscoveryRunnable);
            getCallBack().onScanFinished(this);
        }
    }

    @Override
    public void onBleDeviceFind(BluetoothDevice device) {
        synchronized (mClientStatus) {
            // No address deduplication here: each report of a device reaches the callback.
            if (mClientStatus.getDiscoveryState() != ClientStatus.DISCOVERING) return;
            logger.d("找到设备:" + device.getAddress());
            getCallBack().onScanDevice(device, this);
        }
    }

    @Override
    public void onBleAclDisConnected(BluetoothDevice device) {

    }

    @Override
    public void startScanBTDevice(long timeout) {
        if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN))
            return;
        if (!isAndroid6PermissionEnable(mContext, Manifest.permission.ACCESS_FINE_LOCATION))
            return;
        synchronized (mClientStatus) {
            // The guard uses this client's state, so a repeated start during its own scan neither
            // restarts discovery nor posts a second timeout.
            if (mClientStatus.getDiscoveryState() == ClientStatus.DISCOVERING) return;
            mClientStatus.setDiscoveryState(ClientStatus.DISCOVERING);
            // If the adapter refuses to start, the state is rolled back so a later start is not
            // blocked, and no timeout is posted.
            if (!mBluetoothAdapter.startDiscovery()) {
                mClientStatus.setDiscoveryState(ClientStatus.DISCOVERY_FINISHED);
                return;
            }
            HandlerUtil.postDelayed(mCancelDiscoveryRunnable, timeout);
        }
    }

    @Override
    public void stopScanBTDevice() {
        // Without the scan permission the call returns without cancelling anything.
        if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN))
            return;
        synchronized (mClientStatus) {
            // Cancelling and removing the timeout depend on discoveryState; only the finished
            // callback or a refused start resets that state.
            if (mClientStatus.getDiscoveryState() == ClientStatus.DISCOVERING) {
                logger.d("取消扫描.....");
                mBluetoothAdapter.cancelDiscovery();
                HandlerUtil.removeRunnable(mCancelDiscoveryRunnable);
            }
        }
    }
}
