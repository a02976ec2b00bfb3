/*
 * The contract FirmwareUpdatePresenter fulfils: start and stop, handlers that mirror the
 * connection and OTA callbacks, progress text and back handling.
 */
package com.valneza.steren.moudle.device.presenter;

import com.valneza.steren.base.IBLEBasePresenter;

public interface IFirmwareUpdatePresenter extends IBLEBasePresenter {
    void onConnected();

    void onDisconnected();

    void startUpgrade();

    void stopUpgrade();

    void onError(int errCode, String errMsg);

    void onStart(int updNo, int updCount, int updFileType);

    void onProgress(int progress);

    void onStop(int result);

    String formatProgress(int progress);

    boolean onBackPressed();
}
