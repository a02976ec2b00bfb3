/*
 * Relays the time value from a TimeSy query, or a failure, to the listeners in
 * CallBackManager.getGetTimeSyCallBacks(). Both methods post their loop through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class GetTimeSyCallBack {

    /**
     * time is passed through unchanged. This class applies no unit or range conversion.
     */
    public static void onSuccess(final int time) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetTimeSyCallBacks()) {
                    back.onSuccess(time);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetTimeSyCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(int time);

        void onFail();
    }
}
