/*
 * A firmware-update contract whose startUpgrade takes a file path and update type and whose
 * onStart carries no upgrade details.
 */
package com.valneza.steren.moudle.device.presenter;

import com.valneza.steren.base.IBLEBasePresenter;

public interface IShareFirmwareUpdatePresenter extends IBLEBasePresenter {
    void onConnected();

    void onDisconnected();

    void startUpgrade(String filePath, int updateType);

    void stopUpgrade();

    void onError(int errCode, String errMsg);

    void onStart();

    void onProgress(int progress);

    void onStop(int result);

    String formatProgress(int progress);

    boolean onBackPressed();
}
