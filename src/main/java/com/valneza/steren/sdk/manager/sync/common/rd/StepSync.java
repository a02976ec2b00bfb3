/*
 * Adapts step syncing to the shared health-sync base. init registers for StepData batches,
 * startSync calls HBManager.syncStep(-1), and release unregisters. onData forwards each record to
 * the base callback and calls clearTodayData when no record falls on today's date.
 */
package com.valneza.steren.sdk.manager.sync.common.rd;

import com.veldetra.sdk.bean.StepData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.MultiStepDataCallBack;
import com.valneza.steren.sdk.manager.sync.base.BaseHealthSync;
import com.valneza.steren.util.TimeUtil;

import java.util.List;

public class StepSync extends BaseHealthSync<StepData> implements MultiStepDataCallBack.ICallBack {

    @Override
    public void init() {
        super.init();
        CallBackManager.getInstance().registerMultiStepDataCallBack(this);
    }


    @Override
    public void release() {
        super.release();
        CallBackManager.getInstance().unregisterMultiStepDataCallBack(this);
    }

    @Override
    public void startSync() {
        super.startSync();
        HBManager.getInstance().syncStep(-1);
    }


    private void clearTodayData() {
    }


    @Override
    public void onData(List<StepData> list) {
        if (mCallback != null) {
            // An empty batch clears today's data directly. This block is skipped when no callback
            // is set.
            if (list.size()==0){
                clearTodayData();
            }else {
                boolean isExist = false;
                for (StepData data : list) {
                    // Here today is found from the calendar date rather than from a day offset.
                    // Year, month and day become a day timestamp, which is multiplied by 1000 as a
                    // long before getDiffCurrentDays. A difference of 0 sets the flag.
                    if (TimeUtil.getDiffCurrentDays(TimeUtil.getDayTimeStamp(data.getYear(), data.getMonth(), data.getDay()) * 1000L) == 0) {
                        isExist = true;
                    }
                    mCallback.onData(data);
                }
                // 不存在，清除今天的数据
                if (!isExist) {
                    clearTodayData();
                }
            }

        }
        onComplete();
    }
}
