/*
 * Starts and stops data sync through SyncManager after checking Bluetooth, connection and binding
 * state through HBManager.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.util.BluetoothUtil;

public class HomeModelImpl implements HomeModel {

    @Override
    public void startSyncData(OnSyncListener listener) {
        // The checks run in a fixed order, and the first one that fails reports its code and
        // returns. The order is: Bluetooth off (2), not bound (1), bound but disconnected (3),
        // already syncing (4).
        if(!BluetoothUtil.isOpen()) {
            if(listener != null) {
                listener.onFail(2,"蓝牙未开启");
            }
            return;
        }
        if(!HBManager.getInstance().isConnected()){
            if(!HBManager.getInstance().isBindDevice()) {
                if(listener != null) {
                    listener.onFail(1,"设备未绑定");
                }
            } else{
                if(listener != null) {
                    listener.onFail(3,"其他原因");
                }
            }
            return;
        }
        if (SyncManager.getInstance().isSync()) {
            if(listener != null) {
                listener.onFail(4,"正在同步数据中");
            }
            return;
        }
        // Success is reported before syncStart is called. The listener is optional throughout.
        if(listener != null) {
            listener.onSuccess("");
        }
        // 开始同步数据
        SyncManager.getInstance().syncStart();
    }

    @Override
    public void stopSyncData() {
        SyncManager.getInstance().syncStop();
    }
    /**
     * 连接状态
     *
     * @return 返回状态 0:未连接设备状态; 1:当前连接设备断开状态; 2:已经连接设备状态
     */
    @Override
    public int getConnectStatus() {
        // A live connection is reported as 2 before binding is checked.
        if (HBManager.getInstance().isConnected()) {
            return 2;
        } else if (HBManager.getInstance().isBindDevice()) {
            return 1;
        } else {
            return 0;
        }
    }
    
}
