/*
 * Signals the outcome of a clear-all-data request to each listener in CallBackManager's
 * clear-all-data list, calling onSuccess or onFail from a Runnable passed to
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class ClearAllDataCallBack {
    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // With no listeners registered the loop does nothing and the result is dropped.
                for (ICallBack iCallBack : CallBackManager.getInstance().getClearAllDataCallBack()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getClearAllDataCallBack()) {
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
