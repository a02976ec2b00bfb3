/*
 * Signals success or failure of a hand-wear request to each listener in
 * CallBackManager.getHandWearCallBacks(). Neither signal carries data, and each is posted as a
 * Runnable through CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class HandWearCallBack {

    /**
     * The list is read when the Runnable executes, so it holds the listeners registered at that
     * moment.
     */
    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getHandWearCallBacks()) {
                    back.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getHandWearCallBacks()) {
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
