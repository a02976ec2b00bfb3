/*
 * Syncs heart-rate data from the device by one of two protocols chosen at init. On the older path
 * each day is requested singly through syncHR(day), and each HRData reply is stamped with the
 * current day, passed on and followed by onNext, so the base class walks the days. On the
 * multi-package path one request asks for getMaxDay()+1 days, and a single list reply ends the
 * sync through onComplete. The callback is registered in init and removed in release according to
 * the same flag, so each registration is paired with its matching removal.
 */
package com.valneza.steren.sdk.manager.sync.common.ant;

import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.HrDataCallBack;
import com.valneza.steren.sdk.callback.MultiHrDataCallBack;
import com.valneza.steren.sdk.manager.sync.base.BaseANTHealthSync;
import com.valneza.steren.util.TimeUtil;

import java.util.List;

/**
 * 心率类同步
 *
 */
public class HRSync extends BaseANTHealthSync<HRData> implements HrDataCallBack.ICallBack, MultiHrDataCallBack.ICallBack {

    @Override
    public void init() {
        super.init();

        if (isSupportNewMultiPackageProtocol) {
            CallBackManager.getInstance().registerMultiHrDataCallBack(this);
        } else {
            CallBackManager.getInstance().registerHrDataCallBack(this);
        }
    }

    @Override
    public void release() {
        super.release();

        if (isSupportNewMultiPackageProtocol) {
            CallBackManager.getInstance().unregisterMultiHrDataCallBack(this);
        } else {
            CallBackManager.getInstance().unregisterHrDataCallBack(this);
        }
    }

    @Override
    public void startSync() {
        super.startSync();

        if (isSupportNewMultiPackageProtocol) {
            MultiHealthData multiHealthData = new MultiHealthData();
            multiHealthData.setType(HealthEnum.TYPE_HR);
            // The count includes today: a history sync with max day 6 asks for 7 days, and a plain
            // sync asks for 1.
            multiHealthData.setCount(getMaxDay() + 1);
            HBManager.getInstance().syncMultiHealthData(multiHealthData);
        } else {
            HBManager.getInstance().syncHR(day);
        }
    }

    @Override
    public void onData(HRData hrData) {
        if (hrData!=null){
            hrData.setDay(day);
        }
        if (mCallback != null) {
            mCallback.onData(hrData);
        }
        onNext();
    }

    @Override
    public void onData(List<HRData> list) {
        if (mCallback != null) {
            // Today's stored heart rate is cleared when the list is empty or holds no day-0 entry.
            // All of this is skipped when no callback is set, but onComplete still runs.
            if (list.size() == 0) {
                // 这里要删除了数据
                clearTodayData();
            } else {
                boolean receiveTodayData = false;
                for (HRData hr : list) {
                    if (hr.getDay() == 0) {
                        receiveTodayData = true;
                    }
                    mCallback.onData(hr);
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
        TimeUtil.getTodayTimestamp();
        DbHelper.from(HeartRate24HourImpl.class).clearTodayData();
    }
}
