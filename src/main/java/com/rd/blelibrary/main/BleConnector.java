/*
 * Drives one BLE GATT connection through a fixed chain of delayed Handler messages. connect()
 * stores the device, and postConnect() arms a 60 s timeout (1000) and opens GATT (1001). The first
 * STATE_CONNECTED callback schedules service discovery (1003), whose success schedules
 * notification setup (1004), whose success schedules the MTU request (1005); either MTU outcome
 * schedules 1006, which cancels the timeout and reports state 3. Discovery or notification failure
 * and the timeout all end in disconnect() with a reason code, and GATT callbacks are routed to the
 * helper objects and to the listener dispatcher. init() must run before any connect call, because
 * every helper and the handler are created there.
 */
package com.rd.blelibrary.main;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import app.callback.ConnectListener2;
import app.callback.DataListener;
import app.callback.ScanListener2;
import com.rd.blelibrary.listener.BLEListener;
import com.rd.blelibrary.utils.BLEManagerUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;

/**
 * Receives its own GATT callbacks, because connectGatt is given this instance, so the fields below
 * are written both from the handler's looper thread and from Bluetooth callback threads.
 */
abstract class BleConnector extends BluetoothGattCallback {
    private final String TAG = "BluetoothBLE";

    private BluetoothDevice device;
    private BluetoothGatt mGatt;
    private String deviceName = "";
    private String deviceAddress = "";
    /**
     * Set by postConnect and cleared by the first connected callback or by disconnect; while true,
     * a drop schedules a reconnect (1002) instead of a teardown.
     */
    private boolean isBinding = false;
    /**
     * 连接状态 -1未连接 0已断开 1连接中 2已连接 3配对成功
     */
    private int connectState = -1;
    /**
     * Starts at -100, which no state uses, so the first sendConnectChange call always reaches
     * listeners.
     */
    private int oldConnectState = -100;

    private BleEventHandler handler;
    private BLEListenerDispatcher listenerManager;
    private BLEManagerUtils bleManagerUtils;

    private BLEServiceDiscoverer bleDiscoverServices;
    /**
     * Discovery success moves to notification setup after 100 ms; failure tears the link down with
     * reason 3.
     */
    private final ScanListener2 bleDiscoverServicesListener = new ScanListener2() {
        @Override
        public void onComplete() {
            LogUtils.d(TAG + "  onDiscoverServicesComplete()");
            sendAndClearHandlerDelayed(1004, 100);
        }

        @Override
        public void onFail(int errorCode) {
            LogUtils.w(TAG + "  onDiscoverServicesFail() errorCode:" + errorCode);
            disconnect(3);
        }
    };

    private BLENotifier bleNotification;
    /**
     * Waits 1000 ms after notifications are enabled before the MTU request (1005) is sent.
     */
    private final DataListener bleSetNotifyListener = new DataListener() {
        @Override
        public void onComplete() {
            LogUtils.d(TAG + "  onSetNotifyComplete()");
            sendAndClearHandlerDelayed(1005, 1000);
        }

        @Override
        public void onFail(int errorCode) {
            LogUtils.w(TAG + "  onSetNotifyFail() errorCode:" + errorCode);
            disconnect(4);
        }
    };

    private MtuRequester bleRequestMtu;
    /**
     * MTU failure is not fatal: both outcomes schedule 1006, so the link still reaches state 3
     * with whatever payload size the requester then reports.
     */
    private final ConnectListener2 bleRequestMtuListener = new ConnectListener2() {
        @Override
        public void onComplete() {
            LogUtils.d(TAG + "  onRequestMtuComplete()");
            sendAndClearHandlerDelayed(1006, 100);
        }

        @Override
        public void onFail(int errorCode) {
            LogUtils.w(TAG + "  onRequestMtuFail() errorCode:" + errorCode);
            sendAndClearHandlerDelayed(1006, 100);
        }
    };

    private BleSender bleSend;

    /**
     * Calls the adapter's hidden getConnectionState through reflection; if the adapter reports
     * connected and BLUETOOTH_CONNECT is granted, it scans bonded devices and decides by whether
     * the given address contains the connected device's address. Any reflection exception is
     * printed and yields false.
     */
    public boolean isConnectClassicBT(String address) {
        if (TextUtils.isEmpty(address)) return false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method m = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
            m.setAccessible(true);
            if ((Integer) m.invoke(adapter) == BluetoothAdapter.STATE_CONNECTED) {
                if (ActivityCompat.checkSelfPermission(bleManagerUtils.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                int i = devices.size();
                for (BluetoothDevice ad : devices) {
                    Method isConnected = ad.getClass().getDeclaredMethod("isConnected");
                    m.setAccessible(true);
                    if ((Boolean) isConnected.invoke(ad)) {
                        LogUtils.d(TAG + " STATE_CONNECTED");
                        // Only the first bonded device that reports connected decides the result;
                        // later ones are never checked.
                        return address.contains(ad.getAddress());
                    }
                    String bluetoothName = ad.getName();
                    String bluetoothAddress = ad.getAddress();
                }
            }
            LogUtils.d(TAG + " STATE_UNCONNECT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks the system for the GATT profile state of the stored device instead of reading
     * connectState, so this can be true while the handshake is still short of state 3.
     */
    protected boolean isConnected() {
        if (device == null) {
            LogUtils.d(TAG + " isConnected device null");
            return false;
        }
        if (bleManagerUtils == null) {
            LogUtils.d(TAG + " isConnected bleManagerUtils null");
            return false;
        }
        BluetoothManager bluetoothManager = bleManagerUtils.getBluetoothManager();
        if (bluetoothManager != null) {
            int state = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT);
            LogUtils.d(TAG + " isConnected: " + (state == BluetoothProfile.STATE_CONNECTED));
            return state == BluetoothProfile.STATE_CONNECTED;
        }
        LogUtils.d(TAG + " isConnected mBluetoothManager null");
        return false;
    }

    /**
     * 清空device设备
     */
    private void clearDeviceInfo() {
        if (device != null) {
            device = null;
        }
        deviceAddress = "";
        deviceName = "";
    }

    /**
     * Synchronized so that teardown from a callback thread and from the handler cannot interleave.
     * The cache refresh must run before close(), while mGatt is still valid; afterwards each
     * helper is told of the disconnect, and postConnect calls onReady on them again for the next
     * attempt.
     */
    private synchronized void mGattClose() {
        LogUtils.v(TAG + "  mGattClose()");
        if (mGatt != null) {
            refreshCache();
            mGatt.disconnect();
        }
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
        if (bleSend != null)
            bleSend.reset();
        if (bleDiscoverServices != null)
            bleDiscoverServices.onDisconnected();
        if (bleNotification != null)
            bleNotification.onDisconnected();
        if (bleRequestMtu != null)
            bleRequestMtu.onDisconnected();
    }

    /**
     * 连接设备的后期处理工作
     */
    private boolean postConnect() {
        // A refused connect also wipes the device and name that connect() just stored, so the
        // caller has to call connect again.
        if (mGatt != null) {//上一个连接还没释放，则先释放并返回失败
            mGattClose();
            clearDeviceInfo();
            return false;
        }
        if (bleDiscoverServices != null)
            bleDiscoverServices.onReady();
        if (bleNotification != null)
            bleNotification.onReady();
        if (bleRequestMtu != null)
            bleRequestMtu.onReady();
        isBinding = true;

        if (handler != null) {
            LogUtils.i("BLE连接状态 postConnect()  deviceName:" + deviceName + "  deviceAddress:" + deviceAddress);
            //60秒未完成连接，强制断开连接
            sendAndClearHandlerDelayed(1000, 60 * 1000);

            // After 100 ms, message 1001 calls connectGatt on the handler's thread.
            sendAndClearHandlerDelayed(1001, 100);
        } else {
            LogUtils.e("Error! postConnect() handler == null" + " " + " deviceName:" + deviceName + "  deviceAddress:" + deviceAddress);
        }
        return true;
    }


    /**
     * 清除GATT服务缓存
     */
    private synchronized Boolean refreshCache() {
        // Invokes the hidden BluetoothGatt.refresh method; the result stays false when mGatt is
        // null or reflection throws.
        Boolean needRefresh = false;
        try {
            if (mGatt != null) {
                Method localMethod = mGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    needRefresh = (Boolean) localMethod.invoke(mGatt);
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return needRefresh;
    }

    /**
     * 发送指定事件
     */
    private void sendAndClearHandlerDelayed(int what, long delayMillis) {
        // Removing first means a repeated code restarts its delay instead of queuing twice;
        // sending 1000 twice leaves one timeout, 60 s after the later call. It does nothing when
        // init left handler null.
        if (handler != null) {
            handler.removeMessages(what);
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    /**
     * 连接状态变化的广播
     *
     * @param connectState 连接状态
     */
    private void sendConnectChange(int connectState) {
        // The field is always updated, but listeners hear only real changes: two -1 reports in a
        // row notify once.
        this.connectState = connectState;
        if (oldConnectState != connectState) {
            LogUtils.v("oo- connectState=" + connectState);
            oldConnectState = connectState;
            if (listenerManager != null)
                listenerManager.onConnectChange(device, connectState);
        }
    }

    /**
     * 注册设备连接的回调
     */
    protected void addBLEListener(BLEListener listener) {
        if (listenerManager != null)
            listenerManager.addListener(listener);
    }

    public BLENotifier getBleNotification() {
        return bleNotification;
    }

    /**
     * 取消注册设备连接的回调
     */
    protected void removeBLEListener(BLEListener listener) {
        if (listenerManager != null)
            listenerManager.removeListener(listener);
    }

    protected void setMtuSET(int mtu) {
        if (bleRequestMtu != null)
            bleRequestMtu.setMtuSize(mtu);
    }

    /**
     * This replaces the stored device with the one for the given address, even when it returns
     * false; an address that the adapter cannot parse makes getRemoteDevice throw.
     */
    public boolean isConnected(String deviceAddress) {
        if (bleManagerUtils == null)
            return false;
        device = bleManagerUtils.getAdapter().getRemoteDevice(deviceAddress);
        if (device == null)
            return false;
        BluetoothManager mBluetoothManager = bleManagerUtils.getBluetoothManager();
        if (mBluetoothManager != null)
            return mBluetoothManager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
        return false;
    }

    /**
     * Unlike the address overload, an empty name is accepted and stored as an empty string; only
     * an empty address is rejected with state -1.
     */
    protected boolean connect(BluetoothDevice device) {
        LogUtils.v("connect()");
        if (device == null) {
            LogUtils.e("connect() device == null");
            sendConnectChange(-1);
            return false;
        }
        String deviceAddress = device.getAddress();
        String deviceName = device.getName();
        if (StringUtils.isEmpty(deviceAddress)) {
            LogUtils.e("connect() deviceAddress.isEmpty()");
            sendConnectChange(-1);
            return false;
        }
        if (StringUtils.isEmpty(deviceName))
            deviceName = "";

        this.device = device;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        return postConnect();
    }

    /**
     * 连接设备
     */
    protected boolean connect(String deviceAddress, String deviceName) {
        LogUtils.v("connect()");
        // Both address and name must be non-empty here, otherwise state -1 is reported and nothing
        // is scheduled.
        if (StringUtils.isEmpty(deviceAddress) || StringUtils.isEmpty(deviceName)) {
            LogUtils.e("connect() deviceAddress.isEmpty() or deviceName.isEmpty()");
            sendConnectChange(-1);
            return false;
        }
        if (bleManagerUtils == null) {
            sendConnectChange(-1);
            return false;
        }
        device = bleManagerUtils.getAdapter().getRemoteDevice(deviceAddress);
        if (device == null) {
            sendConnectChange(-1);
            return false;
        }
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        return postConnect();
    }

    /**
     * On API 23 and later, schedules message 1007 for two seconds later; on older versions it does
     * nothing.
     */
    protected void connectBt() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtils.d(TAG + " connectBt");
            sendAndClearHandlerDelayed(1007, 2000);
        }
    }


    /**
     * 断开蓝牙连接
     * 1、销毁
     * 2、非绑定状态下连接成功
     * 3、发现服务失败
     * 4、设置推送开关失败
     * 5、超时断开
     */
    protected void disconnect(int disconnectState) {
        LogUtils.w("BLE连接状态 调用disconnect " + disconnectState);
        // isBinding is cleared before teardown so a disconnect callback that still arrives is not
        // turned into a reconnect; clearing all messages stops a pending timeout, reconnect or
        // handshake step from reviving the link.
        isBinding = false;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        mGattClose();
        sendConnectChange(-1);
        clearDeviceInfo();
    }

    /**
     * Holds the context weakly; once it is collected, every message is dropped. It runs on the
     * looper taken in init, so init must be called on a thread that has a Looper.
     */
    private class BleEventHandler extends Handler {
        WeakReference<Context> ctx;

        public BleEventHandler(Looper looper, Context context) {
            super(looper);
            this.ctx = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = ctx.get();
            if (context == null)
                return;
            switch (msg.what) {
                case 1006://连接成功连接
                    // Stops the 60 s timeout armed in postConnect, because the handshake is
                    // finished.
                    handler.removeMessages(1000);//取消超时断开
                    // The sender then splits writes by the negotiated payload size.
                    if (bleSend != null && bleRequestMtu != null)
                        bleSend.setMtuSize(bleRequestMtu.getPayloadSize());

                    LogUtils.d("oo- AUTHENTICATED MAC:" + deviceAddress);
                    sendConnectChange(3);
                    break;
                case 1000://请求超时回调到这，发送断开
                    disconnect(5);
                    break;
                case 1005://请求MTU
                    if (bleRequestMtu != null)
                        bleRequestMtu.start(mGatt);
                    break;
                case 1004://设置通知
                    if (bleNotification != null)
                        bleNotification.startNotify(mGatt);
                    break;
                case 1003://发现服务
                    if (bleDiscoverServices != null) {
                        bleDiscoverServices.startDiscovery(mGatt);
                    }
                    break;
                case 1001://先通讯
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        LogUtils.v(TAG + " TRANSPORT_LE");
                        // autoConnect is false, so the system makes one direct attempt;
                        // TRANSPORT_LE keeps a dual-mode device from being reached over classic
                        // Bluetooth.
                        mGatt = device.connectGatt(context, false, BleConnector.this, BluetoothDevice.TRANSPORT_LE);
                    } else {
                        mGatt = device.connectGatt(context, false, BleConnector.this);
                    }
                    // State 1 is reported as soon as the request is issued, before any callback
                    // arrives.
                    sendConnectChange(1);
                    break;
                case 1002://循环到这，重连接
                    // Reuses the existing handle instead of opening a new one; this runs only
                    // after a drop while isBinding was true.
                    if (mGatt != null) {
                        LogUtils.v("oo- hanReconnect");
                        mGatt.connect();
                    }
                    break;
                case 1007:
                    if (!isConnectClassicBT(deviceAddress)) {
                        LogUtils.d(TAG + " ClassicBT not connect");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            LogUtils.d(TAG + " TRANSPORT_BREDR");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取当前连接状态
     */
    protected int getConnectState() {
        return connectState;
    }

    protected BleSender getBLESend() {
        return bleSend;
    }

    protected int getMtuSize() {
        // Falls back to 20 bytes, the payload of the default 23-byte ATT MTU less its 3-byte
        // header, when no requester exists.
        return bleRequestMtu != null ? bleRequestMtu.getPayloadSize() : 20;
    }

    protected BluetoothDevice getConnectedDevice() {
        // The device is returned only while the system reports its GATT profile connected.
        if (isConnected())
            return device;
        return null;
    }

    protected BluetoothGatt getConnectedBluetoothGatt() {
        return mGatt;
    }

    protected String getDeviceName() {
        return deviceName;
    }

    protected String getDevicesAddress() {
        // Prefers the address of the live GATT device and falls back to the stored address when
        // the handle, its device or its address is missing.
        if (mGatt == null)
            return deviceAddress;
        if (mGatt.getDevice() == null)
            return deviceAddress;
        String macAddress = mGatt.getDevice().getAddress();
        if (StringUtils.isEmpty(macAddress))
            macAddress = deviceAddress;
        return macAddress;
    }

    /**********************
     * ↓↓↓↓↓↓ Init ↓↓↓↓↓↓
     **********************************/
    protected void init() {
        // If the shared context is null, every helper stays null and most methods below turn into
        // null-guarded no-ops.
        bleManagerUtils = BLEManagerUtils.getInstance();
        Context context = bleManagerUtils.getContext();
        if (context != null) {
            handler = new BleEventHandler(Looper.myLooper(), context);
            bleDiscoverServices = new BLEServiceDiscoverer(context, bleDiscoverServicesListener);
            bleRequestMtu = new MtuRequester(context, bleRequestMtuListener);
            bleNotification = new BLENotifier(context, bleSetNotifyListener);
            bleSend = new BleSender(context);
            listenerManager = new BLEListenerDispatcher();
        } else {
            LogUtils.e("Error! BLEManager() context == null 《请调用 " + BLEManagerUtils.class.getSimpleName() + ".init() 初始化。》");
        }
    }

    /**
     * 断开连接
     */
    protected void onDestroy() {
        // Listeners are cleared before disconnect(1), so the final -1 change goes to an empty
        // dispatcher.
        if (bleSend != null)
            bleSend.release();
        if (listenerManager != null) {
            listenerManager.clearListeners();
        }
        disconnect(1);
    }
    /*****************↑↑↑↑↑↑ Init ↑↑↑↑↑↑***********************/

    // 连接状态监听
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // Events from any handle other than the current one are disconnected and closed, so a
        // stale connection cannot reach the state machine.
        boolean sameGatt = BLEManagerUtils.getInstance().isSameGattAndNoNull(mGatt, gatt);
        LogUtils.i("oo- BLE连接状态 " + "  isBinding:" + isBinding + "   status:" + status + "   newState:" + newState + "  isNordic:" + sameGatt);
        if (sameGatt) {
            mGatt = gatt;
            switch (newState) {
                case BluetoothProfile.STATE_DISCONNECTED://断开回调
                    // A drop before the first connected callback retries after 1 s; the 60 s
                    // timeout still bounds how long these retries go on.
                    if (isBinding && handler != null) {
                        sendAndClearHandlerDelayed(1002, 1000);
                    } else {//断开手环 不重连
                        // An unbound drop closes the handle, reports state 0 and forgets the
                        // device without trying again.
                        mGattClose();
                        sendConnectChange(0);
                        clearDeviceInfo();
                    }
                    break;

                case BluetoothProfile.STATE_CONNECTED://连接回调
                    // Clearing isBinding here makes any later drop a full teardown; a connect
                    // event that arrives when no binding is pending is rejected with reason 2.
                    if (isBinding) {
                        isBinding = false;
                        sendConnectChange(2);
                        // Service discovery starts one second after the link comes up.
                        sendAndClearHandlerDelayed(1003, 1000);
                    } else {
                        disconnect(2);
                    }
                    break;
            }
        } else if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        LogUtils.v("oo- onServicesDiscovered() status：" + status);
        LogUtils.OutLogD(gatt);
        boolean sameGatt = BLEManagerUtils.getInstance().isSameGattAndNoNull(mGatt, gatt);
        if (sameGatt) {//绑定新的通讯
            // A null handle leaves mGatt as it was, but the status is still handed on.
            if (gatt == null) {
                LogUtils.v("oo- onServicesDiscovered() gatt == null");
            } else {
                mGatt = gatt;
            }
            if (bleDiscoverServices != null) {
                // The discoverer judges the status and calls back the discovery listener, which
                // drives the next step or the reason-3 disconnect.
                bleDiscoverServices.onStateChanged(gatt, status);
            }
            if (bleSend != null) {
                // The sender gets the current handle once services are known, before it is used
                // for writes.
                bleSend.onServicesDiscovered(mGatt);
            }
        } else {
            LogUtils.w("oo- onServicesDiscovered() isSameGattAndNoNull false");
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }
    }

    //Notifiy通知
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // Only notifications with a device, a UUID and non-empty data reach listeners; anything
        // else is dropped silently.
        if (gatt == null || characteristic == null)
            return;
        BluetoothDevice device = gatt.getDevice();
        UUID uuid = characteristic.getUuid();
        byte[] data = characteristic.getValue();
        if (device == null || uuid == null ||
                data == null || StringUtils.isEmpty(uuid.toString()) || data.length == 0)
            return;
        if (listenerManager != null)
            listenerManager.onReceiveData(device, uuid, data);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        if (bleNotification != null)
            bleNotification.onDescriptorResult(gatt, descriptor, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        if (bleSend != null)
            bleSend.onWriteComplete(status, characteristic);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        LogUtils.v("BluetoothBLE  onMtuChanged() mtu:" + mtu + "  status:" + status);
        if (bleRequestMtu != null) {
            // Listeners hear of the MTU change only when the requester accepts the result; the
            // dispatcher is given mGatt rather than the callback's handle.
            if (bleRequestMtu.handleResult(gatt, mtu, status)) {
                if (listenerManager != null)
                    listenerManager.onMtuChange(mGatt, mtu, status);
            }
        }
    }
}
