/*
 * Syncs sleep records from the device by one of two request paths, chosen in init from the
 * multi-package flag. Per-day mode calls syncSleep(day), tags each SleepData reply with the day it
 * was asked for, forwards it, and calls onNext so the base class moves to the next day or
 * completes. Multi-package mode sends one request covering getMaxDay()+1 days and treats a single
 * list reply as the end of the sync. Registration in init and removal in release follow the same
 * flag, so each pair matches.
 */
package com.valneza.steren.sdk.manager.sync.common.ant;

import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.MultiSleepDataCallBack;
import com.valneza.steren.sdk.callback.SleepDataCallBack;
import com.valneza.steren.sdk.manager.sync.base.BaseANTHealthSync;

import java.util.List;

/**
 * 睡眠类同步
 *
 */
public class SleepSync extends BaseANTHealthSync<SleepData> implements SleepDataCallBack.ICallBack ,MultiSleepDataCallBack.ICallBack{

    @Override
    public void init() {
        super.init();
        if (isSupportNewMultiPackageProtocol) {
            CallBackManager.getInstance().registerMultiSleepDataCallBack(this);
        } else {
            CallBackManager.getInstance().registerSleepDataCallBack(this);
        }
    }

    @Override
    public void release() {
        super.release();
        if (isSupportNewMultiPackageProtocol) {
            CallBackManager.getInstance().unregisterMultiSleepDataCallBack(this);
        } else {
            CallBackManager.getInstance().unregisterSleepDataCallBack(this);
        }
    }

    @Override
    public void startSync() {
        super.startSync();

        if (isSupportNewMultiPackageProtocol) {
            MultiHealthData multiHealthData = new MultiHealthData();
            multiHealthData.setType(HealthEnum.TYPE_SLEEP);
            // Adding one counts day 0: with a max day of 3 the count is 4, today included.
            multiHealthData.setCount(getMaxDay() + 1);
            HBManager.getInstance().syncMultiHealthData(multiHealthData);
        } else {
            HBManager.getInstance().syncSleep(day);
        }
    }

    @Override
    public void onData(SleepData sleepData) {
        if (sleepData!=null){
            // A null record is still forwarded and still advances the day; only non-null records
            // get the day stamp.
            sleepData.setDay(day);
        }
        if (mCallback != null) {
            mCallback.onData(sleepData);
        }
        onNext();

    }

    @Override
    public void onData(List<SleepData> list) {
        if (mCallback != null) {
            // With no callback the list is ignored and nothing is cleared, although the sync still
            // completes.
            if (list.size() == 0) {
                // 这里要删除了数据
                clearTodayData();
            } else {
                // 判断是否包含了当天的数据，不包含的话应该删除之前保存的数据
                boolean receiveTodayData = false;
                for (SleepData sd : list) {
                    if (sd.getDay() == 0) {
                        receiveTodayData = true;
                    }

                    mCallback.onData(sd);
                }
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
        DbHelper.from(SleepImpl.class).clearTodayData();
    }
}
