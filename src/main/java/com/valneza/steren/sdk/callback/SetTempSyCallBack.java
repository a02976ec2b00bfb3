/*
 * Delivers success or failure, carrying no data, to each listener in
 * CallBackManager.getSetTempSyCallBacks. The loop runs inside a Runnable given to
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetTempSyCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    /**
     * Nothing is stored, so listeners that register later never see this signal.
     */
    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetTempSyCallBack.ICallBack callBack : CallBackManager.getInstance().getSetTempSyCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetTempSyCallBack.ICallBack callBack : CallBackManager.getInstance().getSetTempSyCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
