/*
 * Relays a time-sync result to listeners: onSuccess and onFail each hand
 * CommonUtil.runOnMainThread a runnable that walks CallBackManager's sync-time list and calls the
 * same-named ICallBack method on each entry.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SyncTimeCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is read when the runnable runs, not at the call.
                for (ICallBack callBack : CallBackManager.getInstance().getSyncTimeCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSyncTimeCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
