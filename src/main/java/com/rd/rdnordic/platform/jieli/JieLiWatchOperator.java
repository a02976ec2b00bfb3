/*
 * Runs the JieLi watch library over the shared BLEAgmHelper link. A BLEListener feeds the helper's
 * connection changes (mapped by RDJieLiBase.changeConnectStatus) and JieLi notify-characteristic
 * data into the library. sendDataToDevice writes the library's packets to the JieLi write
 * characteristic. An OnWatchCallback turns library events into SystemInitListener and
 * WatchUpdateListener calls. The constructor first reports a disconnect to clear earlier upgrade
 * state, then registers with the helper and reports an existing connection, and only then stores
 * the listeners and registers the callback.
 */
package com.rd.rdnordic.platform.jieli;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.jl_bt_ota.util.JL_Log;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.rd.blelibrary.listener.BLEListener;
import com.rd.rdnordic.main.BLEAgmHelper;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;

import java.util.UUID;

/**
 * 杰理平台的watch对象
 */
final class JieLiWatchOperator extends WatchOpImpl {
    private static final String TAG = "c";
    private SystemInitListener initListener;
    private WatchUpdateListener updateListener;
    /**
     * Set at field initialization, so it is already available when the constructor body runs
     * clearFirmwareState.
     */
    private final BLEAgmHelper agmHelper = BLEAgmHelper.getInstance();
    final private BLEListener bleListener = new BLEListener() {
        @Override
        public void onConnectChange(final BluetoothDevice device, int status) {
            super.onConnectChange(device, status);

            int connectStatus = RDJieLiBase.changeConnectStatus(status);
            JL_Log.d("JL_OTA==>", "onConnectChange connectStatus:" + connectStatus);
            LogUtils.d(TAG + " onConnectChange connectStatus: " + connectStatus);
            notifyBtDeviceConnection(device, connectStatus);
        }

        @Override
        public void onReceiveData(final BluetoothDevice device, final UUID uuid,
                                  final byte[] value) {
            super.onReceiveData(device, uuid, value);
            if (uuid != null) {
                if (uuid.equals(RDJieLiBase.NOTIFY_CHAR_UUID_JL)) {
                    notifyReceiveDeviceData(device, value);
                    JL_Log.d("JL_OTA==>", "onReceiveData device:" + device.getAddress() + "  UUID:" + uuid + "  bytes:" + ByteUtils.byteToString(value));
                }
            }
        }
    };
    private final OnWatchCallback watchCallback = new OnWatchCallback() {
        @Override
        public void onConnectStateChange(BluetoothDevice device, int state) {
            // Any state other than 1 is reported to the init listener as an init failure.
            if (state != 1) {
                LogUtils.i(TAG + "  onConnectStateChange CONNECTION_OK");
                notifyWatchSystemInit(false);
            }
        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {
            // A mandatory upgrade is reported to the init listener first, then counts as init
            // success, then as unfinished firmware, so the manager sets all three of its related
            // flags.
            LogUtils.i(TAG + "  onMandatoryUpgrade");
            if (initListener != null) {
                initListener.onMandatoryUpgrade();
            }
            notifyWatchSystemInit(true);
            if (updateListener != null) {
                updateListener.onFirmwareUpdateUnfinished();
            }
        }

        @Override
        public void onResourceUpdateUnfinished(BluetoothDevice device) {
            LogUtils.i(TAG + "  onResourceUpdateUnfinished");
            // An unfinished resource update still counts as a finished system init.
            notifyWatchSystemInit(true);
            if (updateListener != null) {
                updateListener.onResourceUpdateUnfinished();
            }
        }

        @Override
        public void onWatchSystemInit(int reasonCode) {
            // Reason code 0 means success; any other code, for example 2, is reported as init
            // failure.
            notifyWatchSystemInit(reasonCode == 0);
            LogUtils.i(TAG + "  onWatchSystemInit  code:" + reasonCode);
        }
    };


    public JieLiWatchOperator(Context context, int maxReceivedCapacity, WatchUpdateListener updateListener, SystemInitListener initListener) {
        super(maxReceivedCapacity);
        //清除升级中的状态
        clearFirmwareState();
        agmHelper.addBLEListener(bleListener);
        initLog(context);
        notifyConnectionIfConnected();
        this.updateListener = updateListener;
        this.initListener = initListener;
        registerOnWatchCallback(watchCallback);
    }

    /**
     * 通知断开，以清除固件升级状态
     */
    private void clearFirmwareState() {
        if (agmHelper == null || agmHelper.getConnectedDevice() == null) {
            return;
        }
        LogUtils.d(TAG + " clearFirmwareUnfinished");
        notifyBtDeviceConnection(agmHelper.getConnectedDevice(), 0);
    }

    /**
     * Reports status 1 (connected) only when the helper says it is connected and also returns a
     * device.
     */
    private void notifyConnectionIfConnected() {
        if (agmHelper == null || !agmHelper.isConnected()) {
            return;
        }
        if (getConnectedDevice() != null) {
            notifyBtDeviceConnection(getConnectedDevice(), 1);
        }

    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return agmHelper == null ? null  :agmHelper.getConnectedDevice();
    }

    @Override
    public void release() {
        // The library is released first, then the watch callback and the helper listener are
        // detached.
        super.release();
        unregisterOnWatchCallback(watchCallback);
        //释放资源
        if (agmHelper != null) {
            agmHelper.removeBLEListener(bleListener);
        }
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] value) {
        if (agmHelper == null) return false;
        // The service and characteristic are passed directly, and the result is the helper's send
        // result; with no helper, nothing is sent and false is returned.
        boolean isSend = agmHelper.sendData(RDJieLiBase.SERVICE_UUID_JL, RDJieLiBase.WRITE_CHAR_UUID_JL, value);
        com.jieli.jl_rcsp.util.JL_Log.d("JL_OTA==>", "sendDataToDevice device:" + device.getAddress() + "" +
                "  bytes:" + ByteUtils.byteToString(value) + "  isSend:" + isSend);
        return isSend;
    }

    public interface WatchUpdateListener {
        void onFirmwareUpdateUnfinished();

        void onResourceUpdateUnfinished();
    }

    public interface SystemInitListener {
        void onWatchSystemInit(boolean isInitOK);

        void onMandatoryUpgrade();
    }

    /**
     * Replaces the init listener given at construction, so the listener installed by
     * JieLiWatchManager stops receiving events.
     */
    public void setOnWatchSystemInitListener(SystemInitListener updateListener) {
        this.initListener = updateListener;
    }

    private void initLog(Context context) {
        if (context != null) {
            com.jieli.jl_rcsp.util.JL_Log.setTagPrefix("JLRcspOp");
            com.jieli.jl_rcsp.util.JL_Log.configureLog(context, false, false);
        }
    }

    private void notifyWatchSystemInit(boolean isInit) {
        if (initListener != null) {
            initListener.onWatchSystemInit(isInit);
        }
    }
}
