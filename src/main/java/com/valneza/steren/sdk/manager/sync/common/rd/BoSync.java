/*
 * Adapts blood-oxygen syncing to the shared health-sync base. init registers this object for
 * BoData batches, startSync calls HBManager.syncBo(-1), and release unregisters it. Batches land
 * in onData, which passes each reading to the base callback and then completes the sync.
 */
package com.valneza.steren.sdk.manager.sync.common.rd;

import com.valneza.steren.convert.bean.BoData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.MultiBoDataCallBack;
import com.valneza.steren.sdk.manager.sync.base.BaseHealthSync;

import java.util.List;

public class BoSync extends BaseHealthSync<BoData> implements MultiBoDataCallBack.ICallBack {
    @Override
    public void init() {
        super.init();
        CallBackManager.getInstance().registerMultiBoDataCallBack(this);
    }

    @Override
    public void release() {
        super.release();
        CallBackManager.getInstance().unregisterMultiBoDataCallBack(this);
    }

    @Override
    public void startSync() {
        super.startSync();
        HBManager.getInstance().syncBo(-1);
    }

    @Override
    public void onData(List<BoData> list) {
        if (mCallback != null) {
            for (BoData data : list) {
                mCallback.onData(data);
            }
        }
        // This line runs whether or not a callback is set, so an empty or unobserved batch still
        // completes the sync.
        onComplete();
    }

    private void clearTodayData() {
    }
}
