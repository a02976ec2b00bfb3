/*
 * Delivers a CustomDailSizeInfo, or a failure, to each listener in CallBackManager's custom-dail
 * list; the loop runs inside a Runnable handed to CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.valneza.steren.util.CommonUtil;

public class CustomDailCallBack {
    public static void onSuccess(CustomDailSizeInfo customDailSizeInfo) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Every listener gets the same customDailSizeInfo reference, so if that object is
                // mutable, a change one listener makes is seen by the next.
                for (ICallBack iCallBack : CallBackManager.getInstance().getCustomDailCallBacks()) {
                    iCallBack.onSuccess(customDailSizeInfo);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getCustomDailCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(CustomDailSizeInfo customDailSizeInfo);

        void onFail();
    }
}
