/*
 * Hands a batch of SleepData records to each listener in
 * CallBackManager.getMultiSleepDataCallBacks(). The loop is scheduled through
 * CommonUtil.postDelayed.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.SleepData;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class MultiSleepDataCallBack {

    /**
     * The list is final so the Runnable can capture it. All listeners share that one instance.
     */
    public static void onData(final List<SleepData> data) {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMultiSleepDataCallBacks()) {
                    back.onData(data);
                }
            }
        });
    }

    public interface ICallBack {
        void onData(List<SleepData> data);
    }
}
