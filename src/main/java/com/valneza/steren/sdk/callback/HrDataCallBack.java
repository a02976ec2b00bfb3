/*
 * Delivers a single HRData record to each listener in CallBackManager.getHrDataCallBackList(). The
 * loop is scheduled through CommonUtil.postDelayed rather than runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.HRData;
import com.valneza.steren.util.CommonUtil;

public class HrDataCallBack {

    /**
     * The same HRData reference goes to every listener.
     */
    public static void onData(final HRData data) {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getHrDataCallBackList()) {
                    back.onData(data);
                }
            }
        });
    }

    public interface ICallBack {
        void onData(HRData data);
    }
}
