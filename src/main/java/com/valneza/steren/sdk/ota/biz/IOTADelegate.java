/*
 * Contract shared by the upgrade implementations: start and stop an upgrade, plus listener types
 * for the download stage that comes before it.
 */
package com.valneza.steren.sdk.ota.biz;

import java.util.List;

public interface IOTADelegate {

    /**
     * 升级
     */
    void startUpgrade();

    /**
     * 停止升级
     */
    void stopUpgrade();

    //============================================ 接口 ===============================================//

    /**
     * 升级监听
     *
     * @param <T>
     */
    interface OnUpgradeListener<T> {

        /**
         * Called before downloading begins; onDownLoadFinish then receives the prepared upgrade
         * items.
         */
        void onDownLoadStart();

        //下载文件成功
        void onDownLoadFinish(List<T> datas);

        //下载文件失败
        void onFail(int errorType, String errorMsg);


    }

    interface DownloadProgressListener {
        void onSuccess();
        void onFail();
    }

}
