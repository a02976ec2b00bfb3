/*
 * Hands a batch of StepData records to each listener in
 * CallBackManager.getMultiStepDataCallBacks(). The loop is scheduled through
 * CommonUtil.postDelayed.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.StepData;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class MultiStepDataCallBack {

    /**
     * The list is shared by all listeners. A null or empty list is passed on as it is.
     */
    public static void onData(final List<StepData> data) {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMultiStepDataCallBacks()) {
                    back.onData(data);
                }
            }
        });
    }

    public interface ICallBack {
        void onData(List<StepData> data);
    }
}
