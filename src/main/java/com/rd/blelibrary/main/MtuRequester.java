/*
 * Negotiates the ATT MTU for one connection and turns the result into a per-write payload size.
 * start stores the gatt and calls requestMtu, which asks for mtuSize + 3 and arms a timeout; each
 * timeout re-requests, up to three more times, before failure is reported through the callback.
 * handleResult accepts only a reply for the stored gatt that arrives while a request is
 * outstanding, clamps the payload and reports completion. The started flag blocks a second start
 * until onReady or onDisconnected clears it.
 */
package com.rd.blelibrary.main;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.callback.ConnectListener2;
import app.gatt.GattCallback;
import com.rd.blelibrary.utils.BLEManagerUtils;
import com.rd.rdutils.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Description:  Bluetooth MTU request management, interactive MTU size with Bluetooth devices.
 */
final class MtuRequester extends GattCallback {

    private final MtuTimeoutHandler handler;
    private BluetoothGatt gatt;
    /**
     * Counts retries after the first request, so up to four requests are made.
     */
    private final int retryLimit = 3;
    private int retryCount = 0;
    private boolean completed = false;
    private boolean started = false;
    /**
     * Largest payload requested, not counting the 3-byte ATT header added in requestMtu.
     */
    private int mtuSize = 512;
    /**
     * Payload bytes per write; stays 20 until a negotiation succeeds.
     */
    private int payloadSize = 20;

    private ConnectListener2 callback;
    /**
     * Set before each request and cleared by the first matching reply, so MTU changes not caused
     * by requestMtu are ignored.
     */
    private boolean awaitingMtu = false;

    public MtuRequester(Context context, ConnectListener2 callback) {
        this.callback=callback;
        this.handler = new MtuTimeoutHandler(Looper.myLooper(),context);
    }

    public int getPayloadSize() {
        return payloadSize;
    }

    public void setMtuSize(int mtuSize) {
        this.mtuSize = mtuSize;
    }

    /**
     * The gatt is replaced even while a negotiation is running, so the reply must come from the
     * new gatt to be accepted.
     */
    public void start(BluetoothGatt gatt) {
        if (gatt == null) {
            LogUtils.e("BLEDiscoverServices start gatt == null!");
            return;
        }
        this.gatt=gatt;
        if(started){
            LogUtils.e("startRequestMtu isStart true");
            return;
        }
        this.started = true;
        retryCount = 0;
        completed = false;
        requestMtu();
    }

    @Override
    public void onDisconnected() {
        // Pending timeouts stay queued; one that fires later finds gatt null and reports failure
        // with status 0.
        started = false;
        gatt = null;
    }

    @Override
    public void onReady() {
        started = false;
    }

    @Override
    public boolean handleResult(BluetoothGatt gatt, int mtu, int status) {
        super.handleResult(gatt, mtu, status);
        if (!BLEManagerUtils.getInstance().isSameGattAndNoNull(this.gatt, gatt)) {
            LogUtils.e("onMtuChanged isSameGattAndNoNull() false");
            return false;
        }
        if (!awaitingMtu) {
            LogUtils.e("oo- onMtuChanged 未协商返回,不处理！ mtu:" + mtu);
            return false;
        }
        awaitingMtu = false;
        //mtu Accepted. 协商接受
        if (status == BluetoothGatt.GATT_SUCCESS && !completed) {
            //最大不允许超过设置值mtu
            if (mtu <= 23) {
                // Example with mtuSize 512: an mtu of 23 or less gives 20, 247 gives 244 (mtu -
                // 3), and 600 exceeds 515 so gives 512.
                payloadSize = 20;
            } else if( mtu > mtuSize + 3) {
                payloadSize = mtuSize;
            }else {
                payloadSize = mtu - 3;
            }
            if (handler != null) {
                handler.removeMessages(MSG_MTU_TIMEOUT);
            }
            notifySuccess();
            return true;
        } else {
            // A failed status leaves the timeout armed, so the request is retried; a reply after
            // completion is ignored.
            LogUtils.e("oo- onMtuChanged support mtu size = " + payloadSize);
            return false;
        }
    }

    private void notifySuccess() {
        completed = true;
        if(callback!=null){
            callback.onComplete();
        }
    }

    /**
     * Status 0 means there is no gatt or the platform is below Lollipop; status 1 means every
     * retry timed out.
     */
    private void onFailure(int status) {
        completed = true;
        if(callback!=null){
            callback.onFail(status);
        }
    }

    /**
     * 向蓝牙设备发送 MTU 协商请求
     */
    private void requestMtu() {
        LogUtils.i("oo- requestMtu start!");
        boolean isRequestSuc = false;
        if (gatt == null) {
            onFailure(0);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            awaitingMtu = true;//标记已经请求
            // Adds 3 bytes for the ATT header so that the usable payload matches mtuSize.
            isRequestSuc = gatt.requestMtu(mtuSize + 3);
            LogUtils.e("oo- requestMtu  = " + isRequestSuc);
            // A rejected request is retried sooner (1 s) than an accepted one still awaiting its
            // reply (3 s).
            scheduleMessage(MSG_MTU_TIMEOUT, isRequestSuc ? 3000 : 1000);
        } else {
            onFailure(0);
        }
    }

    private static final int MSG_MTU_TIMEOUT = 0x899;

    private class MtuTimeoutHandler extends Handler {
        WeakReference<Context> contextRef;

        public MtuTimeoutHandler(Looper myLooper, Context context) {
            super(myLooper);
            contextRef=new WeakReference<>(context);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (contextRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_MTU_TIMEOUT:
                    // Each timeout issues a new request until retryCount reaches retryLimit, then
                    // fails with status 1.
                    if (retryCount < retryLimit) {
                        retryCount++;
                        requestMtu();//超时后，重新请求MTU
                    } else {
                        onFailure(1);
                    }
                    break;
            }
        }
    }


    /**
     * 发送延时消息给Handler
     * @param msgType Message消息
     * @param delayMillis 延时ms
     */
    private void scheduleMessage(int msgType, long delayMillis) {
        // Any pending message of the same type is replaced, so only one timeout is armed at a
        // time.
        if (handler != null) {
            handler.removeMessages(msgType);
            handler.sendEmptyMessageDelayed(msgType, delayMillis);
        }
    }

}
