/*
 * Integer codes for connection and sync phases, each derived by adding an offset to an earlier
 * constant.
 */
package com.valneza.steren.util.refresh;

/**
 * Resulting values: UNCONNECT 1, CONNECTING 2, CONNECTED 3, DISCONNECTED 4, SYNC_START 5, SYNCING
 * 6, SYNC_FINISH 7.
 */
public class RefreshState {
    /**
     * 未连接
     */
    public static final int UNCONNECT = 0x1;
    /**
     * 连接中
     */
    public static final int CONNECTING = UNCONNECT + 0x1;
    /**
     * 断开连接
     */
    public static final int DISCONNECTED = CONNECTING + 0x2;
    /**
     * 连接成功
     */
    public static final int CONNECTED = CONNECTING + 0x1;
    /**
     * 同步开始
     */
    public static final int SYNC_START = DISCONNECTED + 0x1;
    /**
     * 同步中
     */
    public static final int SYNCING = SYNC_START + 0x1;
    /**
     * 同步结束
     */
    public static final int SYNC_FINISH = SYNCING + 0x1;
}
