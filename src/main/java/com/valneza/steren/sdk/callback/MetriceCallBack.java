/*
 * Passes the position chosen by a Metrice request, or a failure, to each listener from
 * CallBackManager.getMetriceCallBacks(). Both methods post their loop through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class MetriceCallBack {

    /**
     * position is forwarded unchanged. Nothing here checks it against a list of valid choices.
     */
    public static void onSuccess(final int position) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMetriceCallBacks()) {
                    back.onSuccess(position);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMetriceCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(int position);

        void onFail();
    }
}
