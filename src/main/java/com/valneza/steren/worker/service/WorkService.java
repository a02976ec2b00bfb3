/*
 * Runs each listed worker on a new thread and stops itself once the list is empty. A worker that
 * fails below its limit has the failure counted and is rerun after 2000 ms; at the limit, or on
 * finish, it is removed.
 */
package com.valneza.steren.worker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valneza.steren.worker.biz.ICallBack;
import com.valneza.steren.worker.biz.IWorker;
import com.valneza.steren.worker.impl.CompanyWorker;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 任务管理Service
 */
public class WorkService extends Service implements ICallBack {

    private final List<IWorker> mWorkers = new ArrayList<>();


    public WorkService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        addWorkers();
        startDoWorker();
    }


    private void addWorkers() {
       mWorkers.add(new CompanyWorker());
    }

    private void startDoWorker() {
        for (IWorker worker : mWorkers) {
            // Retries go through doWork(worker, delay), not through this loop.
            if (worker.isStarted()) {
                continue;
            }
            worker.setCallBack(this);
            doWork(worker);
        }
    }

    private void doWork(IWorker worker) {
        doWork(worker, 0);
    }

    private void doWork(IWorker worker, long delay) {
        Observable<Integer> observable;
        // A positive delay waits on a timer first; zero or a negative delay runs at once through
        // just(1).
        if (delay > 0) {
            observable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .map(ignore -> 1);
        } else {
            observable = Observable.just(1);
        }
        observable.observeOn(Schedulers.newThread())
                .doOnComplete(() -> {
                    worker.doWork(WorkService.this);
                })
                .subscribe();

    }


    @Override
    public void onWorkerFinish(IWorker worker) {
        mWorkers.remove(worker);
        if (mWorkers.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public void onWorkerFailed(IWorker work) {
        // The check comes before counting: with the limit of 5, failures one to five each count
        // and retry, and the sixth removes the worker, giving six attempts in all.
        if (work.isMaxFailed()) {
            mWorkers.remove(work);
            if (mWorkers.isEmpty()) {
                stopSelf();
            }
        } else {
            work.handleFailed();
            doWork(work, 2000);
        }
    }
}
