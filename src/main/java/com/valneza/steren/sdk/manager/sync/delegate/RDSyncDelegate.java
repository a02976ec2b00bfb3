/*
 * Builds the sync chain for the RD device from its FunctionList: step, sleep, HR, BtDetect, Bo and
 * Bp syncs are added only when supported, and the sport sync is always added last. Each completion
 * hook pre-increments startIndex and passes it to the base onNext, so positions follow the list as
 * built rather than fixed numbers. startSync here resets every listener and asks the watch to sync
 * through RDNordicSendUtils instead of calling onNext(0). Results go to HealthDataHandler, or to
 * SyncManager for body temperature, and the sport completion hook does the end-of-run bookkeeping
 * itself.
 */
package com.valneza.steren.sdk.manager.sync.delegate;

import android.text.TextUtils;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.StepData;
import com.valneza.steren.App;
import com.valneza.steren.convert.bean.BoData;
import com.valneza.steren.convert.bean.BodyTemperatureData;
import com.valneza.steren.convert.bean.BpData;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.sdk.manager.sync.base.BaseSync;
import com.valneza.steren.sdk.manager.sync.biz.IHealthCallBack;
import com.valneza.steren.sdk.manager.sync.common.rd.BoSync;
import com.valneza.steren.sdk.manager.sync.common.rd.BpSync;
import com.valneza.steren.sdk.manager.sync.common.rd.BtDetectSync;
import com.valneza.steren.sdk.manager.sync.common.rd.HRSync;
import com.valneza.steren.sdk.manager.sync.common.rd.SleepSync;
import com.valneza.steren.sdk.manager.sync.common.rd.SportSync;
import com.valneza.steren.sdk.manager.sync.common.rd.StepSync;
import com.valneza.steren.sdk.manager.sync.data.HealthDataHandler;
import com.valneza.steren.util.TimeUtil;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;

/**
 * Sync Data
 * Using a queue synchronization
 */

public class RDSyncDelegate extends BaseSyncDelegate {

    /**
     * Number of listeners built by initListeners, set once after the list is filled.
     */
    private int itemCount = 0;
    /**
     * Position of the sync that last completed; each completion hook increments it before calling
     * onNext, so the first completion requests index 1.
     */
    private int startIndex = 0;

    public RDSyncDelegate() {
        initListeners();
    }

    private void initListeners() {
        FunctionList functionList = DataManager.getFunctionList();
        // With no function list nothing is added, not even the sport sync, and mListeners stays
        // empty.
        if (functionList == null) return;
        if (functionList.isSupportStep()) {
            mListeners.add(createStepSync());
        }
        if (functionList.isSupportSleep()) {
            mListeners.add(createSleepSync());
        }
        if (functionList.isSupportHr()) {
            mListeners.add(createHrSync());
        }
        if (functionList.isSupportBtDetect()) {
            mListeners.add(createBtDetectSync());
        }
        if (functionList.isSupportBo()) {
            mListeners.add(createBoSync());
        }
        if (functionList.isSupportBp()) {
            mListeners.add(createBpSync());
        }
        // Sport is added unconditionally and last, so mListeners.get(size - 1) in its completion
        // hook is this sync.
        mListeners.add(createSportSync());

        // Each listener is initialised as soon as the list is built, not only when onNext reaches
        // it.
        for (BaseSync listener : mListeners) {
            listener.init();
        }
        itemCount = mListeners.size();
        startIndex = 0;
    }

    @Override
    public void startSync() {
        // Release then init returns each listener to its initialised state before a new run, even
        // if a previous run stopped partway.
        for (BaseSync listener : mListeners) {
            listener.release();
            listener.init();
        }
        NordicPhoneSettingBean phoneSettingBean = new NordicPhoneSettingBean(DataManager.getTempPosition(), DataManager.getDisplayTime());
        // Unlike the base startSync, neither the start runnable nor onNext(0) is called here; the
        // request goes to the watch via watchSync with the temperature position and display time
        // settings.
        RDNordicSendUtils.watchSync(App.getInstance(), phoneSettingBean);
        String deviceName = AppLocalData.getInstance().getDeviceName();
        if (!TextUtils.isEmpty(deviceName)) {
            // Only device names containing "3B" also request history sport data; a null or empty
            // name skips the check.
            if (deviceName.contains("3B")) {
                RDNordicSendUtils.getHistorySportData();
            }
        }
    }

    @Override
    public void stopSync() {
        // The base stop resets mCurrentIndex and releases all listeners; the loop below releases
        // each of them once more.
        super.stopSync();
        for (BaseSync listener : mListeners) {
            listener.release();
        }
    }

    private StepSync createStepSync() {
        StepSync stepSync = new StepSync();
        stepSync.setCallback(new IHealthCallBack<StepData>() {
            @Override
            public void onData(StepData stepData) {
                // Day key is the difference in days from today for the data's year, month and day;
                // the 1000L operand makes the multiplication long, so it cannot overflow int.
                int currentDiff = TimeUtil.getDiffCurrentDays(TimeUtil.getDayTimeStamp(stepData.getYear(), stepData.getMonth(), stepData.getDay()) * 1000L);
                HealthDataHandler.onANTSyncStepFinish(currentDiff, stepData);
            }

            @Override
            public void onFail() {
                stepSync.onNext();
            }
        });
        // Progress bands are fixed whether or not the optional syncs are present: step 0-20, sleep
        // 20-40, HR 40-50, BtDetect 50-70, Bo 70-80, Bp 80-90, sport 90-100; an absent sync leaves
        // its band unreported.
        stepSync.setTimeOutDuration(TIME_OUT_MILLIS)
                .doOnTimeOut(() -> {
                    stepSync.onComplete();
                })
                .doOnSyncProgress(() -> {
                    handleProgress(stepSync, 20f, 0);
                })
                .doOnComplete(() -> onNext(++startIndex));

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
                .doOnSyncProgress(() -> handleProgress(sleepSync, 40f, 20))
                .doOnComplete(() -> onNext(++startIndex));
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
                .doOnSyncProgress(() -> handleProgress(hrSync, 50f, 40))
                .doOnComplete(() -> onNext(++startIndex));
        return hrSync;
    }

    private BaseSync createBtDetectSync() {
        BtDetectSync sportSync = new BtDetectSync();
        sportSync.setCallback(new IHealthCallBack<BodyTemperatureData>() {
            @Override
            public void onData(BodyTemperatureData sportData) {
                // Body temperature goes to SyncManager with an empty string as the third argument,
                // not to HealthDataHandler.
                SyncManager.getInstance().saveBodyTemperature(sportData.getTemp(), sportData.getTime(), "");
            }

            @Override
            public void onFail() {
                sportSync.onNext();
            }
        });
        // Timeout calls onNext on this sync, as for Bo, Bp and sport, whereas step, sleep and HR
        // call onComplete.
        sportSync.setTimeOutDuration(TIME_OUT_MILLIS)
                .doOnTimeOut(() -> sportSync.onNext())
                .doOnSyncProgress(() -> handleProgress(sportSync, 70f, 50))
                .doOnComplete(() -> onNext(++startIndex));

        return sportSync;
    }

    private BaseSync createBoSync() {
        BoSync sportSync = new BoSync();
        sportSync.setCallback(new IHealthCallBack<BoData>() {
            @Override
            public void onData(BoData boData) {
                // Bo and Bp results are keyed by the day from the data itself, with no fallback to
                // getCurrentDay.
                HealthDataHandler.onANTSyncBoFinish(boData.getDay(), boData);
            }

            @Override
            public void onFail() {
                sportSync.onNext();
            }
        });
        sportSync.setTimeOutDuration(TIME_OUT_MILLIS)
                .doOnTimeOut(() -> sportSync.onNext())
                .doOnSyncProgress(() -> handleProgress(sportSync, 80f, 70))
                .doOnComplete(() -> onNext(++startIndex));

        return sportSync;
    }


    private BaseSync createBpSync() {
        BpSync sportSync = new BpSync();
        sportSync.setCallback(new IHealthCallBack<BpData>() {
            @Override
            public void onData(BpData bpData) {
                HealthDataHandler.onANTSyncBpFinish(bpData.getDay(), bpData);
            }

            @Override
            public void onFail() {
                sportSync.onNext();
            }
        });
        sportSync.setTimeOutDuration(TIME_OUT_MILLIS)
                .doOnTimeOut(() -> sportSync.onNext())
                .doOnSyncProgress(() -> handleProgress(sportSync, 90f, 80))
                .doOnComplete(() -> onNext(++startIndex));

        return sportSync;
    }

    private SportSync createSportSync() {
        SportSync sportSync = new SportSync();
        sportSync.setCallback(new IHealthCallBack<SportData>() {
            @Override
            public void onData(SportData sportData) {
                HealthDataHandler.addSportData(sportData);
            }

            @Override
            public void onFail() {
                sportSync.onNext();
            }
        });
        sportSync.setTimeOutDuration(TIME_OUT_MILLIS)
                .doOnTimeOut(() -> sportSync.onNext())
                .doOnSyncProgress(() -> handleProgress(sportSync, 100f, 90))
                .doOnComplete(() -> {
                    // Repeats the base onComplete steps (release the last listener, store the sync
                    // time, refresh history flags, reset the index) but does not run
                    // mCompleteRunnable.
                    int listenerSize = mListeners.size();
                    BaseSync syncListener = mListeners.get(listenerSize - 1);
                    syncListener.release();

                    AppLocalData.getInstance().setSyncTime(TimeUtil.getTodayTimestamp());
                    performHistory();
                    // Resetting to -1 lets a later onNext(0) pass the base guard.
                    mCurrentIndex = -1;
                });

        return sportSync;
    }


}
