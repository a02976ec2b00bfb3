/*
 * Sends the quick-view enable state, or a failure, to the listeners in
 * CallBackManager.getGetQuickViewCallBacks(). Both methods post a Runnable through
 * CommonUtil.runOnMainThread, and that Runnable reads the list when it runs.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class GetQuickViewCallBack {

    public static void onSuccess(final boolean enable) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetQuickViewCallBacks()) {
                    back.onSuccess(enable);
                }
            }
        });
    }

    /**
     * The failure carries no detail, so listeners cannot tell a refused query from any other
     * failure.
     */
    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetQuickViewCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(boolean enable);

        void onFail();
    }
}
