/*
 * Passes a success or failure outcome, without data, to each listener in
 * CallBackManager.getSetDndModeCallBacks. It does so by posting a Runnable through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetDndModeCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    /**
     * Nothing is returned to the caller. The outcome reaches other code only through the
     * listeners, which are fetched when the Runnable runs.
     */
    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetDndModeCallBack.ICallBack callBack : CallBackManager.getInstance().getSetDndModeCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetDndModeCallBack.ICallBack callBack : CallBackManager.getInstance().getSetDndModeCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
