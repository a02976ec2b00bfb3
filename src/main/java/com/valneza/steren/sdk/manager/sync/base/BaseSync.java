/*
 * Holds the lifecycle shared by every sync. startSync sets isSync and arms a timeout, onNext and
 * onComplete clear the flag and disarm it, and onTimeOut clears the flag and runs the timeout
 * callback. The timeout is the single CacheRunnable instance posted with a delay through
 * CommonUtil, and that runnable names only the sync that armed it last. Completion, progress and
 * timeout callbacks are set through chained setters that return this.
 */
package com.valneza.steren.sdk.manager.sync.base;

import com.valneza.steren.sdk.manager.sync.cache.CacheRunnable;
import com.valneza.steren.sdk.manager.sync.delegate.BaseSyncDelegate;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;

/**
 * 同步类抽象父类
 *
 */
public class BaseSync {
    /**
     * All subclasses log under the BaseSyncDelegate tag; the timeout messages add their own simple
     * class name as a prefix.
     */
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(BaseSyncDelegate.class);

    /**
     * 超时时间 : ms
     */
    protected long mTimeOutDuration;

    /**
     * 同步完成的线程回调
     */
    protected Runnable mCompleteRunnable;

    /**
     * 同步超时的线程回调
     */
    protected Runnable mTimeoutRunnable;

    /**
     * 数据同步过程中的进度回调
     */
    protected Runnable mProgressRunnable;


    /**
     * 是否正在同步
     */
    protected boolean isSync;


    public void init() {

    }

    public void release() {
        // 移除超时缓存线程
        removeTimeOutRunnable();
    }


    /**
     * 动态获取数据超时时间：ms
     *
     * @return
     */
    protected long getTimeOutDuration() {
        // A zero or negative value falls back to 3000 ms, so setTimeOutDuration(0) means the
        // default.
        return mTimeOutDuration <= 0 ? 3 * 1000 : mTimeOutDuration;
    }


    /**
     * 开始同步任务
     */
    public void startSync() {
        isSync = true;
        postTimeOutRunnable();
    }

    /**
     * 判断是否正在同步
     *
     * @return
     */
    public boolean isSync() {
        return isSync;
    }


    /**
     * 同步超时
     */
    public void onTimeOut() {
        isSync = false;
        if (mTimeoutRunnable != null) {
            mTimeoutRunnable.run();
        }
    }

    public void onNext() {
        isSync = false;
        // Disarming here keeps a finished step from timing out; the next step is re-armed when
        // startSync is called again.
        removeTimeOutRunnable();
    }

    /**
     * 同步完成
     */
    public void onComplete() {
        isSync = false;
        removeTimeOutRunnable();

        // 执行完成线程
        if (mCompleteRunnable != null) {
            mCompleteRunnable.run();
        }
    }


    /**
     * 发送数据超时线程缓存
     */
    public void postTimeOutRunnable() {
        logger.d(getClass().getSimpleName() + "发送超时线程");
        // The target must be set before posting, because run reads it only when the delay expires.
        CacheRunnable.getInstance().setBaseSync(this);
        CommonUtil.postDelayed(CacheRunnable.getInstance(), getTimeOutDuration());
    }

    /**
     * 取消数据超时线程缓存
     */
    public void removeTimeOutRunnable() {
        logger.d(getClass().getSimpleName() + "移除超时线程");
        CommonUtil.removeRunnable(CacheRunnable.getInstance());
    }


    /**
     * 设置同步完成回调
     *
     * @param complete 同步完成时执行的回调
     * @return
     */
    public BaseSync doOnComplete(Runnable complete) {
        mCompleteRunnable = complete;
        return this;
    }


    /**
     * 设置同步进度回调
     *
     * @param progress 同步进度回调
     * @return
     */
    public BaseSync doOnSyncProgress(Runnable progress){
        mProgressRunnable = progress;
        return this;
    }

    /**
     * 设置同步超时回调
     *
     * @param timeOut 同步超时时执行的回调
     * @return
     */
    public BaseSync doOnTimeOut(Runnable timeOut) {
        this.mTimeoutRunnable = timeOut;
        return this;
    }


    public BaseSync setTimeOutDuration(long duration) {
        this.mTimeOutDuration = duration;
        return this;
    }
}
