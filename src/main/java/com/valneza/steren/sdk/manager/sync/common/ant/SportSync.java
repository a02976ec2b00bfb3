/*
 * Syncs exercise records along the same two paths as the other device syncs, but without day
 * stamping or clearing stored data. Per-day mode requests syncExerciseData(day) and moves on with
 * onNext after each reply, and onStop ends the run early with onComplete. Multi-package mode asks
 * for a fixed count of 10 instead of a day range, and a list reply forwards every record and then
 * completes.
 */
package com.valneza.steren.sdk.manager.sync.common.ant;

import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.MultiSportDataCallBack;
import com.valneza.steren.sdk.callback.SportDataCallBack;
import com.valneza.steren.sdk.manager.sync.base.BaseANTHealthSync;

import java.util.List;

/**
 * 运动类同步
 *
 */
public class SportSync extends BaseANTHealthSync<SportData> implements SportDataCallBack.ICallBack ,MultiSportDataCallBack.ICallBack {

    @Override
    public void init() {
        super.init();
        if (isSupportNewMultiPackageProtocol) {
            CallBackManager.getInstance().registerMultiSportDataCallBack(this);
        } else {
            CallBackManager.getInstance().registerSportDataCallBack(this);
        }
    }

    @Override
    public void release() {
        super.release();
        if (isSupportNewMultiPackageProtocol) {
            CallBackManager.getInstance().unregisterMultiSportDataCallBack(this);
        } else {
            CallBackManager.getInstance().unregisterSportDataCallBack(this);
        }
    }

    @Override
    public void startSync() {
        super.startSync();

        if (isSupportNewMultiPackageProtocol) {
            MultiHealthData multiHealthData = new MultiHealthData();
            multiHealthData.setType(HealthEnum.TYPE_EXERCISE);
            // This count does not follow getMaxDay, so history and plain syncs send the same
            // request.
            multiHealthData.setCount(10);
            HBManager.getInstance().syncMultiHealthData(multiHealthData);
        } else {
            HBManager.getInstance().syncExerciseData(day);
        }
    }

    @Override
    public void onData(SportData sportData) {
        if (mCallback != null) {
            mCallback.onData(sportData);
        }
        onNext();
    }

    @Override
    public void onStop() {
        // onStop bypasses onNext, so day is reset through onComplete even if getMaxDay has not
        // been reached.
        onComplete();
    }

    @Override
    public void onData(List<SportData> list) {
        if (mCallback != null) {
            for (SportData s : list) {
                mCallback.onData(s);
            }
        }
        onComplete();
    }
}
