/*
 * Callback pair reporting the outcome of a DownLoadUtil file download.
 */
package com.valneza.steren.util.download;

public interface OnDownLoadListener {

    /**下载成功*/
    void onSuccess();

    /**
     * 下载失败
     */
    void onFail(int code, String errorInfo);
}
