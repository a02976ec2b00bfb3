/*
 * Adapts blood-pressure syncing to the shared health-sync base. init registers this object for
 * BpData batches, startSync calls HBManager.syncBp(-1), and release unregisters it, so batches
 * reach onData only between init and release. onData passes each reading to the base callback and
 * then completes the sync.
 */
package com.valneza.steren.sdk.manager.sync.common.rd;

import com.valneza.steren.convert.bean.BpData;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.MultiBpDataCallBack;
import com.valneza.steren.sdk.manager.sync.base.BaseHealthSync;

import java.util.List;

public class BpSync extends BaseHealthSync<BpData> implements MultiBpDataCallBack.ICallBack {


    @Override
    public void init() {
        super.init();
        CallBackManager.getInstance().registerMultiBpDataCallBack(this);
    }


    @Override
    public void release() {
        super.release();
        CallBackManager.getInstance().unregisterMultiBpDataCallBack(this);
    }

    @Override
    public void startSync() {
        super.startSync();
        HBManager.getInstance().syncBp(-1);
    }

    private void clearTodayData() {
        // Clearing is handed to the BloodPressureImpl database helper obtained through DbHelper.
        DbHelper.from(BloodPressureImpl.class).clearTodayData();
    }

    @Override
    public void onData(List<BpData> list) {
        if (mCallback != null) {
            for (BpData data : list) {
                mCallback.onData(data);
            }
        }
        onComplete();
    }
}
