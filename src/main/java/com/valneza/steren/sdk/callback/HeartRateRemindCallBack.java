/*
 * Signals success or failure of a heart-rate reminder request to the listeners in
 * CallBackManager.getHeartRateRemindCallBacks(). Neither signal carries data, and both are posted
 * as Runnables through CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class HeartRateRemindCallBack {

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getHeartRateRemindCallBacks()) {
                    back.onSuccess();
                }
            }
        });
    }

    /**
     * The failure has no reason attached.
     */
    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getHeartRateRemindCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }
}
