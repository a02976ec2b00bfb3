/*
 * Reports the three phases of an oxygen reading to the oxygen listeners in CallBackManager: start,
 * a success carrying one int, and failure. Every method posts a Runnable through
 * CommonUtil.runOnMainThread, and the loop inside it fetches the listener list at run time.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class OxygenCallBack {

    public interface ICallBack {
        void onStart();
        void onSuccess(int data);
        void onFail();

    }

    public static void onStart(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (OxygenCallBack.ICallBack callBack : CallBackManager.getInstance().getOxygenCallBacks()) {
                    callBack.onStart();
                }
            }
        });
    }

    /**
     * The data value is captured when this method is called, and the same int goes to every
     * listener. With no listeners registered, the Runnable does nothing.
     */
    public static void onSuccess(int data){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (OxygenCallBack.ICallBack callBack : CallBackManager.getInstance().getOxygenCallBacks()) {
                    callBack.onSuccess(data);
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (OxygenCallBack.ICallBack callBack : CallBackManager.getInstance().getOxygenCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
