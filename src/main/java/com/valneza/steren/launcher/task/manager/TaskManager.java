/*
 * Runs a set of startup tasks and tells a registered CallBack when none remain. start keeps the
 * Application, adds four task objects to a shared list under the lock, and then starts each one
 * with this manager as its callback. Tasks report back through onWorkerFinish or onWorkerFailed. A
 * finished task, or one that has reached its failure limit, is taken off the list; a task below
 * the limit is retried 300 ms later on a new thread. The list, context and callback belong to the
 * single instance from getInstance.
 */
package com.valneza.steren.launcher.task.manager;

import android.app.Application;

import com.valneza.steren.launcher.task.imp.ICallBack;
import com.valneza.steren.launcher.task.imp.ITask;
import com.valneza.steren.launcher.task.impl.CallBackTask;
import com.valneza.steren.launcher.task.impl.ConfigTask;
import com.valneza.steren.launcher.task.impl.DebugTask;
import com.valneza.steren.launcher.task.impl.ThreadTask;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 任务管理器
 */
public class TaskManager implements ICallBack {
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(this.getClass());
    /**
     * Set by start, then passed to each task's doWork and to the Bluetooth permission check; it
     * stays null until start has run.
     */
    Application mContext;
    protected boolean isInit = false;
    private List<ITask> mTaskList = new ArrayList<>();
    private CallBack mCallBack;

    private TaskManager() {

    }

    public static TaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public CallBack getCallBack() {
        return mCallBack;
    }

    public synchronized boolean isEmpty() {
        return mTaskList.isEmpty();
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    @Override
    public synchronized void onWorkerFinish(ITask task) {
        logger.d("任务执行成功:" + task.getClass().getSimpleName() + "  时间:" + TimeUtil.formatTime(new Date()));

        //任务完成后，去除该任务
        mTaskList.remove(task);

        performFinished();

    }

    /**
     * 执行任务完成方法回调
     */
    private void performFinished() {
        // 如果没有任务执行时，必须要回调
        if (mTaskList.isEmpty()) {
            if (mCallBack != null) {
                mCallBack.onTaskFinished();
            }
        }

        // This check runs after every removal, not only the last one. When ActivityManager reports
        // a size of zero, a reconnect is scheduled for 4000 ms later, and it is made only if the
        // Bluetooth connect permission check on mContext returns an empty result.
        if (ActivityManager.getInstance().size() == 0) {
            CommonUtil.postDelayed(() -> {
                if (AppPermissionsManager.isBluetoothConnectPermissionValid(mContext).isEmpty()) {
                    HBManager.getInstance().reconnectDevice();
                }
            }, 4 * 1000);
        }
    }

    @Override
    public synchronized void onWorkerFailed(ITask task) {
        logger.d("任务执行失败:" + task.getClass().getSimpleName() + "  时间:" + TimeUtil.formatTime(new Date()));
        // Below the failure limit, handleFailed runs first and the task restarts after 300 ms. The
        // task stays in the list, so the CallBack waits for the retry. At the limit the task is
        // dropped and counts as done.
        if (!task.isMaxFailed()) {
            task.handleFailed();
            doWork(task, 300);
        } else {
            mTaskList.remove(task);
            performFinished();
        }


    }

    private void doWork(ITask task) {
        doWork(task, 0);
    }

    private void doWork(ITask task, long delay) {
        // timer emits once after delay ms and just emits at once; both then complete. observeOn
        // moves that completion onto a fresh thread, where doOnComplete starts the task. A delay
        // of zero or less takes the immediate path.
        Observable<?> just = delay > 0 ? Observable.timer(delay, TimeUnit.MILLISECONDS) : Observable.just(1);
        just.observeOn(Schedulers.newThread())
                .doOnComplete(() -> {
                    task.doWork(mContext);
                })
                .subscribe();

    }

    public interface CallBack {
        void onTaskFinished();
    }

    public synchronized ITask add(ITask task) {
        // Duplicates, judged by equals, are ignored, and the given task is returned whether or not
        // it was added.
        if (!mTaskList.contains(task)) {
            mTaskList.add(task);
        }
        return task;
    }

    public synchronized ITask remove(ITask task) {
        mTaskList.remove(task);
        return task;
    }

    /**
     * 开始执行所有任务
     */
    public void start(Application application) {
        // If isInit is already set, no tasks are built and the CallBack is told straight away.
        // start never sets the flag itself; it changes only through setInit.
        if (isInit) {
            if (mCallBack != null) {
                mCallBack.onTaskFinished();
            }
            return;
        }
        List<ITask> tempTaskList = new ArrayList<>();
        synchronized (this) {
        mContext = application;
        ThreadTask threadTask = new ThreadTask();
        mTaskList.add(threadTask);

        CallBackTask callBackTask = new CallBackTask();
        mTaskList.add(callBackTask);

        ConfigTask configTask = new ConfigTask();
        mTaskList.add(configTask);

        DebugTask debugTask = new DebugTask();
        mTaskList.add(debugTask);


        //遍历(List clone) List中的任务执行，执行完成，一定要把执行的任务移除（闭环）
        // Tasks start from a copy. A task may report back synchronously inside doWork, and
        // onWorkerFinish then removes it from mTaskList, so looping over mTaskList itself would
        // throw ConcurrentModificationException.
        for (ITask task : mTaskList) {
            tempTaskList.add(task);
        }
        }
        for (ITask task : tempTaskList) {
            // The callback must be set before doWork, so that a report made from inside doWork
            // reaches this manager.
            task.setCallBack(this);
            logger.d("开始执行:" + task.getClass().getSimpleName() + "  时间:" + TimeUtil.formatTime(new Date()));
            task.doWork(mContext);
        }
    }

    /**
     * Loaded on the first getInstance call; JVM class initialisation creates INSTANCE exactly
     * once.
     */
    private static final class SingletonHolder {
        private static final TaskManager INSTANCE = new TaskManager();
    }
}
