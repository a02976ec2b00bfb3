/*
 * Adapts 24-hour heart-rate syncing to the shared health-sync base. init registers for HRData
 * batches, startSync calls HBManager.syncHR(-1), and release unregisters. onData hands each record
 * to the base callback and calls clearTodayData when the batch holds no record with day 0.
 */
package com.valneza.steren.sdk.manager.sync.common.rd;

import com.veldetra.sdk.bean.HRData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.MultiHrDataCallBack;
import com.valneza.steren.sdk.manager.sync.base.BaseHealthSync;

import java.util.List;

public class HRSync extends BaseHealthSync<HRData> implements MultiHrDataCallBack.ICallBack {

    @Override
    public void init() {
        super.init();
        CallBackManager.getInstance().registerMultiHrDataCallBack(this);
    }


    @Override
    public void release() {
        super.release();
        CallBackManager.getInstance().unregisterMultiHrDataCallBack(this);
    }

    @Override
    public void startSync() {
        super.startSync();
        HBManager.getInstance().syncHR(-1);
    }

    private void clearTodayData() {
    }

    @Override
    public void onData(List<HRData> list) {
        if (mCallback != null) {
            // An empty batch clears today's data without looping. The branch only runs when a
            // callback is set.
            if (list.size()==0){
                clearTodayData();
            }else{
                boolean isExist = false;
                for (HRData data : list) {
                    // Day 0 identifies today's record. The flag stays set once any record matches.
                    if (data.getDay() == 0) {
                        isExist = true;
                    }
                    mCallback.onData(data);
                }
                // 不存在，清除今天的心率数据
                if (!isExist) {
                    clearTodayData();
                }
            }

        }
        // This line runs after the branch even when mCallback is null, so the sync finishes for
        // every batch.
        onComplete();
    }
}
