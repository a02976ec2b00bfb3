/*
 * Runs the JieLi OTA manager over the shared BLEAgmHelper connection rather than a GATT link of
 * its own. A BLEListener registered in the constructor passes the helper's connection changes
 * (mapped by RDJieLiBase.changeConnectStatus), MTU changes and JieLi notify-characteristic data
 * into the manager. sendDataToDevice sends the manager's outgoing packets back out through the
 * helper to the JieLi write characteristic. Callers run configureOta and then startOTA, which
 * reports the helper's MTU and wraps the caller's callback so the firmware file is deleted once
 * the upgrade stops. release must be called so the singleton helper stops delivering events to
 * this instance.
 */
package com.rd.rdnordic.platform.jieli;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.util.FileUtil;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.rd.blelibrary.listener.BLEListener;
import com.rd.rdnordic.main.BLEAgmHelper;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;

import java.io.File;
import java.util.UUID;

final class JieLiOtaOperator extends BluetoothOTAManager {
    private static final String TAG = "JLOtaOp";
    private final BLEAgmHelper agmHelper;


    /**
     * Added to the singleton helper in the constructor and removed only in release; until then
     * every helper event for any device reaches this manager.
     */
    final private BLEListener bleListener = new BLEListener() {
        @Override
        public void onConnectChange(final BluetoothDevice device, int status) {
            super.onConnectChange(device, status);
            // The helper's status codes differ from the manager's, so they are mapped first: for
            // example 3 becomes 1, 1 or 2 become 3, and anything else becomes 0.
            int connectStatus = RDJieLiBase.changeConnectStatus(status);
            LogUtils.v(TAG + " onConnectChange() connectStatus:" + connectStatus);
            JL_Log.d("JL_OTA==>", "onConnectChange connectStatus:" + connectStatus);
            JieLiOtaOperator.this.onBtDeviceConnection(device, connectStatus);
        }

        @Override
        public void onMtuChange(final BluetoothGatt gatt, final int mtu, final int state) {
            super.onMtuChange(gatt, mtu, state);
            JieLiOtaOperator.this.onMtuChanged(gatt, mtu, state);
        }

        @Override
        public void onReceiveData(final BluetoothDevice device, final UUID uuid,
                                  final byte[] value) {
            super.onReceiveData(device, uuid, value);
            JL_Log.d("JL_OTA==>", "onReceiveData device:" + device.getAddress() + "  UUID:" + uuid);
            // Only data from NOTIFY_CHAR_UUID_JL with a non-null uuid and value is fed to
            // onReceiveDeviceData; notifications from other characteristics are ignored.
            if (uuid == null || value == null) {
                LogUtils.e(TAG + " Error! onReceiveData() null");
                return;
            }
            if (uuid.equals(RDJieLiBase.NOTIFY_CHAR_UUID_JL)) {
                JieLiOtaOperator.this.onReceiveDeviceData(device, value);
                JL_Log.d("JL_OTA==>", "onReceiveData device:" + device.getAddress() + "  UUID:" + uuid + "  bytes:" + ByteUtils.byteToString(value));
            }
        }
    };

    public JieLiOtaOperator(Context context) {
        super(context);
        LogUtils.v(TAG + "()");
        // JieLi OTA library logging, both console and file, is turned off for every new instance.
        configureLog(context, false, false);
        agmHelper = BLEAgmHelper.getInstance();
        agmHelper.addBLEListener(bleListener);
    }

    /**
     * Reports the helper's MTU to the manager as a successful MTU change (state 0), adding 3
     * first, so a helper value of 244 is reported as 247. It does nothing unless the helper has a
     * connected GATT.
     */
    private void updateMtu() {
        if (agmHelper != null) {
            int mtu = agmHelper.getMtuSize();
            BluetoothGatt gatt = getConnectedBluetoothGatt();
            if (gatt != null) {
                LogUtils.d(TAG + "  setTargetDevice() onMtuChanged() mtu:" + mtu);
                onMtuChanged(getConnectedBluetoothGatt(), mtu + 3, 0);
            }
        }
    }

    /**
     * When enableLog is true, the library's log lines are routed back into JL_Log.addLogOutput;
     * with false, no output hook is installed.
     */
    public void configureLog(Context context, boolean enableLog, boolean enableFileLog) {
        JL_Log.setLog(enableLog);
        JL_Log.setIsSaveLogFile(context, enableFileLog);
        if (enableLog) {
            JL_Log.setLogOutput(new JL_Log.ILogOutput() {
                @Override
                public void output(String logInfo) {
                    JL_Log.addLogOutput(logInfo);
                }
            });
        }
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        LogUtils.i("connectBluetoothDevice() Address:" + device.getAddress());
        if (agmHelper != null) {
            // A connect request is only issued when the helper is not already connected to this
            // address. PLATFORM_JL is passed through unchanged.
            if (!agmHelper.isConnected(device.getAddress())) {
                agmHelper.connectDevice(device, BLEAgmHelper.PLATFORM_JL);
            }
        } else {
            LogUtils.e("connectBluetoothDevice() bleAgmHelper == null");
        }
        // Runs whether or not a connect request was issued, so the helper's own reconnect logic
        // stays suspended while the OTA manager drives the link.
        agmHelper.setSuspendReConnect(true);
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        if (agmHelper != null) {
            agmHelper.disconnectDevice();
        } else {
            LogUtils.e("disconnectBluetoothDevice() bleAgmHelper == null");
        }
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        if (agmHelper != null) {
            return agmHelper.getConnectedBluetoothGatt();
        }
        LogUtils.e("getConnectedBluetoothGatt() bleAgmHelper == null");
        return null;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        if (agmHelper != null) {
            LogUtils.d("getConnectedDevice() ==>" + (agmHelper.getConnectedDevice() == null));
            return agmHelper.getConnectedDevice();
        } else {
            LogUtils.e("getConnectedDevice() bleAgmHelper == null");
        }
        return null;
    }

    /**
     * Errors delivered through this hook are dropped; upgrade errors reach the caller only through
     * the wrapped callback's onError.
     */
    @Override
    public void errorEventCallback(BaseError error) {

    }

    @Override
    public void release() {
        // The manager is released first, then the listener is removed from the helper so no
        // further helper events reach this instance.
        super.release();
        //释放资源
        if (agmHelper != null) {
            agmHelper.removeBLEListener(bleListener);
        }
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] value) {
        boolean result = false;
        if (agmHelper == null) {
            result = false;
            LogUtils.e("sendDataToDevice() bleAgmHelper == null");
        } else {
            // The helper's target service and characteristic are set before the write; the result
            // is the helper's send result, and false when there is no helper.
            agmHelper.setUUid(RDJieLiBase.SERVICE_UUID_JL, RDJieLiBase.WRITE_CHAR_UUID_JL);
            result = agmHelper.sendData(RDJieLiBase.SERVICE_UUID_JL, RDJieLiBase.WRITE_CHAR_UUID_JL, value);
        }
        return result;
    }

    @Override
    public void startOTA(IUpgradeCallback upgradeCallback) {
        // The helper's current MTU is reported before the upgrade begins, and the caller's
        // callback is wrapped so a null callback is tolerated and the firmware file is cleaned up
        // on stop.
        updateMtu();
        super.startOTA(new UpgradeCallbackWrapper(upgradeCallback));
    }

    public void configureOta() {
        BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
        // Uses a fixed MTU of 20 with no MTU negotiation, no authentication and no reconnect; the
        // real MTU is reported later through updateMtu.
        configure.setPriority(0)
                .setNeedChangeMtu(false)
                .setMtu(20)
                .setUseAuthDevice(false) //使用安全传输通道
                .setUseReconnect(false);//使用重连机制

        configure(configure);
        // The BLE listener only sees later connection changes, so a link that is already up is
        // reported here as connected (status 1), followed by its MTU.
        if (agmHelper != null && agmHelper.isConnected()) {
            LogUtils.d(TAG + "  configureOTA() onBtDeviceConnection");
            onBtDeviceConnection(agmHelper.getConnectedDevice(), 1);
            updateMtu();
        }
    }

    /**
     * Maps 0 to 0, 1 to 3 and 2 to 1; any other value, such as 5, maps to 0.
     */
    private int convertOtaStatus(int status) {
        int connectStatus;
        switch (status) {
            case 0:
                connectStatus = 0;
                break;
            case 1:
                connectStatus = 3;
                break;
            case 2:
                connectStatus = 1;
                break;

            default:
                connectStatus = 0;
                break;
        }
        return connectStatus;
    }


    /**
     * Passes each upgrade event on to the wrapped callback when it is not null, and adds cleanup
     * to onStopOTA.
     */
    final private class UpgradeCallbackWrapper implements IUpgradeCallback {

        private final IUpgradeCallback callback;

        public UpgradeCallbackWrapper(IUpgradeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onStartOTA() {
            if (callback != null) {
                callback.onStartOTA();
            }
        }

        @Override
        public void onProgress(int type, float progress) {
            if (callback != null) {
                callback.onProgress(type, progress);
            }
        }

        @Override
        public void onStopOTA() {
            if (callback != null) {
                callback.onStopOTA();
            }
            // The file at the firmware path from the manager's options is deleted only after the
            // caller has been told the upgrade stopped; cancel and error paths leave it in place.
            String filePath = getBluetoothOption().getFirmwareFilePath();
            if (filePath != null) {
                FileUtil.deleteFile(new File(filePath));
            }
        }

        @Override
        public void onCancelOTA() {
            if (callback != null) {
                callback.onCancelOTA();
            }
        }

        @Override
        public void onError(BaseError error) {
            if (callback != null) {
                callback.onError(error);
            }

        }

        @Override
        public void onNeedReconnect(String bluetoothAddress, boolean isNewReconnectWay) {
            if (callback != null) {
                callback.onNeedReconnect(bluetoothAddress, isNewReconnectWay);
            }
        }
    }
}
