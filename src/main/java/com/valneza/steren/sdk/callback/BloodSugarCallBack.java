/*
 * Relays blood-sugar measurement events (a start notice, a float reading or a failure) to
 * CallBackManager's blood-sugar listeners. Each method captures its argument in a Runnable and
 * hands it to CommonUtil.runOnMainThread, which runs the loop over the listeners.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

/**
 * 血糖测量回调
 */
public class BloodSugarCallBack {
    public static void onStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBloodSugarCallBacks()) {
                    iCallBack.onStart();
                }
            }
        });
    }

    /**
     * The float reading is delivered as given, with no rounding or range check, and the same value
     * reaches each listener in list order.
     */
    public static void onSuccess(float bloodSugar) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBloodSugarCallBacks()) {
                    iCallBack.onSuccess(bloodSugar);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBloodSugarCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack {

        /**
         * 开始血糖测量
         */
        void onStart();

        /**
         * 血糖测量到了数值
         * @param bloodSugar
         */
        void onSuccess(float bloodSugar);

        /**
         * 血糖测量失败
         */
        void onFail();
    }
}
