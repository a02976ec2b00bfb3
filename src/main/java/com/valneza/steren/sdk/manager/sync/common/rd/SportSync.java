/*
 * Adapts exercise-session syncing to the shared health-sync base. init registers for SportData
 * batches, startSync calls HBManager.syncExerciseData(-1), and release unregisters. onData
 * forwards each session to the base callback.
 */
package com.valneza.steren.sdk.manager.sync.common.rd;

import com.veldetra.sdk.bean.SportData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.MultiSportDataCallBack;
import com.valneza.steren.sdk.manager.sync.base.BaseHealthSync;

import java.util.List;

public class SportSync extends BaseHealthSync<SportData> implements MultiSportDataCallBack.ICallBack {
    @Override
    public void init() {
        super.init();
        CallBackManager.getInstance().registerMultiSportDataCallBack(this);
    }


    @Override
    public void release() {
        super.release();
        CallBackManager.getInstance().unregisterMultiSportDataCallBack(this);
    }

    @Override
    public void startSync() {
        super.startSync();
        HBManager.getInstance().syncExerciseData(-1);
    }

    @Override
    public void onData(List<SportData> list) {
        if (mCallback != null) {
            for (SportData data : list) {
                mCallback.onData(data);
            }
        }
        // This call sits outside the null check, so the sync completes even when no callback is
        // listening.
        onComplete();
    }

}
