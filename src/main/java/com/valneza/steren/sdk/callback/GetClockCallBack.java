/*
 * Hands a list of SmartClock entries to every listener in CallBackManager's get-clock list, inside
 * a Runnable passed to CommonUtil.runOnMainThread. There is no failure path, and all listeners
 * share the same List instance.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class GetClockCallBack {
    public static void onSuccess(List<SmartClock> smartClocks){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getGetClockCallBacks()) {
                    iCallBack.onSuccess(smartClocks);
                }
            }
        });
    }

    public  interface ICallBack{
        void onSuccess(List<SmartClock> smartClocks);
    }
}
