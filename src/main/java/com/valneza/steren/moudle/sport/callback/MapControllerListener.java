package com.valneza.steren.moudle.sport.callback;

/**
 * Callbacks from the sport screen to a map-backed controller; NoMapControllerListener has the same
 * set without onExpanded and autoMoveCenter.
 */
public interface MapControllerListener {

    void onCreate();

    void onResume(boolean isMetric);

    void onPause(boolean mIsMetric);

    /**
     * 是否允许后台运行
     */
    void onSupportsPortInteractionChanged(boolean isSupports);

    /**
     * 显示map
     *
     * @param isExpanded 展开
     */
    void onExpanded(boolean isExpanded);

    /**
     * 运动是否结束
     *
     * @param isRecordFinished 运动是否结束
     */
    void onSportRecordFinished(boolean isRecordFinished);

    /**
     * 运动时候关闭屏幕
     *
     * @param isLocked 是否关闭屏幕
     */
    void onLockStatusChanged(boolean isLocked);

    /**
     * 播音
     *
     * @param isSound 是否播音
     */
    void onSoundStatusChanged(boolean isSound);

    /**
     * 配速变化
     * @param defaultPacket 标准配速 s/m
     * @param currentPacket 当前配速 s/m
     * @param sportType 运动类型
     */
    void syncSportDataToDevice(int defaultPacket, int currentPacket, int sportType);

    void autoMoveCenter();

}
