/*
 * Downloads a batch of remote files, using a per-item mapping from item to URL and target folder,
 * and reports each item's outcome to a progress listener. Once every item has answered, it raises
 * one final success or failure. The three counters are shared by all callbacks of the latest batch
 * and are reset when each batch starts, so batches started one after another on one instance share
 * the same counts.
 */
package com.valneza.steren.sdk.ota.base;

import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.util.download.DownLoadUtil;
import com.valneza.steren.util.download.OnDownLoadListener;

import java.io.File;
import java.util.List;

public class BaseDownLoadUtil {


    /**
     * Changed only under the instance lock inside the callbacks; this counts finished items
     * whether they succeeded or failed.
     */
    int currentDownLoadCount = 0;   // 已下载的数量
    int maxDownLoadCount;           // 总共要下载的数量
    int failDownLoadCount = 0;      // 下载失败数量


    /**
     * Starts one download per list element; the counters are reset before the loop so completion
     * is judged against this list's size alone.
     */
    protected <T> void downLoadNetFile(List<T> list, DownLoadConfigSetting<T> downLoadConfigSetting, OnDownLoadProgress<T> listener) {
        this.maxDownLoadCount = list.size();
        this.currentDownLoadCount = 0;
        this.failDownLoadCount = 0;

        for (T data : list) {
            downLoadNetFile(downLoadConfigSetting.getUrl(data), downLoadConfigSetting.getParent(data), new OnDownLoadListener() {
                @Override
                public void onSuccess() {
                    // Success and failure both raise the finished count, so a batch of three with
                    // one failure still reaches 3 and ends in completeFailed.
                    synchronized (BaseDownLoadUtil.this) {
                        currentDownLoadCount++;
                    }
                    listener.onSuccess(data);
                    handleProgressListener(listener);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    synchronized (BaseDownLoadUtil.this) {
                        currentDownLoadCount++;
                        failDownLoadCount++;
                    }
                    listener.onFail(data);
                    handleProgressListener(listener);
                }
            });
        }
    }


    /**
     * Sends a final callback only once the finished count reaches the batch size; whether it is
     * success or failure depends solely on whether any item failed.
     */
    private <T> void handleProgressListener(OnDownLoadProgress<T> listener) {
        if (currentDownLoadCount >= maxDownLoadCount) {
            if (failDownLoadCount == 0) {
                listener.completeSuccess();
            } else {
                listener.completeFailed();
            }
        }
    }

    protected void downLoadNetFile(String url, String parent, OnDownLoadListener listener) {
        DownLoadUtil.downLoadFile(url, parent, listener);
    }


    /**
     * Type 1 maps to the firmware folder, 2 to the image folder and every other value to the font
     * folder, each with a trailing separator so a file name can be appended directly.
     */
    protected String getParent(int type) {
        String parent;
        switch (type) {
            case 1:
                parent = AppConstant.getFirmwareBinFile() + File.separator;
                break;
            case 2:
                parent = AppConstant.getImageBinFile() + File.separator;
                break;
            default:
                parent = AppConstant.getFontBinFile() + File.separator;
                break;
        }
        return parent;
    }


    public interface OnDownLoadProgress<T> {
        void onSuccess(T data);

        void onFail(T data);

        void completeSuccess();

        void completeFailed();
    }

    public interface DownLoadConfigSetting<T> {
        String getUrl(T data);
        String getParent(T data);
        /**
         * Builds the local file location from the folder given by getParent and the item's URL.
         */
        String getPath(String parent,String url);
    }

}
