/*
 * Contract for a startup task: run with the Application, report through a callback, count
 * failures.
 */
package com.valneza.steren.launcher.task.imp;

import android.app.Application;

public interface ITask {

    void doWork(Application app);

    boolean isFinished();

    boolean isStarted();

    void handleFailed();

    boolean isMaxFailed();

    void setCallBack(ICallBack callback);
}
