/*
 * Screen contract for the firmware upgrade; ShareFirmwareUpdatePresenter drives it through start,
 * progress, connection, timeout and result events.
 */
package com.valneza.steren.moudle.device.view;

import com.valneza.steren.base.IBaseView;

public interface IFirmwareUpdateView extends IBaseView {
    /**
     * 显示开始升级的UI
     */
    void showUpgradeStart();

    /**
     * 更新进度
     */
    void updateProgress(int progress);

    /**
     * 显示结束升级的UI
     */
    void showUpgradeFinished();

    /**
     * 显示升级成功的UI
     */
    void showUpgradeSuccessUI();

    /**
     * 显示升级失败的UI
     */
    void showUpgradeFailedUI();

    /**
     * Shown when back is pressed while an upgrade is running.
     */
    void showToastUpgrading();

    void showDisconnected();

    void showReconnected();

    /**
     * Shown when the device stays disconnected for the presenter's 120-second timeout.
     */
    void showUpgradeTimeOut();

    void showUpgrading();

    void showLowBattery();

    /**
     * 展示一些信息
     */
    void showUpgradeInfo(int packageIndex, int packageTotal, int upgradeType);

    /**
     * Called by ShareFirmwareUpdatePresenter for error code -4.
     */
    void showIsNewVersion();

}
