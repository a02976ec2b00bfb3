/*
 * Adapts sleep syncing to the shared health-sync base. init registers for SleepData batches,
 * startSync calls HBManager.syncSleep(-1), and release unregisters. onData passes each record to
 * the base callback and calls clearTodayData when no record in the batch has day 0.
 */
package com.valneza.steren.sdk.manager.sync.common.rd;

import com.veldetra.sdk.bean.SleepData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.MultiSleepDataCallBack;
import com.valneza.steren.sdk.manager.sync.base.BaseHealthSync;

import java.util.List;

public class SleepSync extends BaseHealthSync<SleepData> implements MultiSleepDataCallBack.ICallBack {


    @Override
    public void init() {
        super.init();
        CallBackManager.getInstance().registerMultiSleepDataCallBack(this);
    }

    @Override
    public void release() {
        super.release();
        CallBackManager.getInstance().unregisterMultiSleepDataCallBack(this);
    }

    @Override
    public void startSync() {
        super.startSync();
        HBManager.getInstance().syncSleep(-1);
    }

    private void clearTodayData() {
    }

    @Override
    public void onData(List<SleepData> list) {
        if (mCallback != null) {
            // With an empty batch, clearTodayData is called directly. Nothing in this block runs
            // without a callback.
            if (list.size()==0){
                clearTodayData();
            }else {
                boolean isExist = false;
                for (SleepData data : list) {
                    // A record with day 0 counts as today's. A single match in the batch is enough
                    // to skip the clear afterwards.
                    if (data.getDay() == 0) {
                        isExist = true;
                    }
                    mCallback.onData(data);
                }
                // 不存在，清除今天的睡眠数据
                if (!isExist) {
                    clearTodayData();
                }
            }

        }
        // This line is reached whether or not a callback is set, so each batch completes the sync.
        onComplete();
    }
}
