/*
 * Relays a shutdown result to listeners: onSuccess and onFail each hand CommonUtil.runOnMainThread
 * a runnable that walks CallBackManager's shutdown list and calls the same-named ICallBack method
 * on each entry.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class ShutDownCallBack {

    public interface ICallBack{
        void onSuccess();
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched inside the runnable, so its contents at run time decide who
                // is called, in list order.
                for (ICallBack callBack : CallBackManager.getInstance().getShutDownCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getShutDownCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
