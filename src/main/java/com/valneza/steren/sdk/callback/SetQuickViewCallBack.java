/*
 * Notifies each listener from CallBackManager.getSetQuickViewCallBacks of success or failure,
 * without data. The loop runs inside a Runnable handed to CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetQuickViewCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    /**
     * Arguments are absent, so every listener receives an identical call; the list is taken at run
     * time.
     */
    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetQuickViewCallBack.ICallBack callBack : CallBackManager.getInstance().getSetQuickViewCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetQuickViewCallBack.ICallBack callBack : CallBackManager.getInstance().getSetQuickViewCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
