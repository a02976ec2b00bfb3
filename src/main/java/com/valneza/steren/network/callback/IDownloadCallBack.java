/*
 * Download callback contract: progress reported as an int percent, then either success or a
 * failure with a code and message.
 */
package com.valneza.steren.network.callback;

public interface IDownloadCallBack {
    void onSuccess();
    void onFail(int code, String message);
    void onProgress(int percent);
}
