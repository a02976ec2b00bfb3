/*
 * Tells each person-info listener in CallBackManager that an operation succeeded or failed;
 * neither signal carries data. Both methods post a Runnable through CommonUtil.runOnMainThread,
 * and the listener list is read inside that Runnable, not at the call.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class PersonInfoCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    /**
     * Each call makes a separate pass over the listeners, so two calls notify every listener
     * twice.
     */
    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (PersonInfoCallBack.ICallBack callBack : CallBackManager.getInstance().getPersonInfoCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (PersonInfoCallBack.ICallBack callBack : CallBackManager.getInstance().getPersonInfoCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
