package com.veldetra.sdk.ota;

/**
 * Progress of one OTA upgrade. onFail codes: -1 not connected, -2 no data, -3 other data than the
 * interrupted upgrade, 2 too many resends, 3 no upgrade in progress, 100 group check timeouts, or
 * the device's own result code.
 */
public interface OtaUpdateCallBack {
    void onStart();

    void onSuccess();

    void onFail(int errorCode);

    /**
     * @param progress percent of the groups sent
     */
    void onProgress(int progress);
}
