/*
 * Holds the one connection state shared by the app and turns each transition into one
 * ConnectCallback event: connecting, connected and connectFail each return early when the state
 * already matches, so repeated calls notify once. connectFail also stops the ringtone, clears
 * queued commands and stops sync before it notifies.
 */
package com.valneza.steren.sdk.connect;

import com.valneza.steren.manager.RingtoneManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.util.LogUtil;

/**
 * 管理并分发连接状态
 */
public final class ConnectManager implements IConnectStatus {
    private static ConnectManager instance = null;

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(ConnectManager.class);

    /**
     * Creates the instance on the first call; later calls return that object.
     */
    public static ConnectManager getInstance() {
        if (instance == null) {
            // 双重加锁判断
            synchronized (ConnectManager.class) {
                if (instance == null) {
                    instance = new ConnectManager();
                }
            }
        }
        return instance;
    }

    private ConnectManager() {
    }

    /**
     * Starts at 0, which matches none of the constants, so all three is* checks are false until
     * the first transition and the first connectFail always goes through.
     */
    private int state = 0;
    private final int STATE_CONNECTED = 1;
    private final int STATE_DISCONNECTED = 2;
    private final int STATE_CONNECTING = 3;

    public boolean isConnecting(){
        return state == STATE_CONNECTING;
    }

    public boolean isConnected(){
        return state == STATE_CONNECTED;
    }

    public boolean isDisconnected(){
        return state == STATE_DISCONNECTED;
    }

    @Override
    public void connecting() {
        logger.i("连接中");
        if (isConnecting()){
            return;
        }
        state = STATE_CONNECTING;
        //发送连接中
        ConnectCallback.onConnecting();
    }

    @Override
    public void connected() {
        if (isConnected()){
            return;
        }
        logger.i("连接成功");
        state = STATE_CONNECTED;
        //发送连接成功
        ConnectCallback.onConnected();
    }

    @Override
    public void connectFail() {
        if (isDisconnected()){
            return;
        }
        logger.i("连接断开");
        // State changes before the side effects below, so a nested call back into connectFail
        // during them returns early.
        state = STATE_DISCONNECTED;
        //蓝牙断开停止闹钟提醒
        RingtoneManager.getInstance().stopRingtone();
        //清除命令 防止阻塞队列
        HBManager.getInstance().clearCmdData();
        //同步停止
        SyncManager.getInstance().syncStop();
        //发送连接断开
        ConnectCallback.onDisconnected();
    }
}
