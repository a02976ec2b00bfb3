package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

/**
 * 固件升级进度回调接口
 */
public class FirewareOtaCallBack {

    //ota结束返回状态
    /**
     * success
     */
    public static final int STATUS_SUCCESS = 0;
    /**
     * fail
     */
    public static final int STATUS_FAIL = 1;


    //检测更新失败
    /**
     * 未知原因
     */
    public static final int OTHER = 6;
    /**
     * 当前为最新版本
     */
    public static final int NO_NEW_VERSION = 1;
    /**
     * 检测更新失败
     */
    public static final int SERVER_FAIL = 2;
    /**
     * 下载更新失败
     */
    public static final int DOWNLOAD_FAIL = 3;
    /**
     * 访问过于频繁，请稍后再试
     */
    public static final int ACCESS_BUSY = 4;
    /**
     * 请检查网络后再试
     */
    public static final int GET_FAIL = 5;


    /**
     * 错误回调
     * @param errCode
     * @param errMsg
     */
    public static void onError(int errCode, String errMsg) {
        // errCode and errMsg are forwarded as given. The check-update codes above run from 1 to 6.
        // NO_NEW_VERSION and STATUS_FAIL are both 1, so onError codes and onStop statuses are
        // separate value spaces and must not be compared.
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getFirewareOtaCallBacks()) {
                    iCallBack.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * OTA 开始升级
     * @param currentCount 第几个文件
     * @param maxCount 文件升级总数
     * @param fileType 文件类型
     */
    public static void onStart(int currentCount, int maxCount, int fileType) {
        // currentCount and maxCount count files in a multi-file upgrade; e.g. 2 and 3 means the
        // second of three files. Nothing checks that currentCount stays within maxCount.
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getFirewareOtaCallBacks()) {
                    iCallBack.onStart(currentCount, maxCount, fileType);
                }
            }
        });
    }

    /**
     * OTA 升级进度更新
     * @param progress 进度
     */
    public static void onProgress(int progress) {
        // progress is forwarded without clamping.
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getFirewareOtaCallBacks()) {
                    iCallBack.onProgress(progress);
                }
            }
        });
    }

    /**
     * OTA 升级停止
     * @param status 0 为升级成功，1 为升级失败
     */
    public static void onStop(int status) {
        // Per its doc, status is STATUS_SUCCESS (0) or STATUS_FAIL (1). Other values pass through
        // unchecked.
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getFirewareOtaCallBacks()) {
                    iCallBack.onStop(status);
                }
            }
        });
    }

    public interface ICallBack {
        /**
         * ota错误回调
         * <p>{@link #NO_NEW_VERSION}</p>当前为最新版本</p>
         * <p>{@link #SERVER_FAIL}</p>服务异常</p>
         * <p>{@link #DOWNLOAD_FAIL}</p>下载更新失败</p>
         * <p>{@link #ACCESS_BUSY}</p>访问过于频繁，请稍后再试</p>
         *
         */
        void onError(int errorCode, String errorMsg);

        /**
         * 当前ota的进度
         * @param progress
         */
        void onProgress(int progress);

        /**
         *  开始ota
         * @param currentCount 第几个文件
         * @param maxCount 所有文件个数
         * @param fileType 文件类型
         */
        void onStart(int currentCount, int maxCount, int fileType);

        /**
         * OTA升级停止
         * @param status 0为成功，1为失败
         */
        void onStop(int status);
    }
}
