/*
 * Syncs step counts from the device, mirroring the heart-rate and sleep syncs. In per-day mode
 * syncStep(day) fetches one day, and the reply is tagged with that day, forwarded and followed by
 * onNext, which decides whether to fetch the next day. In multi-package mode a single request
 * covers getMaxDay()+1 days, and one list reply finishes the run. The list handler also removes
 * today's stored steps whenever today's entry is missing, so data saved earlier for today is
 * dropped.
 */
package com.valneza.steren.sdk.manager.sync.common.ant;

import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.MultiStepDataCallBack;
import com.valneza.steren.sdk.callback.StepDataCallBack;
import com.valneza.steren.sdk.manager.sync.base.BaseANTHealthSync;

import java.util.List;

/**
 * 步数的数据同步
 *
 */
public class StepSync extends BaseANTHealthSync<StepData> implements StepDataCallBack.ICallBack, MultiStepDataCallBack.ICallBack {

    @Override
    public void init() {
        super.init();
        if (isSupportNewMultiPackageProtocol) {
            CallBackManager.getInstance().registerMultiStepDataCallBack(this);
        } else {
            CallBackManager.getInstance().registerStepDataCallBack(this);
        }
    }

    @Override
    public void release() {
        super.release();
        if (isSupportNewMultiPackageProtocol) {
            CallBackManager.getInstance().unregisterMultiStepDataCallBack(this);
        } else {
            CallBackManager.getInstance().unregisterStepDataCallBack(this);
        }
    }

    @Override
    public void startSync() {
        super.startSync();

        if (isSupportNewMultiPackageProtocol) {
            MultiHealthData multiHealthData = new MultiHealthData();
            multiHealthData.setType(HealthEnum.TYPE_STEP);
            // A non-history sync gives a count of 1, covering only today.
            multiHealthData.setCount(getMaxDay() + 1);
            HBManager.getInstance().syncMultiHealthData(multiHealthData);
        } else {
            HBManager.getInstance().syncStep(day);
        }
    }

    @Override
    public void onData(StepData stepData) {
        if (stepData!=null){
            stepData.setDay(day);
        }
        if (mCallback != null) {
            mCallback.onData(stepData);
        }

        // onNext runs even for a null reply, so that day is passed over rather than requested
        // again.
        onNext();
    }

    @Override
    public void onData(List<StepData> list) {
        if (mCallback != null) {
            if (list.size() == 0) {
                // 这里要删除了数据
                clearTodayData();
            } else {
                // 判断是否包含了当天的数据，不包含的话应该删除之前保存的数据
                boolean receiveTodayData = false;

                for (StepData stepData : list) {
                    if (stepData.getDay() == 0) {
                        receiveTodayData = true;
                    }
                    mCallback.onData(stepData);
                }

                // The clear runs after all records are forwarded, so if the list held only days 1
                // to 6, those are passed on before today's rows are removed.
                if (!receiveTodayData) {
                    // 当天数据没收到的话，是有问题的，需要删除
                    clearTodayData();
                }
            }
        }
        onComplete();
    }


    /**
     * 删除当天0点到现在的数据
     */
    private void clearTodayData() {
        DbHelper.from(StepImpl.class).clearTodayData();
    }
}
