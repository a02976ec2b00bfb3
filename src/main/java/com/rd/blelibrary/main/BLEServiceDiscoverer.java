/*
 * Asks the gatt to discover services and retries on a timer until success is reported or the
 * retries run out, telling ScanListener2 the outcome. startDiscovery makes the first request. Each
 * request arms MES_DISCOVERING, 1.5 s after an accepted request or 0.5 s after a refused one, and
 * each firing makes another request. Success arrives through onStateChanged, which cancels the
 * timer. The discovered flag stops a second report, and onReady or onDisconnected clear started so
 * a later startDiscovery can run.
 */
package com.rd.blelibrary.main;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.callback.ScanListener2;
import app.gatt.GattCallback;
import com.rd.rdutils.LogUtils;

import java.lang.ref.WeakReference;

final class BLEServiceDiscoverer extends GattCallback {

    // region Variables
    private final DiscoverHandler handler;
    private ScanListener2 callback;

    private BluetoothGatt gatt;

    /**
     * Counts retries after the first request, so with 3 up to four discoverServices calls are made
     * before onFail(1).
     */
    private final int maxRetries = 3;
    private int retryCount = 0;

    /**
     * Set by success and failure alike, so a success that arrives after onFail is not reported.
     */
    private boolean discovered = false;
    private boolean started = false;
    // endregion

    // region Lifecycle
    public BLEServiceDiscoverer(
            Context context,
            ScanListener2 callback) {
        this.handler = new DiscoverHandler(Looper.myLooper(), context);
        this.callback = callback;
    }
    // endregion

    // region Discovery
    public void startDiscovery(BluetoothGatt gatt) {
        if (gatt == null) {
            LogUtils.e("BLEDiscoverServices start gatt == null!");
            return;
        }
        this.gatt = gatt;

        // The gatt is replaced even when a run is already active.
        if (started) {
            LogUtils.e("BLEDiscoverServices start isStart true");
            return;
        }
        started = true;
        retryCount = 0;
        discovered = false;

        discoverServices();
    }

    private void discoverServices() {
        if (gatt != null) {
            if (gatt.discoverServices()) {
                sendDelayedMessage(DiscoverHandler.MES_DISCOVERING, 1500);
            } else {
                sendDelayedMessage(DiscoverHandler.MES_DISCOVERING, 500);
            }
        } else {
            notifyFailure(0);
        }
    }
    // endregion

    // region Callback
    private void notifySuccess() {
        discovered = true;
        if (callback != null) callback.onComplete();
    }

    private void notifyFailure(int errorCode) {
        discovered = true;
        if (callback != null) callback.onFail(errorCode);
    }

    /**
     * Pending MES_DISCOVERING messages are not removed. If one fires, the retry runs with no gatt
     * and reports onFail(0), or onFail(1) if the retries are already used up.
     */
    @Override
    public void onDisconnected() {
        started = false;
        gatt = null;
    }

    @Override
    public void onReady() {
        started = false;
    }

    @Override
    public void onStateChanged(
            BluetoothGatt gatt,
            int newState) {
        super.onStateChanged(gatt, newState);

        // Success is taken from newState equal to BluetoothGatt.GATT_SUCCESS. The timer is
        // cancelled even when an outcome was already reported.
        if (newState == BluetoothGatt.GATT_SUCCESS) {
            if (handler != null) handler.removeMessages(DiscoverHandler.MES_DISCOVERING);
            if (!discovered) notifySuccess();
        }
    }
    // endregion

    // region Helpers
    private void sendDelayedMessage(int msgWhat, long delayMillis) {
        if (handler != null) {
            // Removing first keeps at most one timer of this kind queued.
            handler.removeMessages(msgWhat);
            handler.sendEmptyMessageDelayed(msgWhat, delayMillis);
        }
    }
    // endregion

    // region Nested Types
    private class DiscoverHandler extends Handler {

        public static final int MES_DISCOVERING = 2101;

        WeakReference<Context> contextRef;

        public DiscoverHandler(Looper looper, Context context) {
            super(looper);
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Context context = contextRef.get();
            // If the context has been collected, the retry chain stops without any callback.
            if (context == null) {
                return;
            }

            if (msg.what == MES_DISCOVERING) {
                if (retryCount < maxRetries) {
                    retryCount++;
                    discoverServices();
                } else {
                    notifyFailure(1);
                }
            }
        }
    }
    // endregion
}
