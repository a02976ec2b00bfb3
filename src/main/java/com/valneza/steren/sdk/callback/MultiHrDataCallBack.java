/*
 * Hands a batch of HRData records to each listener in CallBackManager.getMultiHrDataCallBack().
 * The loop is scheduled through CommonUtil.postDelayed.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.HRData;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class MultiHrDataCallBack {

    /**
     * Listeners are looked up when the Runnable runs, not when onData is called.
     */
    public static void onData(final List<HRData> data) {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMultiHrDataCallBack()) {
                    back.onData(data);
                }
            }
        });
    }

    public interface ICallBack {
        void onData(List<HRData> data);
    }
}
