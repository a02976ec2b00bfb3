/*
 * Passes an int displayTime, or a failure, to each listener in CallBackManager's display-time
 * list, with the loop run via CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class DisplayTimeCallBack {
    /**
     * displayTime is final so the anonymous Runnable can capture it, and it is forwarded unchanged
     * to every listener.
     */
    public static void onSuccess(final int displayTime) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getDisplayTimeCallBacks()) {
                    iCallBack.onSuccess(displayTime);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getDisplayTimeCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(final int displayTime);
        void onFail();
    }
}
