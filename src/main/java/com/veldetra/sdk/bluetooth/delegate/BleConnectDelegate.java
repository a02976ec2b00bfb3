/*
 * Drives one BLE connection through a fixed sequence and reports each step to a
 * BleConnectStatusCallBack. connect opens a GATT connection, and GattCallback then discovers
 * services and enables notifications through BleConnectUtils.enableService. It then waits for the
 * descriptor write, requests a 512-byte MTU, and moves to Connected only once both the descriptor
 * write and the MTU reply have arrived. Three reusable timeout tasks guard the connect, discovery
 * and disconnect waits. Every failure path goes through pushState(State.Failed), which closes and
 * drops the GATT handle, and connect, disConnect and pushState synchronize on the delegate because
 * GATT callbacks also change this state.
 */
package com.veldetra.sdk.bluetooth.delegate;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;

import com.veldetra.sdk.bluetooth.connect.UUIDConfig;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.BluetoothUtil;
import com.veldetra.sdk.util.HandlerUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.TimeUtil;

import java.util.UUID;

public class BleConnectDelegate {

    private static final LogUtil.Logger logger = new LogUtil.Logger(BleConnectDelegate.class);

    /**
     * Current step of the connection. Failed is both the starting value and the idle state, and
     * connect refuses to start while the state ranks above Failed by State.isLarge.
     */
    public State mState;

    /**
     * Set by whichever of onDescriptorWrite and onMtuChanged runs first; the one that runs second
     * pushes Connected. It is reset to false on every Failed.
     */
    private boolean isLargeMtu = false;

    /**
     * Set by release and cleared by init. While it is true, connect returns without any callback,
     * and a connection that completes late is torn down at once.
     */
    private boolean isBreakConnectState = false;

    public String mAddress;

    private GattCallback mGattCallback;

    public BluetoothDevice mBluetoothDevice;

    /**
     * Handle returned by connectGatt; pushState(Failed) closes it and sets it back to null.
     */
    public BluetoothGatt mBluetoothGatt;

    public BluetoothGattCharacteristic mWriteGattCharacteristic;

    /**
     * Each timeout task is created once and reused: it is posted with a delay when a wait starts
     * and removed when the awaited callback arrives.
     */
    private TimeoutTask.ThreadTask mNoResponseTask;

    private TimeoutTask.ThreadTask mDiscoveryServiceTask;

    private TimeoutTask.ThreadTask mDisconnectTimeOutTask;

    private BleConnectStatusCallBack mConnectStatusCallBack;

    /**
     * Starts in Failed so that the first connect passes the state check; the tasks and the single
     * GattCallback are shared by every later attempt.
     */
    public BleConnectDelegate(BleConnectStatusCallBack callBack) {
        this.mConnectStatusCallBack = callBack;
        mState = State.Failed;
        mNoResponseTask = new ConnectNoRespondThreadTask();
        mDiscoveryServiceTask = new DiscoveryServicesThreadTask();
        mDisconnectTimeOutTask = new DisConnectServiceThreadTask();
        mGattCallback = new GattCallback();
    }

    /**
     * Rejects calls that are off the main thread, use a malformed address or, on API 31+, lack the
     * connect permission; onConnectStop then receives the Reason from checkAddressCanConnect and
     * the state is left unchanged.
     */
    public synchronized void connect(String address) {
        logger.i("[BaseConnect] 准备连接的蓝牙地址 = " + address);
        Reason errorReason = BleConnectUtils.checkAddressCanConnect(address);
        if (errorReason != null) {
            switch (errorReason) {
                case RUN_ON_THREAD:
                    logger.e("[BaseConnect] 拒绝连接：必须在主线程");
                    break;
                case ADDRESS_NOT_LEGAL:
                    logger.e("[BaseConnect] 拒绝连接：非法的蓝牙地址");
                    break;
                case BLE_CONNECT_PERMISSION_DENIED:
                    logger.e("[BaseConnect]" + errorReason.getRemark());
                    break;
            }
            mConnectStatusCallBack.onConnectStop(errorReason);
            return;
        }
        // An attempt already past Failed is not interrupted; the caller gets Reason.Connecting
        // instead.
        if (mState.isLarge(State.Failed)) {//当前连接状态
            logger.e("当前连接状态:" + mState.getRemark());
            mConnectStatusCallBack.onConnectStop(Reason.Connecting);
            return;
        }
        // After release this returns silently, with no onConnectStop and no state change.
        if (isBreakConnectState) {
            logger.d("未调用初始化方法!");
            return;
        }
        mAddress = address;
        logger.i("[BaseConnect] 开始连接 = " + address);
        mConnectStatusCallBack.startConnect(mAddress);
        // Order seen by the listener is startConnect, then Started, then Connecting after
        // connectGatt returns.
        pushState(State.Started);
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        mBluetoothDevice = adapter.getRemoteDevice(address);
        if (mBluetoothDevice == null) {
            mConnectStatusCallBack.onConnectStop(Reason.BLE_DEVICE_NOT_FOUND);
            return;
        }
        // If no onConnectionStateChange arrives within 10 s, ConnectNoRespondThreadTask reports
        // BLE_CONNECT_NO_RESPONSE and fails the attempt.
        TimeoutTask.postDelayRunnable(10000L, mNoResponseTask);
        final Application context = BLEProtocolUtil.getInstance().getApplication();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // autoConnect is false, so this is a direct attempt bounded by the 10 s timer; from
            // API 23 the LE transport is requested explicitly.
            mBluetoothGatt = mBluetoothDevice.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = mBluetoothDevice.connectGatt(context, false, mGattCallback);
        }
        pushState(State.Connecting);
    }

    /**
     * Only a Connected link is disconnected gracefully. In any other state, or with no handle, the
     * state goes straight to Failed, which closes the handle.
     */
    public synchronized void disConnect() {
        if (mBluetoothGatt == null) {
            pushState(State.Failed);
            return;
        }
        if (mState == State.Connected) {
            mBluetoothGatt.disconnect();
            // With Bluetooth off no disconnect callback will come, so the attempt fails at once
            // instead of waiting for the timer.
            if (!BluetoothUtil.isBluetoothOpened()) {
                pushState(State.Failed);
                return;
            }
            // onConnectionStateChange cancels this 5 s task; if it fires,
            // DisConnectServiceThreadTask fails the connection.
            TimeoutTask.postDelayRunnable(5000L, mDisconnectTimeOutTask);
        } else {
            pushState(State.Failed);
        }
    }

    /**
     * Logs the step to file, stores it, and reports it only after the cleanup below, so a listener
     * that sees Failed already finds the handle closed and null. Repeated states are reported
     * again.
     */
    private synchronized void pushState(State state) {
        BLEProtocolUtil.getInstance().writeBlueFile(TimeUtil.formatTime() + " ble连接状态" + state.getRemark());
        logger.d("回调状态:" + state.getRemark());
        this.mState = state;
        if (state == State.Failed) {
            isLargeMtu = false;
            if (mBluetoothGatt != null) {
                // The device cache is refreshed before close so that the next connection does not
                // reuse stale service data.
                BleConnectUtils.refreshDeviceCache(mBluetoothGatt);
                mBluetoothGatt.close();
                mBluetoothGatt = null;
                logger.d("清除gatt数据");
            }
        }
        mConnectStatusCallBack.onConnectingStateChanged(state);
    }

    /**
     * True only after the MTU step has pushed Connected and before any Failed drops the handle.
     */
    public boolean isConnectedAndReady() {
        return mState == State.Connected && mBluetoothGatt != null;
    }

    /**
     * Only sets the flag; it does not disconnect an active link.
     */
    public void release() {
        this.isBreakConnectState = true;
    }

    public void init() {
        this.isBreakConnectState = false;
    }

    /**
     * Sends the MTU request 50 ms later through HandlerUtil rather than from inside the GATT
     * callback. Any exception is printed and dropped, and the answer arrives in onMtuChanged.
     */
    private void readMtuInfo(BluetoothGatt bluetoothGatt) {
        HandlerUtil.postDelayed(() -> {
            try {
                BleConnectUtils.requestMtu(bluetoothGatt, 512);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 50);
    }

    private final class ConnectNoRespondThreadTask extends TimeoutTask.ThreadTask {

        public ConnectNoRespondThreadTask() {
            super("ConnectNoRespondThreadTask");//标识线程名
        }

        @Override
        public void run() {
            super.run();
            //连接超时
            mConnectStatusCallBack.onConnectStop(Reason.BLE_CONNECT_NO_RESPONSE);
            // Both the stop reason and the Failed state are reported, and the Failed state closes
            // the half-open handle.
            pushState(State.Failed);//连接状态转换为失败
        }
    }

    /**
     * Fires when onServicesDiscovered does not arrive within 10 s of a successful discoverServices
     * call.
     */
    private final class DiscoveryServicesThreadTask extends TimeoutTask.ThreadTask {

        public DiscoveryServicesThreadTask() {
            super("DiscoveryServicesThreadTask");
        }

        @Override
        public void run() {
            super.run();
            mConnectStatusCallBack.onConnectStop(Reason.BLE_DISCOVERY_SERVICE_FAILED);
            pushState(State.Failed);
        }
    }

    /**
     * Fires when a graceful disconnect gets no callback within 5 s; it reports the same reason as
     * the discovery timeout.
     */
    private final class DisConnectServiceThreadTask extends TimeoutTask.ThreadTask {

        public DisConnectServiceThreadTask() {
            super("DisConnectServiceThreadTask");
        }

        @Override
        public void run() {
            super.run();
            mConnectStatusCallBack.onConnectStop(Reason.BLE_DISCOVERY_SERVICE_FAILED);
            pushState(State.Failed);
        }
    }

    private final class GattCallback extends BluetoothGattCallback {

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            // Usable payload is the MTU minus the 3-byte ATT header; for example, a granted 512
            // gives 509 bytes per write. onChangeMtu is called only on GATT_SUCCESS.
            int nMtu = mtu - 3;
            logger.d("当前支持的MTU = " + mtu + ",发送数据MTU = " + nMtu + ",status = " + status + ",gatt =" + gatt);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mConnectStatusCallBack.onChangeMtu(nMtu);
            }
            // Connected is pushed whatever the status if the descriptor write has already set the
            // flag. An MTU change that arrives first only sets the flag, so the later descriptor
            // write pushes Connected without making another request.
            if (isLargeMtu) {
                pushState(State.Connected);
            } else {
                isLargeMtu = true;
            }

        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt bluetoothGatt, int status, int newState) {
            logger.d("[BaseConnect:onConnectionStateChange()], status = " + status + ",newState = " + newState + " gatt =" + bluetoothGatt + " address:" + bluetoothGatt.getDevice().getAddress());
            // Any connection callback ends both the no-response wait and the disconnect wait,
            // whatever its outcome.
            TimeoutTask.removeDelayRunnable(mNoResponseTask);
            TimeoutTask.removeDelayRunnable(mDisconnectTimeOutTask);
            // A non-success status fails with only a Failed state callback and no onConnectStop.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                pushState(State.Failed);
                return;
            }
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                // If the handle was already dropped, the callback's gatt is adopted so that
                // pushState(Failed) can refresh and close it.
                if (isBreakConnectState) {
                    logger.d("断连过程中 ble重新连接上了");
                    if (mBluetoothGatt == null) {
                        mBluetoothGatt = bluetoothGatt;
                    }
                    pushState(State.Failed);
                    return;
                }
                logger.d("[BaseConnect:onConnectionStateChange()] 开始寻找服务");
                // If discoverServices returns false, it is retried once 50 ms later, and the
                // attempt fails only when the retry also returns false.
                if (!bluetoothGatt.discoverServices()) {
                    HandlerUtil.postDelayed(() -> {
                        if (!bluetoothGatt.discoverServices()) {
                            pushState(State.Failed);
                        } else {
                            TimeoutTask.postDelayRunnable(10000L, mDiscoveryServiceTask);
                        }
                    }, 50);
                } else {
                    TimeoutTask.postDelayRunnable(10000L, mDiscoveryServiceTask);
                }
            } else {
                // A disconnect, including the end of a graceful disConnect, is reported as Failed,
                // which releases the handle.
                pushState(State.Failed);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            logger.d("[BaseConnect:servicesDiscovered()] " + ",status = " + status + " gatt =" + bluetoothGatt);
            TimeoutTask.removeDelayRunnable(mDiscoveryServiceTask);
            // A discovery error is reported to the caller as BLE_DISCOVERY_SERVICE_FAILED before
            // the state changes.
            if (bluetoothGatt == null || status != BluetoothGatt.GATT_SUCCESS) {
                mConnectStatusCallBack.onConnectStop(Reason.BLE_DISCOVERY_SERVICE_FAILED);
                pushState(State.Failed);
            } else {
                // On success no state is pushed here; the flow continues in onDescriptorWrite once
                // the notification descriptor has been written.
                mWriteGattCharacteristic = BleConnectUtils.enableService(bluetoothGatt);
                if (mWriteGattCharacteristic == null) {
                    mConnectStatusCallBack.onConnectStop(Reason.BLE_ENABLE_DESCRIPTOR_FAILED);
                    pushState(State.Failed);
                }
            }
        }


        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            logger.i("[BaseConnect:onDescriptorWrite()] 连接流程已完成，开始通讯 gatt =" + gatt);
            // Only a successful write to the Client Characteristic Configuration descriptor moves
            // setup forward; any other descriptor or status fails the connection.
            if (status == BluetoothGatt.GATT_SUCCESS && UUIDConfig.UUID_CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {
                // First byte 1 is the notification-enable value, and any other value, such as 2
                // for indications, fails the connection. A value-1 write on a characteristic other
                // than the Nordic notify or Realtek read UUID is ignored.
                if (descriptor.getValue()[0] == 1) {
                    UUID characteristicUuid = descriptor.getCharacteristic().getUuid();
                    if (characteristicUuid != null && (characteristicUuid.equals(UUIDConfig.UUID_NOTIFY_NORDIC)
                            || characteristicUuid.equals(UUIDConfig.UUID_READ_REALTEK))) {
                        // On the first pass the flag is set and the MTU is requested, so Connected
                        // then comes from onMtuChanged.
                        if (!isLargeMtu) {
                            isLargeMtu = true;
                            logger.i("[BaseConnect:onDescriptorWrite()] isLargeMtu");
                            readMtuInfo(gatt);
                        } else {
                            pushState(State.Connected);
                        }
                    }
                } else {
                    mConnectStatusCallBack.onConnectStop(Reason.BLE_ENABLE_DESCRIPTOR_FAILED);
                    pushState(State.Failed);
                    logger.i("[BaseConnect:onDescriptorWrite()] 连接流程已完成，开始通讯 Reason.BLE_ENABLE_DESCRIPTOR_FAILED");
                }
            } else {
                mConnectStatusCallBack.onConnectStop(Reason.BLE_ENABLE_DESCRIPTOR_FAILED);
                pushState(State.Failed);
                logger.i("[BaseConnect:onDescriptorWrite()] 连接流程已完成，开始通讯 Reason.BLE_ENABLE_DESCRIPTOR_FAILED");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            // After setup, write results and incoming notifications are passed straight to the
            // status callback.
            mConnectStatusCallBack.callOnCharacteristicWrite(bluetoothGatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            mConnectStatusCallBack.callOnCharacteristicChanged(bluetoothGatt, characteristic);
        }
    }
}
