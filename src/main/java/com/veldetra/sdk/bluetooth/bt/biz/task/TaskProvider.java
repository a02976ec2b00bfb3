/*
 * Posts each ITask's runnable through HandlerUtil after that task's delay. The task's isAdded flag
 * stops a task that is already posted from being posted again, and removeTask clears the flag and
 * cancels the pending runnable.
 */
package com.veldetra.sdk.bluetooth.bt.biz.task;

import com.veldetra.sdk.util.HandlerUtil;

public class TaskProvider {
    private TaskProvider() {

    }

    public static TaskProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addTask(ITask task) {
        //检测同一时间只能只能存在一个唯一的task
        if (task.isAdded()) {
            return;
        }
        task.setIsAdded(true);
        HandlerUtil.postDelayed(task.getRunnable(), task.delay());

    }

    public void removeTask(ITask task) {
        task.setIsAdded(false);
        HandlerUtil.removeRunnable(task.getRunnable());
    }

    private static final class SingletonHolder {
        private final static TaskProvider INSTANCE = new TaskProvider();
    }

}
