/*
 * Sends the step target from a query, or a failure, to each listener from
 * CallBackManager.getGetTargetCallBacks(). Both methods post a Runnable through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class GetTargetCallBack {

    /**
     * steps is forwarded unchanged. Zero and negative values are not filtered here.
     */
    public static void onSuccess(final int steps) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetTargetCallBacks()) {
                    back.onSuccess(steps);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetTargetCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(int steps);

        void onFail();
    }
}
