/*
 * Runs the notification sequence described below on the Looper of the thread that builds it, with
 * NotifyHandler delivering the retry and timeout messages. Callers queue pairs with
 * addNotification, which also sizes the overall timeout, then call startNotify with the connected
 * gatt. Each descriptor write result comes back through onDescriptorResult and moves the queue on.
 * The queue, the gatt and the started flag are shared by these paths, and onDisconnected resets
 * all three, so pairs must be queued again for the next connection. Every outcome reaches the
 * DataListener as onComplete or onFail.
 */
package com.rd.blelibrary.main;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rd.blelibrary.bean.BLENotificationBean;
import app.callback.DataListener;
import app.config.BleConstants;
import app.gatt.GattCallback;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Enables notifications on the registered characteristics one at a time by writing descriptor
 * BleConstants.DESC. The next entry starts after onDescriptorResult succeeds or MES_NOTIFY fires.
 * When nothing is pending, onComplete is called. onFail codes: 0 no usable UUIDs, 1 retries
 * used up, 2 context gone, 3 overall timeout, 4 gatt null.
 */
final class BLENotifier extends GattCallback {

    // region Constants
    private final int codeGattNull = 0;
    /**
     * These four values are return codes of enableCharacteristic only; they are separate from the
     * onFail codes listed above.
     */
    private final int codeCharNull = 1;
    private final int codeSuccess = 2;
    private final int codeFail = 3;
    /**
     * The 500 ms value serves both as the gap before retrying a failed enable and as each entry's
     * share of the overall timeout.
     */
    private final long notifyDelay = 500;
    // endregion

    // region Variables
    private final NotifyHandler handler;
    private DataListener callback;
    /**
     * Entries keep insertion order and are removed only by onDisconnected. The copy-on-write list
     * lets scans run while new pairs are being added.
     */
    private final CopyOnWriteArrayList<BLENotificationBean> notifications = new CopyOnWriteArrayList<>();

    private BluetoothGatt gatt;

    /**
     * Starts at 0 and is changed only by addNotification, so if no pair was ever added the timeout
     * is posted with no delay.
     */
    private long notifyTimeout = 0;
    private boolean started = false;
    // endregion

    // region Lifecycle
    public BLENotifier(Context context, DataListener callback) {
        this.callback = callback;
        // Looper.myLooper() returns the current thread's Looper, so the notifier must be built on
        // a thread that has one, and all handler work runs on that thread.
        this.handler = new NotifyHandler(Looper.myLooper(), context);
    }
    // endregion

    // region Public API
    public boolean enableNotification(
            UUID serviceUUID,
            UUID characteristicUUID) {
        // This bean is not added to the queue, so onDescriptorResult never matches it and no retry
        // follows a failure.
        BLENotificationBean bean = new BLENotificationBean();
        bean.setEnable(false);
        bean.setServiceUUID(serviceUUID);
        bean.setCharacteristicUUID(characteristicUUID);
        bean.setNotification(false);

        return enableCharacteristic(bean) == codeSuccess;
    }

    public void addNotification(UUID serviceUUID, UUID chaUUID) {
        BLENotificationBean bean = new BLENotificationBean();
        bean.setEnable(false);
        bean.setServiceUUID(serviceUUID);
        bean.setCharacteristicUUID(chaUUID);
        bean.setNotification(false);

        // Duplicate pairs, compared by equals on both UUIDs, are ignored and leave the timeout
        // unchanged.
        if (!isRegistered(bean)) {
            notifications.add(bean);
            // Worked values: 1 entry gives 500, which is raised to 3000; 3 entries give 1500, also
            // raised to 3000; 4 entries give 2000, which is kept; 6 give 3000; 11 give 5500,
            // capped at 5000.
            notifyTimeout = notifications.size() * notifyDelay;
            if (notifyTimeout > 5000) {
                notifyTimeout = 5000;
            } else if (notifyTimeout < 2000) {
                notifyTimeout = 3000;
            }
        }
    }

    private boolean isRegistered(BLENotificationBean bean) {
        if (bean == null) {
            return false;
        }
        if (notifications.isEmpty()) {
            return false;
        }

        for (BLENotificationBean item : notifications) {
            if (item.getServiceUUID().equals(bean.getServiceUUID())
                    && item.getCharacteristicUUID().equals(bean.getCharacteristicUUID())) {
                return true;
            }
        }

        return false;
    }
    // endregion

    // region Notify Flow
    private BLENotificationBean nextPendingNotification() {
        // The first entry not yet marked done, in insertion order, is the one being worked on.
        // Null means every entry is done.
        for (BLENotificationBean item : notifications) {
            if (item != null && !item.isEnable()) {
                return item;
            }
        }
        return null;
    }

    private void processNextNotify() {
        LogUtils.d("handPostNotify");

        BLENotificationBean bean = nextPendingNotification();
        if (bean != null) {
            // A queued MES_NOTIFY means a step is already scheduled, so this call returns instead
            // of starting a second write.
            if (handler.hasMessages(NotifyHandler.MES_NOTIFY)) {
                LogUtils.e("Error! handPostNotify() handler.hasMessages");
                return;
            }
            // A pair with a null UUID fails with code 0 and stays pending, so the sequence halts
            // on it.
            if (!bean.haveAvailableUUID()) {
                LogUtils.e("Error! handPostNotify() not haveAvailableUUID");
                notifyFailure(0);
                return;
            }
            // Counts every attempt on this entry, the first included. Attempts one to three go
            // ahead; the fourth reports code 1 and stops.
            if (bean.isReEnNotifyIndexMaxAndAdd()) {
                notifyFailure(1);
                return;
            }

            LogUtils.d("enableNotification");
            int result = enableCharacteristic(bean);
            switch (result) {
                case codeGattNull:
                    LogUtils.d("enableNotification NOT_TYPE_GATT_NULL");
                    notifyFailure(4);
                    break;
                case codeCharNull:
                    LogUtils.d("enableNotification NOT_TYPE_CHAR_NULL");
                    // A pair the device lacks is marked done and skipped at once. The recursion
                    // goes one level deeper for each missing pair in a row.
                    bean.setEnable(true);
                    processNextNotify();
                    break;
                case codeFail:
                    LogUtils.d("enableNotification NOT_TYPE_FAIL");
                    handler.removeMessages(NotifyHandler.MES_NOTIFY);
                    // Either setCharacteristicNotification or the descriptor write was refused, so
                    // the same entry is tried again after 500 ms.
                    handler.sendEmptyMessageDelayed(NotifyHandler.MES_NOTIFY, notifyDelay);
                    break;
                case codeSuccess:
                    LogUtils.d("enableNotification NOT_TYPE_SUCCESS");
                    handler.removeMessages(NotifyHandler.MES_NOTIFY);
                    // The write was accepted. onDescriptorResult normally cancels this message and
                    // moves on; if it does not, the same entry is tried again after 1 s.
                    handler.sendEmptyMessageDelayed(NotifyHandler.MES_NOTIFY, 1000);
                    break;
            }
        } else {
            finishNotify();
        }
    }

    private void finishNotify() {
        // Cancels the overall timeout so it cannot report code 3 after onComplete.
        if (handler.hasMessages(NotifyHandler.MES_NOTIFY_TIMEOUT)) {
            handler.removeMessages(NotifyHandler.MES_NOTIFY_TIMEOUT);
        }
        if (callback != null) {
            callback.onComplete();
        }
    }
    // endregion

    // region Connection Lifecycle
    public void startNotify(BluetoothGatt gatt) {
        if (gatt == null) {
            LogUtils.e("BLENotification start gatt == null!");
            return;
        }
        // The gatt is stored before the started check, so a repeat call still replaces the gatt
        // that a running sequence uses.
        this.gatt = gatt;

        if (started) {
            LogUtils.e("BLENotification start isStart true");
            return;
        }
        started = true;
        // The overall timeout is posted only if none is pending. enableCharacteristic removes it
        // once a characteristic is found on the device, so it bounds only the wait up to that
        // point.
        if (!handler.hasMessages(NotifyHandler.MES_NOTIFY_TIMEOUT)) {
            handler.sendEmptyMessageDelayed(NotifyHandler.MES_NOTIFY_TIMEOUT, notifyTimeout);
        }

        processNextNotify();
    }

    @Override
    public void onDisconnected() {
        started = false;
        handler.removeMessages(NotifyHandler.MES_NOTIFY);
        handler.removeMessages(NotifyHandler.MES_NOTIFY_TIMEOUT);
        // Queued pairs and their retry counters are dropped, so addNotification must run again
        // before the next startNotify.
        notifications.clear();
        gatt = null;
    }

    @Override
    public void onReady() {
        // Only started is cleared. Entries stay marked done, so a later startNotify finds nothing
        // pending and calls onComplete straight away.
        started = false;
    }

    @Override
    public void onDescriptorResult(
            BluetoothGatt gatt,
            BluetoothGattDescriptor descriptor,
            int status) {
        super.onDescriptorResult(gatt, descriptor, status);

        LogUtils.v(
                "oo- onDescriptorWrite()  "
                        + (status == BluetoothGatt.GATT_SUCCESS)
                        + " "
                        + descriptor.getCharacteristic().getUuid().toString()
                        + " "
                        + ByteUtils.byteToString(descriptor.getValue()));
        // On success, the first pending entry is marked done if the sequence is running and its
        // characteristic UUID matches the written descriptor. The next step runs 100 ms later. A
        // failed status is left to the 1 s retry timer.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BLENotificationBean bean = nextPendingNotification();
            // Only the characteristic UUID is compared, not the service UUID.
            if (!started || bean == null
                    || !descriptor.getCharacteristic().getUuid().equals(bean.getCharacteristicUUID())) {
                return;
            }
            // Cancels the 1 s fallback retry so the entry is not attempted again after it has
            // succeeded.
            handler.removeMessages(NotifyHandler.MES_NOTIFY);

            bean.setEnable(true);
            handler.sendEmptyMessageDelayed(NotifyHandler.MES_NOTIFY, 100L);
        }
    }
    // endregion

    // region Helpers
    private void notifyFailure(int resultCode) {
        // Only reports the code. Pending handler messages stay queued, so a scheduled retry can
        // still run after onFail.
        LogUtils.w("notifyListenerFail  errorCode:" + resultCode);
        if (callback != null) {
            callback.onFail(resultCode);
        }
    }

    /**
     * Returns codeGattNull when there is no gatt, codeCharNull when the pair is not on the device,
     * codeSuccess only when the descriptor write is accepted, and codeFail otherwise.
     */
    private int enableCharacteristic(BLENotificationBean mBleNotification_bean) {
        LogUtils.e("enableNotification()  start");
        if (gatt == null) {
            LogUtils.e("enableNotification()  mGatt == null");
            return codeGattNull;
        }

        LogUtils.d("enableNotification() getCharacteristicByGatt before");
        BluetoothGattCharacteristic characteristic = findCharacteristic(mBleNotification_bean);
        if (characteristic == null) {
            LogUtils.e("enableNotification()  characteristic == null UUID不存在，继续下一个");
            return codeCharNull;
        }
        LogUtils.d("enableNotification() getCharacteristicByGatt after");

        boolean isOpenNotification = false;
        if (handler.hasMessages(NotifyHandler.MES_NOTIFY_TIMEOUT)) {
            handler.removeMessages(NotifyHandler.MES_NOTIFY_TIMEOUT);
        }
        // This flag is set by an earlier attempt, so retries skip setCharacteristicNotification
        // and go straight to the descriptor write.
        if (mBleNotification_bean.isNotification()) {
            LogUtils.i("enableNotification()  setCharacteristicNotification 已开启！");
            isOpenNotification = true;
        } else {
            LogUtils.i("enableNotification() setCharacteristicNotification before");
            try {
                isOpenNotification = gatt.setCharacteristicNotification(characteristic, true);
                LogUtils.i("enableNotification()  uuid:" + characteristic.getUuid() + "  isNotification:" + isOpenNotification);
            } catch (Exception e) {
                LogUtils.d("enableNotification()" + e.getMessage());
            }
        }

        if (isOpenNotification) {
            LogUtils.d("enableNotification() setNotification before");
            // The flag is marked before the descriptor write, so a failed write is retried without
            // enabling the characteristic locally again.
            mBleNotification_bean.setNotification(true);
            return writeNotifyDescriptor(gatt, characteristic) ? codeSuccess : codeFail;
        }

        return codeFail;
    }

    /**
     * Returns null at the first missing piece: no gatt, no bean, a null UUID, a missing service or
     * a missing characteristic.
     */
    private BluetoothGattCharacteristic findCharacteristic(BLENotificationBean bleNotificationBean) {
        if (gatt == null) {
            LogUtils.e("mGatt == null");
            return null;
        }
        if (bleNotificationBean == null) {
            LogUtils.e("bleNotificationBean == null");
            return null;
        }
        UUID serUUID = bleNotificationBean.getServiceUUID();
        UUID chaUUID = bleNotificationBean.getCharacteristicUUID();
        if (serUUID == null || chaUUID == null) {
            LogUtils.e("serUUID == null || chaUUID == null");
            return null;
        }

        BluetoothGattService NordicService = gatt.getService(serUUID);
        if (NordicService == null) {
            LogUtils.e("NordicService == null UUID不存在！ serUUID:" + serUUID);
            return null;
        }
        BluetoothGattCharacteristic characteristic = NordicService.getCharacteristic(chaUUID);
        if (characteristic == null) {
            LogUtils.e("characteristic == null UUID不存在！ chaUUID:" + chaUUID);
            return null;
        }

        return characteristic;
    }

    private boolean writeNotifyDescriptor(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleConstants.DESC);
        if (descriptor == null) {
            LogUtils.e("writeNotifyDescriptor()  descriptor == null");
            return false;
        }

        // Notify is chosen when both properties are present. With neither, the descriptor value is
        // left as it was and is still written.
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        }
        boolean isDescriptor = gatt.writeDescriptor(descriptor);
        LogUtils.i("oo- enableNotification()  uuid:" + characteristic.getUuid() + "  isDescriptor:" + isDescriptor);
        return isDescriptor;
    }
    // endregion

    // region Nested Types
    private class NotifyHandler extends Handler {

        /**
         * MES_NOTIFY runs the next step and MES_NOTIFY_TIMEOUT reports code 3.
         */
        public static final int MES_NOTIFY = 2501;
        public static final int MES_NOTIFY_TIMEOUT = 2502;

        WeakReference<Context> contextRef;

        public NotifyHandler(Looper looper, Context context) {
            super(looper);
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Context context = contextRef.get();
            // If the context has been collected, any message reports code 2 and nothing is
            // rescheduled, which ends the sequence.
            if (context == null) {
                notifyFailure(2);
                return;
            }

            switch (msg.what) {
                case MES_NOTIFY:
                    processNextNotify();
                    break;
                case MES_NOTIFY_TIMEOUT:
                    notifyFailure(3);
                    break;
            }
        }
    }
    // endregion
}
