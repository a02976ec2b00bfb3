/*
 * Delivers sport data and a stop signal to the listeners in CallBackManager's sport-data list,
 * each time through a runnable passed to CommonUtil.postDelayed.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.SportData;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class SportDataCallBack {

    public interface ICallBack {
        void onData(SportData data);
        void onStop();
    }

    /**
     * Calls ICallBack.onData, not an onSuccess method; the final data reference is captured by the
     * runnable and given unchanged to each listener.
     */
    public static void onSuccess(final SportData data) {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> dataCallBackList = CallBackManager.getInstance().getSportDataCallBackList();
                for (ICallBack iCallBack : dataCallBackList) {
                    iCallBack.onData(data);
                }
            }
        });
    }

    /**
     * Carries no payload; each listener's onStop runs in list order.
     */
    public static void onStop() {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> dataCallBackList = CallBackManager.getInstance().getSportDataCallBackList();
                for (ICallBack iCallBack : dataCallBackList) {
                    iCallBack.onStop();
                }
            }
        });
    }
}
