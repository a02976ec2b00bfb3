/*
 * Drives a classic Bluetooth headset link to one tracked device, plus a device scan, through a
 * single process-wide instance. connect and disconnect work as step chains: each call performs the
 * next missing step and returns. The steps are bonding, HFP and A2DP, or their teardown followed
 * by unbonding. The bond and profile callbacks call back into connect or disconnect while the
 * shared ClientStatus still reports connecting or disconnecting, until the chain reaches connected
 * or disconnected. Scanning sets the discovery state, starts adapter discovery and posts a timed
 * cancel, and the discovery callbacks report start, each new address and finish. release must
 * follow init, because it unregisters the receiver that init creates.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import com.veldetra.sdk.bluetooth.bt.biz.receiver.BtReceiver;
import com.veldetra.sdk.bluetooth.connect.PairedDeviceUtils;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

public class BtClient extends BaseBtClient implements IClient, IReceiver {
    /**
     * Created and registered by init, then unregistered and set to null by release, so repeated
     * init calls register it only once.
     */
    private BtReceiver mBtReceiver;
    /**
     * Addresses already reported in the current scan. onBleDeviceFind uses this list to pass each
     * address on once, and both discovery callbacks clear it.
     */
    private final List<String> mDeviceList = new ArrayList<>();

    /**
     * Posted by startScanBTDevice to run after the timeout. It checks the adapter rather than the
     * discovery state, and the discovery state itself is reset only in
     * onBleDeviceDiscoveryFinished.
     */
    private Runnable mCancelDiscoveryRunnable = new Runnable() {
        @Override
        public void run() {
            // Without the Android 12 scan permission the runnable does nothing at all.
            if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN)) return;
            synchronized (mClientStatus) {
                if (mBluetoothAdapter.isDiscovering()) {
                    BLEProtocolUtil.getInstance().writeFile("取消扫描.....");
                    mBluetoothAdapter.cancelDiscovery();
                }
            }
        }
    };


    /**
     * Holds the tracked device, connection state and discovery state, and is also the lock used by
     * every synchronized block in this class.
     */
    private ClientStatus mClientStatus = new ClientStatus();

    /**
     * Private, so instances come only from getInstance.
     */
    private BtClient() {

    }


    @Override
    public void init(BluetoothDevice device) {
        super.init();
        // The tracked device is what isDeviceValid compares incoming callbacks against.
        mClientStatus.setDevice(device);
        if (mBtReceiver == null) {
            mBtReceiver = new BtReceiver();
            mBtReceiver.registerReceiver(mContext);
        }
    }

    @Override
    public void release() {
        super.release();
        mClientStatus.setDevice(null);
        mClientStatus.setDiscoveryState(ClientStatus.DISCOVERY_FINISHED);
        mClientStatus.setConnectionState(ClientStatus.STATE_NONE);
        // Needs a prior init, because mBtReceiver is null until init creates it.
        mBtReceiver.unregisterReceiver(mContext);
        mBtReceiver = null;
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
        // If the tracked device already has a link when the headset proxy arrives, the state
        // becomes connected, so a later connect returns at once.
        if (isConnected()) {
            mClientStatus.setConnectionState(ClientStatus.STATE_CONNECTED);
        }
        getCallBack().onHeadSetServiceFind(bluetoothHeadset, this);
    }

    @Override
    public void connect(BluetoothDevice device) {
        // Worked chain for an unbonded device: connect sets connecting and bonds. BOND_BONDED
        // re-enters and starts HFP. The HFP connected callback re-enters and starts A2DP. The A2DP
        // connected callback re-enters, finds both profiles linked, and sets connected. Java
        // monitors are reentrant, so these nested calls can take this lock again.
        synchronized (mClientStatus) {
            //设备已经处于连接状态
            if (mClientStatus.getConnectionState() == (ClientStatus.STATE_CONNECTED)) {
                BLEProtocolUtil.getInstance().writeFile("当前已连接...");
                return;
            }
            // Profile proxies arrive asynchronously through mProfileServiceListener. The 50 ms
            // sleeps only give that binding a head start, and any exception here, such as an
            // interrupt, is ignored.
            try {
                if (mBluetoothHeadset == null) {
                    mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener, BluetoothProfile.HEADSET);
                    Thread.sleep(50);
                }
                if (mBluetoothA2dp == null) {
                    mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener, BluetoothProfile.A2DP);
                    Thread.sleep(50);
                }
            } catch (Exception e) {
            }
            //连接状态
            if (mClientStatus.getConnectionState() != ClientStatus.STATE_CONNECTING) {
                // Only the first call of a chain logs and records the device; re-entries from
                // callbacks arrive already connecting and skip this block.
                BLEProtocolUtil.getInstance().writeFile("开始连接:" + device);
                mClientStatus.setConnectionState(ClientStatus.STATE_CONNECTING);
                mClientStatus.setDevice(device);
            }
            // Any running discovery is cancelled before the link steps begin.
            if (mBluetoothAdapter.isDiscovering()) mBluetoothAdapter.cancelDiscovery();
            // Whether the device is bonded is decided by an address lookup in PairedDeviceUtils.
            BluetoothDevice pairedDevice = PairedDeviceUtils.getPairedDevice(device.getAddress());
            // Each pass starts at most one step and returns: HFP first, then A2DP, and the state
            // becomes connected only when both report linked. An unbonded device is bonded
            // instead, and onBondStateChanged resumes the chain.
            if (pairedDevice != null) {
                //hfp未连接
                if (!isConnectedHeadset(device)) {
                    BLEProtocolUtil.getInstance().writeFile("开始连接hfp服务");
                    connectHeadSet(device);
                    return;
                }
                //a2dp未连接
                if (!isConnectedA2dp(device)) {
                    BLEProtocolUtil.getInstance().writeFile("开始连接a2dp服务");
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
        // Runs connect's order in reverse: each call drops HFP, then A2DP, then removes the bond.
        // updateHeadSetProxy or updateA2dpProxy re-enter it while the state is disconnecting.
        synchronized (mClientStatus) {
            try {
                if (mBluetoothHeadset == null) {
                    mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener, BluetoothProfile.HEADSET);
                    Thread.sleep(50);
                }
                if (mBluetoothA2dp == null) {
                    mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener, BluetoothProfile.A2DP);
                    Thread.sleep(50);
                }
            } catch (Exception e) {
            }

            if (mClientStatus.getConnectionState() != ClientStatus.STATE_DISCONNECTING) {
                BLEProtocolUtil.getInstance().writeFile("开始断开连接:" + device);
                mClientStatus.setConnectionState(ClientStatus.STATE_DISCONNECTING);
                mClientStatus.setDevice(device);
            }
            if (mBluetoothAdapter.isDiscovering()) mBluetoothAdapter.cancelDiscovery();
            //断开hfp
            if (isConnectedHeadset(device)) {
                // One teardown step per call; the matching profile callback brings the chain back
                // here.
                BLEProtocolUtil.getInstance().writeFile("开始断开hfp服务");
                disConnectHeadSet(device);
                return;
            }
            //断开a2dp
            if (isConnectedA2dp(device)) {
                BLEProtocolUtil.getInstance().writeFile("开始断开a2dp服务");
                disConnectA2dp(device);
                return;
            }
            //解除配对
            removeBondDevice(device);
            // Reached only when neither profile reports linked, so the bond has just been removed.
            BLEProtocolUtil.getInstance().writeFile("断开连接流程已完成");
            mClientStatus.setConnectionState(ClientStatus.STATE_DISCONNECTED);
            //关闭
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            // Both proxies are closed and set to null, so the next connect or disconnect requests
            // them again through getProfileProxy.
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
            mBluetoothHeadset = null;
            mBluetoothA2dp = null;
        }
    }

    @Override
    public boolean isDisconnecting() {
        return mClientStatus.isDisconnecting();
    }

    @Override
    public boolean isConnecting() {
        return mClientStatus.isConnecting();
    }

    @Override
    public boolean isConnected() {
        // Asks the base class about the tracked device, so the answer can differ from
        // getConnectState.
        return super.isConnected(mClientStatus.getDevice());
    }

    @Override
    public boolean isDeviceBonded() {
        return super.isDeviceBonded(mClientStatus.getDevice());
    }

    @Override
    public int getConnectState() {
        return mClientStatus.getConnectionState();
    }

    @Override
    public BluetoothDevice getDevice() {
        return mClientStatus.getDevice();
    }

    @Override
    public void onHeadSetConnectedStateChanged(BluetoothDevice device, int preState, int newState) {
        // Callbacks for any device other than the tracked one are dropped before the callback
        // hears of them.
        if (!isDeviceValid(device)) return;
        getCallBack().onHeadSetProxyChanged(device, preState, newState, this);
        // Intermediate profile states are only forwarded; just connected and disconnected drive
        // the chains.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            updateHeadSetProxy(device, true);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            updateHeadSetProxy(device, false);
        }
    }

    private void updateHeadSetProxy(BluetoothDevice device, boolean connected) {
        if (connected) {
            BLEProtocolUtil.getInstance().writeFile("通话设备已连接:" + device);
        } else {
            BLEProtocolUtil.getInstance().writeFile("通话设备断开连接:" + device);
        }
        synchronized (mClientStatus) {
            // HFP linking during a connect chain continues it toward A2DP. Outside a chain, an HFP
            // link that appears marks the client connected, and one that drops marks it
            // disconnected.
            if (connected) {
                //处于正在连接状态
                if (mClientStatus.isConnecting()) {
                    //开始连接其他两个服务
                    connect(device);
                    return;
                }
                mClientStatus.setConnectionState(ClientStatus.STATE_CONNECTED);
            } else {
                //处于正在断开连接状态
                if (mClientStatus.isDisconnecting()) {
                    //开始断开连接其他服务
                    disconnect(device);
                    // HFP dropping during teardown continues to the A2DP step.
                    return;
                }
                mClientStatus.setConnectionState(ClientStatus.STATE_DISCONNECTED);
            }
        }
    }

    @Override
    public void onA2dpConnectedStateChanged(BluetoothDevice device, int preState, int newState) {
        if (!isDeviceValid(device)) return;
        getCallBack().onA2dpProxyChanged(device, preState, newState, this);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            updateA2dpProxy(device, true);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            updateA2dpProxy(device, false);
        }
    }

    private void updateA2dpProxy(BluetoothDevice device, boolean connected) {
        if (connected) {
            BLEProtocolUtil.getInstance().writeFile("A2dp设备已连接:" + device);
        } else {
            BLEProtocolUtil.getInstance().writeFile("A2dp设备断开连接:" + device);
        }
        synchronized (mClientStatus) {

            // Unlike the headset path, an A2DP change outside a chain leaves the connection state
            // unchanged.
            if (connected) {
                //处于正在连接状态
                if (mClientStatus.isConnecting()) {
                    //开始连接其他两个服务
                    connect(device);
                    return;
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
        if (!isDeviceValid(device)) return;
        getCallBack().onDeviceBondStateChanged(device, state, this);
        synchronized (mClientStatus) {
            // BOND_BONDED during a connect chain resumes it at the HFP step. Losing the bond
            // resets the state to none but keeps the tracked device.
            if (state == BluetoothDevice.BOND_BONDED) {
                //处于正在连接状态
                if (mClientStatus.isConnecting()) {
                    connect(device);
                }
            } else if (state == BluetoothDevice.BOND_NONE) {
                mClientStatus.setConnectionState(ClientStatus.STATE_NONE);
            }
        }
    }

    @Override
    protected boolean isDeviceValid(BluetoothDevice device) {
        return mClientStatus.isAvailable(device);
    }

    @Override
    public void onBleDeviceDiscoveryStarted() {
        synchronized (mClientStatus) {
            // Together the two checks let the start through only when the discovery state is
            // DISCOVERING, which startScanBTDevice sets.
            if (mClientStatus.getDiscoveryState() != ClientStatus.DISCOVERING && !mClientStatus.isConnecting())
                return;
            if (mClientStatus.getDiscoveryState() != ClientStatus.DISCOVERING) return;
            mDeviceList.clear();
            getCallBack().onScanStart(this);
        }
    }

    @Override
    public void onBleDeviceDiscoveryFinished() {
        synchronized (mClientStatus) {
            if (mClientStatus.getDiscoveryState() != ClientStatus.DISCOVERING && !mClientStatus.isConnecting()) return;
            if (mClientStatus.getDiscoveryState() != ClientStatus.DISCOVERING) return;
            mDeviceList.clear();
            // Removing the timeout stops a leftover cancel from cutting short a later scan, since
            // the runnable checks only the adapter.
            mClientStatus.setDiscoveryState(ClientStatus.DISCOVERY_FINISHED);
            HandlerUtil.removeRunnable(mCancelDiscoveryRunnable);
            getCallBack().onScanFinished(this);
        }
    }

    @Override
    public void onBleDeviceFind(BluetoothDevice device) {
        synchronized (mClientStatus) {
            // Unlike the start and finish handlers, found devices are also reported while a
            // connect chain is in progress.
            if (mClientStatus.getDiscoveryState() != ClientStatus.DISCOVERING && !mClientStatus.isConnecting()) return;
            final String deviceAddress = device.getAddress();
            // An empty address skips deduplication, so such a device is reported every time it is
            // found.
            if (!TextUtils.isEmpty(deviceAddress)) {
                if (mDeviceList.contains(deviceAddress)) return;
                mDeviceList.add(deviceAddress);
            }
            BLEProtocolUtil.getInstance().writeFile("找到设备:" + device.getAddress() + " 设备类型:" + device.getBluetoothClass().getMajorDeviceClass());
            getCallBack().onScanDevice(device, this);
        }
    }

    @Override
    public void onBluetoothStateChanged(boolean enable) {

    }

    @Override
    public void onBleAclDisConnected(BluetoothDevice device) {
        if (!isDeviceValid(device)) return;
        getCallBack().onBleAclDisConnected(device);
    }

    @Override
    public void onBleConnectionStateChanged(BluetoothDevice device, int preState, int newState) {

    }


    /**
     * Missing permissions make the call return silently. If the adapter is already discovering,
     * whoever started it, the call changes nothing and posts no timeout.
     */
    @Override
    public void startScanBTDevice(long timeout) {
        if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN))
            return;
        if (!isAndroid6PermissionEnable(mContext, Manifest.permission.ACCESS_FINE_LOCATION))
            return;
        synchronized (mClientStatus) {
            if (mBluetoothAdapter.isDiscovering()) return;
            mClientStatus.setDiscoveryState(ClientStatus.DISCOVERING);
            mBluetoothAdapter.startDiscovery();
            HandlerUtil.postDelayed(mCancelDiscoveryRunnable, timeout);
        }
    }

    @Override
    public void stopScanBTDevice() {
        if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN))
            return;
        synchronized (mClientStatus) {
            // Only a scan running on the adapter is cancelled; the discovery state is left for
            // onBleDeviceDiscoveryFinished to reset.
            if (mBluetoothAdapter.isDiscovering()) {
                BLEProtocolUtil.getInstance().writeFile("取消扫描.....");
                mBluetoothAdapter.cancelDiscovery();
                HandlerUtil.removeRunnable(mCancelDiscoveryRunnable);
            }
        }
    }


    /**
     * The instance is created on the first getInstance call, and JVM class initialization makes
     * that happen once.
     */
    private static final class SingletonHolder {
        private static final BtClient INSTANCE = new BtClient();
    }

    public static BtClient getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
