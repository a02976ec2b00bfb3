/*
 * Notifies every listener from CallBackManager.getSetTimeSyCallBacks of success or failure, with
 * no payload. Each signal is posted as a Runnable through CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetTimeSyCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetTimeSyCallBack.ICallBack callBack : CallBackManager.getInstance().getSetTimeSyCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * The list is read when the Runnable executes, so it reflects registrations made up to that
     * moment.
     */
    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetTimeSyCallBack.ICallBack callBack : CallBackManager.getInstance().getSetTimeSyCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
