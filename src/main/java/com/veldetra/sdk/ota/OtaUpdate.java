/*
 * Runs an OTA firmware upgrade over one of two transports: the default BLE delegate, or an SPP
 * delegate chosen for package type 7 when the connected MAC maps to a paired device.
 * startOtaUpgrade picks the delegate and checks the connection and data. It then hands the bytes
 * to setPackageInfo, registers mOtaCallBack with ListenerRouter once, and queues an upgrade-status
 * query. Device replies come back through mOtaCallBack and go to whichever delegate mDelegate
 * holds at that moment; the delegate answers with commands sent directly or posted through the
 * main-looper Handler. stopOtaUpgrade and reset unregister the listener and reset the delegate, so
 * mDelegate and isOtaUpgradeStatus are the state every path shares.
 */
package com.veldetra.sdk.ota;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.bluetooth.connect.PairedDeviceUtils;
import com.veldetra.sdk.callback.biz.OtaStatusCallBack;
import com.veldetra.sdk.callback.impl.listener.OtaStatusListener;
import com.veldetra.sdk.callback.impl.poster.OtaStatusPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.protocol.wrapper.OtaCmdWrapper;
import com.veldetra.sdk.spp.ISppDelegate;
import com.veldetra.sdk.spp.SppDelegate;
import com.veldetra.sdk.util.LogUtil;

/**
 * OTA升级
 */
public class OtaUpdate {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(OtaUpdate.class);

    /**
     * Guards registerOtaCallBack so the listener is registered at most once per session; reset
     * clears it so the next start registers again.
     */
    private boolean isOtaUpgradeStatus; //是否已注册OTA状态监听

    private static final int WHAT_EXCHANGE = 0;
    private static final int WHAT_STOP_UPGRADE = 2;
    private static final int WHAT_UPGRADE_STATUS = 4;

    public boolean isUpgrading() {
        // Reports the state of the currently selected delegate, so the answer can change after
        // startOtaUpgrade swaps mDelegate.
        return mDelegate.isSync();
    }

    public void resume() {
        mDelegate.resume();
    }

    private OtaUpdateCallBack mOtaUpdateCallBack;

    public void setOtaUpdateCallBack(OtaUpdateCallBack otaUpdateCallBack) {
        this.mOtaUpdateCallBack = otaUpdateCallBack;
    }

    private void registerOtaCallBack() {
        ListenerRouter.from(OtaStatusListener.class).setCallBack(mOtaCallBack);
    }

    private void unregisterOtaCallBack() {
        ListenerRouter.from(OtaStatusListener.class).setCallBack(null);
    }

    /**
     * Bound to the main looper, so every delayed command from sendMessage is built and sent on the
     * main thread; msg.what selects the command in otaUpgrade.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            otaUpgrade(msg.what);
        }
    };

    private void sendMessage(int what, long delay) {
        mHandler.sendEmptyMessageDelayed(what, delay);
    }

    public void startOtaUpgrade(OtaBean bean) {
        // 类型7走SPP通道升级
        if (bean != null && bean.getType() == 7) {
            // If no paired device is found for the current MAC, even a type 7 package falls back
            // to the BLE delegate.
            BluetoothDevice device = PairedDeviceUtils.getPairedDevice(DeviceManager.getInstance().getCurrentConnectedMacAddress());
            if (device == null) {
                mDelegate = bleOtaDelegate;
            } else {
                // A still-connected SPP delegate is kept. Otherwise a new one replaces mDelegate,
                // after the old instance's connection is released.
                if (!isSppDelegateConnected()) {
                    if (mDelegate instanceof SppOtaDelegate) {
                        ((SppOtaDelegate) mDelegate).mDelegate.release();
                    }
                    // On connect success, startOtaUpgrade re-enters with the same bean; the SPP
                    // link is now connected, so it passes to data checks and the status query.
                    // Only then is the read thread started.
                    mDelegate = new SppOtaDelegate(device, new SppDelegate.CallBack() {
                        @Override
                        public void onSppConnectSuccess() {
                            startOtaUpgrade(bean);
                            if (mDelegate instanceof SppOtaDelegate) {
                                ((SppOtaDelegate) mDelegate).mDelegate.startReadThread();
                            }
                        }

                        @Override
                        public void onSppConnectFail() {
                            logger.e("设备未连接，升级失败");
                            mDelegate.onError(-1, true);
                            EventPoster.from(OtaStatusPoster.class).onStopUpgrade(-1);
                        }
                    });
                }
            }
        } else {
            mDelegate = bleOtaDelegate;
        }
        // The callback is copied into the delegate on each start, so a later setOtaUpdateCallBack
        // only takes effect on the next start.
        mDelegate.setCallBack(mOtaUpdateCallBack);
        // Only the BLE path requires BLEManager to be connected; an SPP delegate is checked
        // separately below.
        if (mDelegate == bleOtaDelegate && !BLEManager.getInstance().isConnected()) {
            logger.e("设备未连接，升级失败");
            mDelegate.onError(-1, false);
        } else {
            // An unconnected SPP link is connected here and the method ends; the upgrade continues
            // from onSppConnectSuccess.
            if (mDelegate instanceof SppOtaDelegate && !((SppOtaDelegate) mDelegate).mDelegate.isConnected()) {
                ((SppOtaDelegate) mDelegate).mDelegate.connect();
            } else {
                if (bean == null) {
                    logger.e("无数据");
                    mDelegate.onError(-2, false);
                } else {
                    if (bean.getValues() == null || bean.getValues().length == 0) {
                        logger.e("无数据");
                        mDelegate.onError(-2, false);
                    } else {
                        // A second start while the delegate is syncing resumes the running
                        // transfer and leaves its package info unchanged.
                        if (mDelegate.isSync()) {
                            logger.e("正在更新中...");
                            mDelegate.resume();
                            return;
                        }
                        logger.d("开始升级.....");
                        mDelegate.setPackageInfo(bean.getValues(), bean.getType());
                        if (!isOtaUpgradeStatus) {
                            logger.d("注册监听.....");
                            registerOtaCallBack();
                            isOtaUpgradeStatus = true;
                        }
                        logger.d("开始查询升级状态");
                        // After 500 ms the status query is sent; the reply arrives as
                        // onUpgradeStatus and is passed to the delegate.
                        sendMessage(WHAT_UPGRADE_STATUS, 500);
                    }
                }
            }
        }
    }

    /**
     * Resets local state first, then sends the stop command through BLEManager after 100 ms, but
     * only while BLE is connected; this holds even when the SPP delegate is active.
     */
    public void stopOtaUpgrade() {
        logger.d("取消OTA升级 stop");
        reset();
        if (BLEManager.getInstance().isConnected()) {
            sendMessage(WHAT_STOP_UPGRADE, 100);
        }
    }

    /**
     * Returns false whenever the BLE delegate is active.
     */
    private boolean isSppDelegateConnected() {
        if (!(mDelegate instanceof SppOtaDelegate)) {
            return false;
        }
        return ((SppOtaDelegate) mDelegate).mDelegate.isConnected();
    }

    private void otaUpgrade(int mWhat) {
        switch (mWhat) {
            case WHAT_EXCHANGE:
                logger.d("开始查询分包信息");
                // The SPP path uses 900 for both send and receive lengths; BLE uses the
                // device-reported maximum for both.
                int length = mDelegate instanceof SppOtaDelegate ? getSppLength() : DeviceManager.getInstance().getSupportMaxByteLen();
                mDelegate.sendData(OtaCmdWrapper.subcontractingInfoExchange(length, length).getData());
                break;
            case WHAT_STOP_UPGRADE:
                logger.d("停止升级...");
                BLEManager.getInstance().stopUpgrade();
                break;
            case WHAT_UPGRADE_STATUS:
                logger.d("查询升级状态...");
                mDelegate.sendData(OtaCmdWrapper.upgradeStatus().getData());
                break;
        }
    }

    /**
     * For SppOtaDelegate, mDelegate.reset also releases the SPP connection.
     */
    private void reset() {
        if (isOtaUpgradeStatus) {
            unregisterOtaCallBack();
            logger.d("解除注册监听.....");
            isOtaUpgradeStatus = false;
        }
        mDelegate.reset();
        logger.d("reset...");
    }

    private int getSppLength() {
        return 900;
    }

    /**
     * Each callback forwards to the delegate current at call time, so replies follow a transport
     * swap made by startOtaUpgrade.
     */
    private final OtaStatusCallBack mOtaCallBack = new OtaStatusCallBack() {

        @Override
        public void onSubcontractingInfoExchange(int maxSendLen, int maxReceiveLen) {
            logger.d("分包信息交互,maxSendLen = " + maxSendLen + ",maxReceiveLen = " + maxReceiveLen);
            // The SPP delegate stores the negotiated send length; its CMD_START_UPGRADE passes it
            // on, where BLE uses the device-reported maximum instead.
            if (mDelegate instanceof SppOtaDelegate) {
                ((SppOtaDelegate) mDelegate).maxLen = maxSendLen;
            }
            mDelegate.onSubcontractingInfoExchange(maxSendLen, maxReceiveLen);
        }

        @Override
        public void onStartUpgrade(int fileType, int maxLen, int timeOut) {
            logger.d("启动升级,maxLen = " + fileType + ",pkg = " + maxLen + ",timeOut = " + timeOut);
            mDelegate.onStartUpgrade(fileType, maxLen, timeOut);
        }

        @Override
        public void onStopUpgrade(int result) {
            logger.d("停止升级,result = " + result);
            mDelegate.onStopUpgrade(result);
        }

        @Override
        public void onGroupCheck(int result, int errorCount, int[] data) {
            mDelegate.onGroupCheck(result, errorCount, data);
        }

        @Override
        public void onUpgradeNotification(int result, int model, int allPackageCount) {
            logger.d("升级结果通知,result = " + result + ",fileType = " + model + ",fileLen = " + allPackageCount);
            mDelegate.onUpgradeNotication(result, model, allPackageCount);
        }

        @Override
        public void onUpgradeStatus(int status) {
            logger.d("更新状态:" + status);
            mDelegate.onUpgradeStatus(status);
        }

        @Override
        public void onUpgradeChanged(int index, int eachGroupPackageCount, int fileType, int remainingPackageCount) {
            logger.d("当前正在升级,尝试继续升级");
            logger.d("上一次更新数据为: maxLen " + index + "  packagecount:" + eachGroupPackageCount + "  startIndex:" + fileType + " dataLength:" + remainingPackageCount);
            mDelegate.onUpgradeChanged(index, eachGroupPackageCount, fileType, remainingPackageCount);
        }
    };

    //ble升级委托
    private final OtaDelegate bleOtaDelegate = new OtaDelegate() {

        @Override
        public void sendData(byte[] data) {
            sendData(data, false);
        }

        @Override
        public void sendData(byte[] data, boolean isUpgradeCmd) {
            // Upgrade packets are wrapped and written through DeviceManager with a 10 ms pause
            // after each; other commands go raw through customCmd.
            if (isUpgradeCmd) {
                DeviceManager.getInstance().write(OtaCmdWrapper.upgradeData(data));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                    ignored.printStackTrace();
                }
            } else {
                BLEManager.getInstance().customCmd(data);
            }
        }

        @Override
        public void onFailSendMax() {
            OtaUpdate.this.stopOtaUpgrade();
        }

        @Override
        public void CMD_GROUP_CHECK() {
            sendData(OtaCmdWrapper.groupCheck().getData());
        }

        @Override
        public void CMD_UPGRADE_STATUS() {
            // Status and exchange queries are deferred 500 ms through the Handler, whereas group
            // check and start are written immediately.
            OtaUpdate.this.sendMessage(WHAT_UPGRADE_STATUS, 500);
        }

        @Override
        public void CMD_START_UPGRADE(int maxPackageLen, int pkg) {
            sendData(OtaCmdWrapper.startUpgrade(maxPackageLen, pkg, DeviceManager.getInstance().getSupportMaxByteLen()).getData());
        }

        @Override
        public void CMD_SUBCONTRACTING_INFO_EXCHANGE() {
            OtaUpdate.this.sendMessage(WHAT_EXCHANGE, 500);
        }

        @Override
        public void stopUpgrade() {
            OtaUpdate.this.stopOtaUpgrade();
        }

        @Override
        public void CMD_UPGRADE_NOTIFICATION() {
            // On BLE, reset runs before the notification is written, since BLE reset does not
            // close the link.
            OtaUpdate.this.reset();
            sendData(OtaCmdWrapper.upgradeNotification().getData());
        }
    };

    //SppOta升级委托
    private final class SppOtaDelegate extends OtaDelegate {

        /**
         * Shadows the outer mDelegate; inside this class the name refers to the SPP connection,
         * not the OTA delegate.
         */
        private ISppDelegate mDelegate;
        public int maxLen;

        public SppOtaDelegate(BluetoothDevice device, SppDelegate.CallBack callBack) {
            super(true);
            mDelegate = new SppDelegate(device, callBack);
        }

        @Override
        public void sendData(byte[] data) {
            sendData(data, false);
        }

        @Override
        public void sendData(byte[] data, boolean isUpgradeCmd) {
            if (isUpgradeCmd) {
                // Same pacing as BLE: each wrapped upgrade packet is followed by a 10 ms sleep on
                // the calling thread.
                mDelegate.writeByte(OtaCmdWrapper.upgradeData(data).getData());
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                    ignored.printStackTrace();
                }
            } else {
                mDelegate.writeByte(data);
            }
        }

        @Override
        public void reset() {
            super.reset();
            // Releasing here closes the SPP link, so later writes need a new connect.
            mDelegate.release();
        }

        @Override
        public void onFailSendMax() {
            OtaUpdate.this.stopOtaUpgrade();
        }

        @Override
        public void CMD_GROUP_CHECK() {
            mDelegate.writeByte(OtaCmdWrapper.groupCheck().getData());
        }

        @Override
        public void CMD_UPGRADE_STATUS() {
            OtaUpdate.this.sendMessage(WHAT_UPGRADE_STATUS, 500);
        }

        @Override
        public void CMD_START_UPGRADE(int maxPackageLen, int pkg) {
            // maxLen is 0 until onSubcontractingInfoExchange stores the negotiated send length.
            mDelegate.writeByte(OtaCmdWrapper.startUpgrade(maxPackageLen, pkg, maxLen).getData());
        }

        @Override
        public void CMD_SUBCONTRACTING_INFO_EXCHANGE() {
            OtaUpdate.this.sendMessage(WHAT_EXCHANGE, 500);
        }

        @Override
        public void stopUpgrade() {
            OtaUpdate.this.stopOtaUpgrade();
        }

        @Override
        public void CMD_UPGRADE_NOTIFICATION() {
            // Written before reset because reset releases the SPP link; reversing the order would
            // write on a released connection.
            mDelegate.writeByte(OtaCmdWrapper.upgradeNotification().getData());
            OtaUpdate.this.reset();
        }
    }

    /**
     * Starts on the BLE delegate; startOtaUpgrade replaces it per package.
     */
    private OtaDelegate mDelegate = bleOtaDelegate;

}
