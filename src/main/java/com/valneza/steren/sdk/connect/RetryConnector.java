/*
 * Schedules reconnection through the ConnectDelegate singleton, using its stored address and
 * company, either at once or through a delayed runnable posted with CommonUtil.
 * startReconnectRunnable first cancels any pending runnable. It then picks a path from the time
 * elapsed since mLastDisconnectTime and the RD mode flag from HBManager. onConnectSuccess resets
 * that timestamp and cancels anything pending. isPostReconnectRunnable records whether the
 * runnable is queued, so posting and removal stay paired.
 */
package com.valneza.steren.sdk.connect;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.BluetoothUtil;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;

public class RetryConnector {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(BluetoothGatt.class);

    private boolean isPostReconnectRunnable = false;
    /**
     * Set at construction and on each successful connect; the choice between direct and delayed
     * reconnect measures elapsed time from here.
     */
    private long mLastDisconnectTime = 0;

    private boolean enableAutoReconnect = true;

    private final Runnable mReconnectRunnable = () -> {
        logger.d("重连线程开始重连...");
        // Cleared before the early-return checks, so a later startReconnectRunnable can post again
        // even when this run does nothing.
        isPostReconnectRunnable = false;
        if (TextUtils.isEmpty(ConnectDelegate.getInstance().getAddress()) || !BluetoothUtil.isOpen()) {
            return;
        }
        ConnectDelegate.getInstance().startConnect(ConnectDelegate.getInstance().getAddress(), ConnectDelegate.getInstance().getCompany());
    };

    public RetryConnector() {
        mLastDisconnectTime = System.currentTimeMillis();
    }

    public void enableAutoReconnect(boolean enableAutoReconnect) {
        this.enableAutoReconnect = enableAutoReconnect;
    }

    public void startReconnectRunnable() {
        // Leaves the pending flag false in every case, so at most one runnable is queued and the
        // check below always passes.
        removeReconnectRunnable();
        if (!enableAutoReconnect) {
           logger.d("自动重连开关被关闭");
            return;
        }
        LogMonitor.logPrint("开始重连: 当前重连状态:" + isPostReconnectRunnable + " 距离上一次断开连接的时间:" + (System.currentTimeMillis() - mLastDisconnectTime) + " ms");
        logger.d("开始重连: 当前重连状态:" + isPostReconnectRunnable + " 距离上一次断开连接的时间:" + (System.currentTimeMillis() - mLastDisconnectTime) + " ms");
        boolean rd = HBManager.getInstance().isRD();
        if (!isPostReconnectRunnable) {
            // 距上次记录的时间超过4秒且非RD模式时直接重连,否则延迟重连
            if ((System.currentTimeMillis() - mLastDisconnectTime) > 4000 && !rd) {
               logger.d("开始重连,连接方式:直连");
                LogMonitor.logPrint("开始重连,连接方式:直连");
                ConnectDelegate.getInstance().startConnect(ConnectDelegate.getInstance().getAddress(), ConnectDelegate.getInstance().getCompany());
            } else {
                // Bluetooth state is checked only on the delayed path; the direct path connects
                // without it.
                if (!BluetoothUtil.isOpen()) {
                   logger.d("开始重连,重连失败,蓝牙未打开");
                    isPostReconnectRunnable = false;
                    return;
                }
               logger.d("开始重连,连接方式:延迟");
                LogMonitor.logPrint("开始重连,连接方式:延迟");
                // Example: 2000 ms after a connect and not in RD mode, the runnable fires after
                // 3000 ms; in RD mode it fires after 1500 ms whatever the elapsed time.
                CommonUtil.postDelayed(mReconnectRunnable, rd ? 1500 : 3000);
                isPostReconnectRunnable = true;
            }
        }
    }

    public void onConnectSuccess() {
        // Restarts the elapsed-time window, so a drop within 4000 ms of connecting goes through
        // the delayed path.
        mLastDisconnectTime = System.currentTimeMillis();
        removeReconnectRunnable();
    }

    public void removeReconnectRunnable() {
       logger.d("取消重连: 当前重连状态:" + isPostReconnectRunnable + " 距离上一次断开连接的时间:" + (System.currentTimeMillis() - mLastDisconnectTime) + " ms");
        // Nothing is queued, so there is nothing to remove, though the log line above is still
        // written.
        if (!isPostReconnectRunnable) {
            return;
        }
        CommonUtil.removeRunnable(mReconnectRunnable);
        isPostReconnectRunnable = false;
    }
}
