/*
 * Forwards one SleepData record to each ICallBack in CallBackManager's sleep-data list; onData
 * wraps the loop in a runnable passed to CommonUtil.postDelayed, and the runnable captures data
 * unchanged.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.SleepData;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class SleepDataCallBack {

    public interface ICallBack{
        void onData(SleepData data);
    }

    public static void onData(SleepData data) {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> dataCallBackList = CallBackManager.getInstance().getSleepDataCallBackList();
                for (ICallBack iCallBack:dataCallBackList) {
                    iCallBack.onData(data);
                }
            }
        });
    }
}
