/*
 * Relays a show-style result to listeners: onSuccess and onFail each hand
 * CommonUtil.runOnMainThread a runnable that walks CallBackManager's show-style list and calls the
 * same-named ICallBack method on each entry.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class ShowStyleCallBack {

    public interface ICallBack{
        void onSuccess();
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is read when the runnable runs, not when onSuccess is called, so the
                // listeners registered at that moment are the ones notified.
                for (ICallBack callBack : CallBackManager.getInstance().getShowStyleCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getShowStyleCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
