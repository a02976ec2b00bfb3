package com.valneza.steren.worker.biz;

import android.content.Context;

/**
 * A unit of background work. Set the callback before doWork: the shown implementations return
 * without reporting anything when it is null.
 */
public interface IWorker {

    /**
     * 设置回调，通知worker完成任务
     *
     * @param callback 回调，通知worker完成任务
     */
    void setCallBack(ICallBack callback);

    /**
     * 处理失败的
     */
    void handleFailed();

    /**
     * 是否已达到最大失败次数
     *
     * @return true：超过最大失败次数，worker将被剔除，不在做此任务
     */
    boolean isMaxFailed();

    /***
     * 执行耗时任务，网络、或另外线程
     */
    void doWork(Context context);

    /**
     * worker 是否完成任务
     *
     * @return false 未完成任务， true 任务完成，
     */
    boolean isFinished();

    /**
     * 是否已启动
     *
     * @return true 已启动
     */
    boolean isStarted();

}
