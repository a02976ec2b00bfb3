/*
 * Receives a task's outcome, finished or failed, with the task itself.
 */
package com.valneza.steren.launcher.task.imp;

public interface ICallBack {

    void onWorkerFinish(ITask worker);

    void onWorkerFailed(ITask worker);
}
