package com.valneza.steren.worker.biz;

/**
 * Receives the outcome of a worker; the receiver decides whether to drop or retry it.
 */
public interface ICallBack {
    /**
     * 完成任务
     *
     * @param worker 对应的任务
     */
    void onWorkerFinish(IWorker worker);

    /**
     * 出错
     *
     * @param work 对应的任务
     */
    void onWorkerFailed(IWorker work);
}
