/*
 * Hands a batch of SportData records to each listener in
 * CallBackManager.getMultiSportDataCallBacks(). The loop is scheduled through
 * CommonUtil.postDelayed.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.SportData;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class MultiSportDataCallBack {

    /**
     * The list is shared, not copied. A listener that changes it alters what later listeners see.
     */
    public static void onData(final List<SportData> data) {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMultiSportDataCallBacks()) {
                    back.onData(data);
                }
            }
        });
    }

    public interface ICallBack {
        void onData(List<SportData> data);
    }
}
