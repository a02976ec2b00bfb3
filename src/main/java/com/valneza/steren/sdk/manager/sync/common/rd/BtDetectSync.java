/*
 * Adapts body-temperature syncing to the shared health-sync base. init registers for temperature
 * batches, startSync calls HBManager.syncBodyTemperature(-1), and release unregisters. onData
 * forwards each reading to the base callback and calls clearTodayData when no reading in the batch
 * has day 0.
 */
package com.valneza.steren.sdk.manager.sync.common.rd;

import com.valneza.steren.convert.bean.BodyTemperatureData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.MultiTempDataCallBack;
import com.valneza.steren.sdk.manager.sync.base.BaseHealthSync;

import java.util.List;

public class BtDetectSync extends BaseHealthSync<BodyTemperatureData> implements MultiTempDataCallBack.ICallBack {

    @Override
    public void init() {
        super.init();
        CallBackManager.getInstance().registerMultiTempDataCallBack(this);
    }


    @Override
    public void release() {
        super.release();
        CallBackManager.getInstance().unregisterMultiTempDataCallBack(this);
    }

    @Override
    public void startSync() {
        super.startSync();
        HBManager.getInstance().syncBodyTemperature(-1);
    }

    @Override
    public void onData(List<BodyTemperatureData> list) {
        if (mCallback != null) {
            // An empty batch goes straight to clearTodayData. This whole branch is skipped when no
            // callback is set.
            if (list.size()==0){
                clearTodayData();
            }else {
                boolean isExist = false;
                for (BodyTemperatureData data : list) {
                    // A day value of 0 marks a reading as today's. One such reading anywhere in
                    // the batch is enough to skip the clear.
                    if (data.getDay() == 0) {
                        isExist = true;
                    }
                    mCallback.onData(data);
                }
                // 不存在，清除今天的体温检测数据
                if (!isExist) {
                    clearTodayData();
                }
            }

        }
        // This line is reached with or without a callback, so every delivered batch completes the
        // sync.
        onComplete();
    }

    private void clearTodayData() {
    }
}
