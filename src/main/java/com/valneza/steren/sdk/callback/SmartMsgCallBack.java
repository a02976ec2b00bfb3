/*
 * Relays a smart-message result to listeners: onSuccess and onFail each hand
 * CommonUtil.runOnMainThread a runnable that walks CallBackManager's smart-message list and calls
 * the same-named ICallBack method on each entry.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SmartMsgCallBack {

    public interface ICallBack{
        void onSuccess();
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is read when the runnable runs, so listeners added before then are
                // included.
                for (ICallBack callBack : CallBackManager.getInstance().getSmartMsgCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getSmartMsgCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
