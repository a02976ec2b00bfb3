/*
 * Firmware OTA events: start, integer progress, stop with a reason code, and errors with a code
 * and text.
 */
package com.veldetra.sdk.callback.biz;

/**
 * <pre>
 *     desc   : 固件OTA回调
 * </pre>
 */

public interface FirmWareOtaCallBack {

    void onError(int errCode, String errDesc);

    void onStart();

    void onProgress(int progress);

    void onStop(int reason);
}
