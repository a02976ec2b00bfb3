/*
 * Base for OTA upgrade delegates: it implements the SDK's OtaUpdateCallBack and passes its events
 * on to one UI-side Callback. startOtaUpdate checks the isSync flag and the device connection
 * before it marks a sync as running. The SDK's onSuccess and onFail clear isSync and isStarted,
 * then give the outcome to the shared ResultRunnable, which CommonUtil.postDelayed runs to call
 * Callback.onFinished; progress is posted the same way. stop and release both go through
 * unregister, which asks HBManager to stop the upgrade only when isStarted is set, and release
 * also drops the Callback so later posts do nothing.
 */
package com.valneza.steren.moudle.device.delegeta.base;

import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.valneza.steren.R;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ui.ToastUtil;

public abstract class BaseOtaDelegate implements OtaUpdateCallBack {

    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(BaseOtaDelegate.class);
    protected Callback mCallback;
    // 是否同步过程
    protected boolean isSync = false;
    // 是否已经开始升级
    protected boolean isStarted = false;
    // 是否开启自定义表盘升级
    protected boolean isCustomDialInfo = true;
    /**
     * One runnable is reused for every result, so if two results are posted before the first one
     * runs, both runs report the later value.
     */
    protected ResultRunnable mResultRunnable = new ResultRunnable();

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * 是否同步过程
     *
     * @return 是/否
     */
    public boolean isSync() {
        return isSync;
    }

    /**
     * 是否开启自定义表盘升级
     *
     * @param customDialInfo 是/否
     */
    public void setCustomDialInfo(boolean customDialInfo) {
        isCustomDialInfo = customDialInfo;
    }

    /**
     * 注册前的准备工作
     */
    public void register() {
        logger.d("注册监听...");
    }

    /**
     * 取消注册前的准备工作
     */
    public void unregister() {
        if (isStarted) {
            // 已经开始升级
            HBManager.getInstance().stopOtaUpgrade();
        }
        logger.d("反注册监听...");
    }

    /**
     * 升级结束后的回收工作
     */
    public void release() {
        unregister();
        mCallback = null;
        isSync = false;
        logger.d("回收资源...");
    }

    /**
     * 停止升级前需要做的准备工作
     */
    public void stop() {
        unregister();
        isSync = false;
        logger.d("停止...");
    }

    /**
     * 开始升级前需要做的准备工作
     */
    public void startOtaUpdate() {
        // Returns quietly while a sync is running, so a repeated start does not call onStart
        // twice; a disconnected device gets a toast and leaves isSync false.
        if (isSync) {
            return;
        }
        if (!HBManager.getInstance().isConnected()) {
            ToastUtil.show(HBManager.getInstance().getApplication(), R.string.public_tip_deviceDisconnect);
            return;
        }
        if (mCallback != null) {
            mCallback.onStart();
        }
        isSync = true;
        logger.d("开始升级");
    }

    /**
     * 恢复升级前需要做的准备工作
     */
    public void resume() {
        logger.d("恢复升级");
    }

    protected void postResult(boolean result) {
        // With no Callback nothing is posted, so a result that arrives after release is dropped.
        if (mCallback == null) {
            return;
        }
        mResultRunnable.setResult(result);
        CommonUtil.postDelayed(mResultRunnable);
    }

    @Override
    public void onStart() {
        // The SDK's own start event also sets isSync, so a sync begun outside startOtaUpdate still
        // blocks a second start.
        isSync = true;
        logger.d("onStart");
    }

    @Override
    public void onSuccess() {
        isSync = false;
        isStarted = false;
        postResult(true);
        logger.d("onSuccess");
    }

    @Override
    public void onFail(int status) {
        isSync = false;
        isStarted = false;
        postResult(false);
        logger.d("onFail");
    }

    @Override
    public void onProgress(int progress) {
        logger.d("进度:" + progress);
        CommonUtil.postDelayed(() -> {
            // mCallback is read when the runnable runs, not when it is posted, so progress that
            // arrives after release reaches no one.
            Callback callback = mCallback;
            if (callback != null) {
                callback.onProgress(progress);
            }
        });
    }

    protected final class ResultRunnable implements Runnable {
        private boolean isSuccess;

        public void setResult(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        @Override
        public void run() {
            if (mCallback != null) {
                mCallback.onFinished(isSuccess);
            }
        }
    }

    public interface Callback {
        void onStart();

        void onFinished(boolean isSuccess);

        void onProgress(int progress);
    }
}
