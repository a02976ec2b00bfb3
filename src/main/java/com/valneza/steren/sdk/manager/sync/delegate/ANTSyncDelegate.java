/*
 * Runs four fixed health syncs one after another for an ANT device: step, sleep, HR and sport, at
 * list indices 0 to 3. After startSync begins at index 0, each sync's completion hook reports a
 * fixed progress mark and calls the base onNext with the following index, so the chain advances
 * only through these hooks. The sport sync's completion ends the run through the base onComplete.
 * Step, sleep and HR results go to HealthDataHandler keyed by the day in the data, or by the
 * sync's current day when the data is null; sport results are added as they arrive.
 */
package com.valneza.steren.sdk.manager.sync.delegate;

import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.StepData;
import com.valneza.steren.sdk.callback.SyncDataCallBack;
import com.valneza.steren.sdk.manager.sync.biz.IHealthCallBack;
import com.valneza.steren.sdk.manager.sync.common.ant.HRSync;
import com.valneza.steren.sdk.manager.sync.common.ant.SleepSync;
import com.valneza.steren.sdk.manager.sync.common.ant.SportSync;
import com.valneza.steren.sdk.manager.sync.common.ant.StepSync;
import com.valneza.steren.sdk.manager.sync.data.HealthDataHandler;

/**
 * 同步数据类 管理同步活动源的创建 结束以及处理同步的监听器
 * 使用队列同步 需要一直回调
 */

public class ANTSyncDelegate extends BaseSyncDelegate {

    /**
     * Insertion order is the run order: the indices passed to onNext in the completion hooks (1,
     * 2, 3) assume exactly this order, so adding or reordering syncs means updating those numbers.
     */
    public ANTSyncDelegate() {
        mListeners.add(createStepSync());
        mListeners.add(createSleepSync());
        mListeners.add(createHrSync());
        mListeners.add(createSportSync());
    }


    private StepSync createStepSync() {
        StepSync stepSync = new StepSync();
        stepSync.setCallback(new IHealthCallBack<StepData>() {
            @Override
            public void onData(StepData stepData) {
                // A null payload still records a result for the day being fetched, using
                // getCurrentDay as the key.
                HealthDataHandler.onANTSyncStepFinish(stepData == null ? stepSync.getCurrentDay() : stepData.getDay(), stepData);
            }

            @Override
            public void onFail() {
                // A failure asks the same sync to move on instead of aborting the chain.
                stepSync.onNext();
            }
        });
        // Step owns the 0 to 30 band of overall progress; on a timeout the sync is completed so
        // the chain is not left waiting.
        stepSync.setTimeOutDuration(TIME_OUT_MILLIS)
                .doOnTimeOut(() -> stepSync.onComplete())
                .doOnSyncProgress(() -> handleProgress(stepSync, 30f, 0))
                .doOnComplete(() -> {
                    SyncDataCallBack.onSyncProgress(30);
                    // Index 1 is the sleep sync; onNext ignores it unless the current index is 0.
                    onNext(1);
                });

        return stepSync;
    }

    private SleepSync createSleepSync() {
        SleepSync sleepSync = new SleepSync();
        sleepSync.setCallback(new IHealthCallBack<SleepData>() {
            @Override
            public void onData(SleepData sleepData) {
                HealthDataHandler.onANTSyncSleepFinish(sleepData == null ? sleepSync.getCurrentDay() : sleepData.getDay(), sleepData);
            }

            @Override
            public void onFail() {
                sleepSync.onNext();
            }
        });
        sleepSync.setTimeOutDuration(TIME_OUT_MILLIS)
                .doOnTimeOut(() -> sleepSync.onComplete())
                .doOnSyncProgress(() -> handleProgress(sleepSync, 70f, 30))
                .doOnComplete(() -> {
                    SyncDataCallBack.onSyncProgress(70);
                    onNext(2);
                });
        return sleepSync;
    }

    private HRSync createHrSync() {
        HRSync hrSync = new HRSync();
        hrSync.setCallback(new IHealthCallBack<HRData>() {
            @Override
            public void onData(HRData hrData) {
                HealthDataHandler.onANTSyncHRFinish(hrData == null ? hrSync.getCurrentDay() : hrData.getDay(), hrData);
            }

            @Override
            public void onFail() {
                hrSync.onNext();
            }
        });
        hrSync.setTimeOutDuration(TIME_OUT_MILLIS)
                .doOnTimeOut(() -> hrSync.onComplete())
                .doOnSyncProgress(() -> handleProgress(hrSync, 90f, 70))
                .doOnComplete(() -> {
                    SyncDataCallBack.onSyncProgress(90);
                    onNext(3);
                });
        return hrSync;
    }

    private SportSync createSportSync() {
        SportSync sportSync = new SportSync();
        sportSync.setCallback(new IHealthCallBack<SportData>() {
            @Override
            public void onData(SportData sportData) {
                // Start and end are divided by 1000 in place before storing, so 90,000 becomes 90;
                // the caller's object is changed.
                sportData.setStartDate(sportData.getStartDate() / 1000);
                sportData.setEndDate(sportData.getEndDate() / 1000);
                HealthDataHandler.addSportData(sportData);
            }

            @Override
            public void onFail() {
                sportSync.onNext();
            }
        });
        // Unlike the other three, a timeout here calls onNext on the sync rather than onComplete;
        // only doOnComplete ends the whole run.
        sportSync.setTimeOutDuration(TIME_OUT_MILLIS).doOnTimeOut(() -> sportSync.onNext())
                .doOnSyncProgress(() -> handleProgress(sportSync, 100f, 90))
                .doOnComplete(() -> onComplete());

        return sportSync;
    }


}
