/*
 * Singleton facade over BLEManager. Its private constructor gets the BLEManager instance and
 * registers an internal BLEListener. initBLEAgmHelper must run before incoming bytes are used:
 * until then, received data is dropped. After that, onReceiveData passes the raw bytes through
 * DataAnalyzer.parseData and hands the result to BleAgmListener.onAgmReceive, and state changes go
 * to onConnectChange. Before connecting, connectDevice registers platform-specific notify
 * characteristics and sets the MTU and the default write characteristic. onDestroy clears the
 * analyzer, the listener and the manager. The constructor does not run again, so afterwards the
 * null-checked methods return their fallback values.
 */
package com.rd.rdnordic.main;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.rd.blelibrary.listener.BLEListener;
import com.rd.blelibrary.main.BLEManager;
import com.rd.blelibrary.utils.BLEManagerUtils;
import com.rd.rdnordic.listener.BleAgmListener;
import com.rd.rdnordic.listener.RDWatchPushDialListener;
import com.rd.rdnordic.listener.RDWatchPushFileListener;
import com.rd.rdnordic.platform.jieli.RDJieLiBase;
import com.rd.rdnordic.platform.realtek.RDRealTekBase;
import com.rd.rdutils.LogUtils;

import java.util.UUID;

public class BLEAgmHelper {
    private static final String TAG = BLEAgmHelper.class.getSimpleName();

    /**
     * Platform codes passed to connectDevice. They only choose which notify characteristics
     * setPlatformNotify registers.
     */
    public static final int PLATFORM_RU = 3;//瑞昱
    public static final int PLATFORM_JL = 4;//杰理

    public static final int PLATFORM_RU_8763 = 5;//瑞昱

    /**
     * Instance field initializers run before this body, so bleListener is already non-null here
     * even though it is declared further down.
     */
    private BLEAgmHelper() {
        if (bleManager == null) {
            bleManager = BLEManager.getInstance();
        }
        addBLEListener(bleListener);
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile BLEAgmHelper instance;

    public static BLEAgmHelper getInstance() {
        if (instance == null) {
            synchronized (BLEAgmHelper.class) {
                if (instance == null) {
                    instance = new BLEAgmHelper();
                }
            }
        }
        return instance;
    }

    /**
     * PLATFORM_RU and PLATFORM_RU_8763 register only the RealTek notify characteristic.
     * PLATFORM_JL also adds the JieLi one. Any other value registers nothing, but the connection
     * still goes ahead.
     */
    private void setPlatformNotify(int platform) {
        LogUtils.d("BLEAgmHelper setPlatformNotify() platform:" + platform);
        switch (platform) {
            case PLATFORM_RU:
            case PLATFORM_RU_8763:
                addNotificationUUID(RDRealTekBase.SERVICE_UUID_DEF, RDRealTekBase.NOTIFY_CHAR_UUID_DEF);
                break;
            case PLATFORM_JL:
                addNotificationUUID(RDRealTekBase.SERVICE_UUID_DEF, RDRealTekBase.NOTIFY_CHAR_UUID_DEF);
                addNotificationUUID(RDJieLiBase.SERVICE_UUID_JL, RDJieLiBase.NOTIFY_CHAR_UUID_JL);
                break;
            default:
                break;
        }
    }

    private BLEManager bleManager;
    private BleAgmListener bleAgmListener;


    private DataAnalyzer analysisUtils;

    /**
     * MTU requested on every connectDevice call.
     */
    private final int MTU_SIZE = 206;
    private final BLEListener bleListener = new BLEListener() {
        @Override
        public void onConnectChange(BluetoothDevice device, int state) {
            super.onConnectChange(device, state);
            if (bleAgmListener != null) {
                bleAgmListener.onConnectChange(state);
            }
        }

        @Override
        public void onReceiveData(BluetoothDevice device, UUID uuid, byte[] data) {
            super.onReceiveData(device, uuid, data);

            // Both the listener and the analyzer come from initBLEAgmHelper, so data that arrives
            // before that call or after onDestroy is discarded. The uuid is ignored, so data from
            // every notify characteristic goes to the same parser.
            if (!(bleAgmListener == null || analysisUtils == null))
                bleAgmListener.onAgmReceive(analysisUtils.parseData(data));
        }
    };

    public void addBLEListener(BLEListener bleListener) {
        if (bleManager != null) {
            bleManager.addBLEListener(bleListener);
        }
    }

    public BLEAgmHelper addNotificationUUID(UUID uuidService, UUID uuidNotify) {
        if (bleManager != null) {
            bleManager.addNotificationUUID(uuidService, uuidNotify);
        }
        return this;
    }

    public void cancelWatchPushDialListener() {
        if (analysisUtils != null) {
            analysisUtils.cancelWatchPushDialListener();
        }
    }

    public void cancelWatchPushFileListener() {
        if (analysisUtils != null) {
            analysisUtils.cancelWatchPushFileListener();
        }
    }

    /**
     * Dereferences bleManager without a null check, so it must not be called after onDestroy.
     */
    public void connectBt() {
        bleManager.connectBt();
    }

    /**
     * Returns false only when the manager is gone; otherwise it returns BLEManager.connect's
     * result. Notify UUIDs are registered first so that they are in place when the connection
     * starts.
     */
    public boolean connectDevice(String mac, String name, int platform) {
        if (bleManager == null) //未初始化无法连接
            return false;
        setPlatformNotify(platform);
        // Resets the write characteristic to the RealTek default, replacing any earlier setUUid
        // choice.
        return bleManager.setMtuSize(MTU_SIZE).setDefUUID(RDRealTekBase.SERVICE_UUID_DEF, RDRealTekBase.WRITE_CHAR_UUID_DEF).connect(mac, name);
    }

    public void disconnectDevice() {
        if (bleManager != null) {
            bleManager.disconnect();
        }
    }

    public BluetoothGatt getConnectedBluetoothGatt() {
        if (bleManager != null) {
            return bleManager.getConnectedBluetoothGatt();
        }
        return null;
    }

    public BluetoothDevice getConnectedDevice() {
        if (bleManager != null) {
            return bleManager.getConnectedDevice();
        }
        return null;
    }

    public String getDeviceName() {
        if (bleManager != null) {
            return bleManager.getDeviceName();
        }
        return "";
    }

    public String getDevicesAddress() {
        if (bleManager != null) {
            return bleManager.getDevicesAddress();
        }
        return "";
    }

    public int getMtuSize() {
        if (bleManager != null) {
            return bleManager.getMtuSize();
        }
        // Fallback when the manager is gone. 20 is the usual default BLE payload size, unlike the
        // 206 requested on connect.
        return 20;
    }

    public BluetoothDevice getRemoteDevice(String mac) {
        return BLEManagerUtils.getInstance().getRemoteDevice(mac);
    }

    /**
     * Must be called before received data can be parsed and before the push listeners can be set.
     * A later call replaces both the listener and the analyzer.
     */
    public void initBLEAgmHelper(Context contex, BleAgmListener bleAgmListener) {
        this.bleAgmListener = bleAgmListener;
        this.analysisUtils = new DataAnalyzer(contex, bleAgmListener);
    }

    public boolean isConnectClassicBT(String mac) {
        if (bleManager == null) {
            return false;
        }
        return bleManager.isConnectClassicBT(mac);
    }

    public boolean isConnected() {
        if (bleManager == null) {
            LogUtils.d(TAG + " isConnected bleManager null");
            return false;
        }
        return bleManager.isConnected();
    }

    /**
     * Order matters: the analyzer is shut down and the callback cleared first. The internal
     * listener is then removed while bleManager is still non-null, and only after that is the
     * manager destroyed and nulled.
     */
    public void onDestroy() {
        if (analysisUtils != null) {
            analysisUtils.onDestroy();
            analysisUtils = null;
        }

        bleAgmListener = null;

        removeBLEListener(bleListener);
        if (bleManager != null) {
            bleManager.destroy();
            bleManager = null;
        }
    }

    public void removeBLEListener(BLEListener bleListener) {
        if (bleManager != null) {
            bleManager.removeBLEListener(bleListener);
        }
    }

    public boolean sendData(byte[] data) {
        if (bleManager != null) {
            return bleManager.sendData(data);
        }
        return false;
    }

    /**
     * Requires initBLEAgmHelper to have set a listener, and no onDestroy since; there is no null
     * check.
     */
    public void setSuspendReConnect(boolean isSuspend) {
        bleAgmListener.setSuspendReConnect(isSuspend);
    }

    /**
     * Overrides the default write target until the next connectDevice resets it.
     */
    public void setUUid(UUID uuidService, UUID uuidWrite) {
        if (bleManager != null) {
            bleManager.setDefUUID(uuidService, uuidWrite);
        }
    }

    /**
     * Ignored silently if initBLEAgmHelper has not created the analyzer yet.
     */
    public void setWatchPushDialListener(RDWatchPushDialListener listener) {
        if (analysisUtils != null) {
            analysisUtils.setWatchPushDialListener(listener);
        }
    }

    public void setWatchPushFileListener(RDWatchPushFileListener listener) {
        if (analysisUtils != null) {
            analysisUtils.setWatchPushFileListener(listener);
        }
    }

    public void setSuspendReConnect(boolean isSuspend, boolean authDisconnect) {
        bleAgmListener.setSuspendReConnect(isSuspend, authDisconnect);
    }

    /**
     * Passes a reason code through to BLEManager.disconnect.
     */
    public void disconnectDevice(int reason) {
        if (bleManager != null) {
            bleManager.disconnect(reason);
        }
    }

    /**
     * Writes to an explicit service and characteristic instead of the default write UUID.
     */
    public boolean sendData(UUID uuidService, UUID uuidReceive, byte[] data) {
        if (bleManager != null) {
            return bleManager.sendData(uuidService, uuidReceive, data);
        }
        return false;
    }

    public boolean isConnected(String mac) {
        if (bleManager == null) return false;
        return bleManager.isConnected(mac);
    }

    /**
     * Same sequence as the MAC-based overload, but connects to an already resolved
     * BluetoothDevice.
     */
    public boolean connectDevice(BluetoothDevice device, int platform) {
        if (bleManager == null) //未初始化无法连接
            return false;
        setPlatformNotify(platform);
        return bleManager.setMtuSize(MTU_SIZE).setDefUUID(RDRealTekBase.SERVICE_UUID_DEF, RDRealTekBase.WRITE_CHAR_UUID_DEF).connect(device);
    }
}
