/*
 * Reports a pressure reading to the pressure listeners held by CallBackManager as three events:
 * start, a success with one int, and failure. Every method hands CommonUtil.runOnMainThread a
 * Runnable whose loop reads the listener list when it runs.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

/**
 * Each static method here matches one method of ICallBack by name and arguments.
 */
public class PressureCallBack {

    public interface ICallBack {
        void onStart();
        void onSuccess(int data);
        void onFail();

    }

    public static void onStart(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (PressureCallBack.ICallBack callBack : CallBackManager.getInstance().getPressureCallBacks()) {
                    callBack.onStart();
                }
            }
        });
    }

    /**
     * The int data is captured at call time and the same value goes to every listener. A listener
     * that throws stops the loop for the rest.
     */
    public static void onSuccess(int data){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (PressureCallBack.ICallBack callBack : CallBackManager.getInstance().getPressureCallBacks()) {
                    callBack.onSuccess(data);
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (PressureCallBack.ICallBack callBack : CallBackManager.getInstance().getPressureCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
