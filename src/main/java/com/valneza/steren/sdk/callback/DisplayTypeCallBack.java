/*
 * Notifies each listener in CallBackManager's display-type list of success or failure, running the
 * loop in a Runnable handed to CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class DisplayTypeCallBack {
    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is read when the Runnable runs, so a listener removed before then is
                // not called.
                for (ICallBack iCallBack : CallBackManager.getInstance().getDisplayTypeCallBackss()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getDisplayTypeCallBackss()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }
}
