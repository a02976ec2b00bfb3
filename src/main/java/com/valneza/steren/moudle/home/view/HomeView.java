/*
 * Home screen contract: data refresh, sync progress and status, connection icon, dialogs,
 * navigation, device reconnection and Bluetooth enabling.
 */
package com.valneza.steren.moudle.home.view;

import java.util.Map;

public interface HomeView {

    void notifyData();

    void notifyNewData();

    void setSyncProgress(int progress);

    void setSyncStatus(int status);

    void finishRefresh(boolean success);

    void showIconConnected(boolean connected);

    void showNoticeDialog();

    void jumpToNextActivity(int type);

    void jumpToNextActivity(Map<String, Object> map);

    void showWeatherBackgroundHintDialog();

    void reconnectDevice();

    void openBLE();

    /**
     * Resolves a string resource id, letting the presenter build text without holding a Context.
     */
    String getString(int res);
}
