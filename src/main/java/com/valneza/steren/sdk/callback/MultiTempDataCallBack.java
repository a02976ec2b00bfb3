/*
 * Hands a batch of BodyTemperatureData records to each listener in
 * CallBackManager.getMultiTempDataCallBacks(). The loop is scheduled through
 * CommonUtil.postDelayed instead of runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.convert.bean.BodyTemperatureData;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class MultiTempDataCallBack {

    /**
     * Listeners are looked up when the Runnable runs, and each one receives the same list
     * instance.
     */
    public static void onData(final List<BodyTemperatureData> data) {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMultiTempDataCallBacks()) {
                    back.onData(data);
                }
            }
        });
    }

    public interface ICallBack {
        void onData(List<BodyTemperatureData> data);
    }
}
