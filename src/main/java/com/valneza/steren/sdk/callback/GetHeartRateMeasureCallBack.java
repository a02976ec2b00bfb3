/*
 * Relays whether heart-rate measuring is open, or that the query failed, to the listeners in
 * CallBackManager.getGetHeartRateMeasureCallBacks(). Each method posts a Runnable through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class GetHeartRateMeasureCallBack {

    /**
     * The list is fetched inside run(), so it holds the listeners registered when the Runnable
     * executes, not when onSuccess was called.
     */
    public static void onSuccess(final boolean isOpen) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetHeartRateMeasureCallBacks()) {
                    back.onSuccess(isOpen);
                }
            }
        });
    }

    /**
     * The failure carries no detail, so listeners cannot tell why the query failed.
     */
    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetHeartRateMeasureCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(boolean isOpen);

        void onFail();
    }
}
