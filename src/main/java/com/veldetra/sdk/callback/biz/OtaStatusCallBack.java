/*
 * Lower-level OTA exchange events, from packet size negotiation and upgrade start through group
 * checks and status notifications to stop, each carrying raw integer values. OtaStatusPoster
 * forwards each one to a single listener on the main thread.
 */
package com.veldetra.sdk.callback.biz;

/**
 * <pre>
 *     desc   : 获取OTA状态回调
 * </pre>
 */

public interface OtaStatusCallBack {
    void onSubcontractingInfoExchange(int minPacketSize, int maxPacketSize);// 准备升级（协商分包大小）回调

    void onStartUpgrade(int status, int curPacket, int upgradeCount);//准备升级回调

    void onStopUpgrade(int stopIndex);//停止升级过程回调

    void onGroupCheck(int payload, int totalPacketCount, int[] status);//分组校验回调

    void onUpgradeNotification(int payload, int currentPacketCount, int state);//升级状态通知回调

    void onUpgradeStatus(int state);//固件升级状态回调

    void onUpgradeChanged(int curPacketCount, int totalPackageCount, int packageSize, int PayLoadSize);//固件升级状态回调

}
