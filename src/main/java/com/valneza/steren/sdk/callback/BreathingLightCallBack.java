/*
 * Reports whether a breathing-light command succeeded or failed by calling the matching method on
 * every listener in CallBackManager's breathing-light list, inside a Runnable given to
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class BreathingLightCallBack {
    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBreathingLightCallBacks()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // onFail carries no reason code, so listeners cannot tell causes apart from this
                // call alone.
                for (ICallBack iCallBack : CallBackManager.getInstance().getBreathingLightCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public  interface ICallBack{
        void onSuccess();
        void onFail();
    }
}
