/*
 * Notifies every listener from CallBackManager.getSetHeartRateMeasureCallBacks of success or
 * failure, carrying no data. Each method wraps its loop in a Runnable for
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetHeartRateMeasureCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are visited in the list's order, and each gets one onSuccess for every
                // call of this method.
                for (SetHeartRateMeasureCallBack.ICallBack callBack : CallBackManager.getInstance().getSetHeartRateMeasureCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetHeartRateMeasureCallBack.ICallBack callBack : CallBackManager.getInstance().getSetHeartRateMeasureCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
