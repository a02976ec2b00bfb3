/*
 * Delivers a payload-free success or failure signal to the listeners that
 * CallBackManager.getPhysiologcalPeriodCallBacks returns. The loop runs inside a Runnable given to
 * CommonUtil.runOnMainThread, so listeners are collected when it executes.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class PhysiologcalPeriodCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (PhysiologcalPeriodCallBack.ICallBack callBack :CallBackManager.getInstance().getPhysiologcalPeriodCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * If the list is empty the failure is simply dropped; nothing stores it for listeners that
     * register later.
     */
    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (PhysiologcalPeriodCallBack.ICallBack callBack :CallBackManager.getInstance().getPhysiologcalPeriodCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
