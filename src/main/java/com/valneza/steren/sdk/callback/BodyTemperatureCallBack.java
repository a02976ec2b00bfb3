/*
 * Passes body-temperature measurement events (start, a float reading and failure) to the listeners
 * in CallBackManager's body-temperature list. Each method wraps its loop in a Runnable for
 * CommonUtil.runOnMainThread, so the listener list is read only when that Runnable runs, not when
 * the method is called.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

/**
 * 测量体温回调
 */
public class BodyTemperatureCallBack {
    public static void onStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBodyTemperatureCallBacks()) {
                    iCallBack.onStart();
                }
            }
        });
    }

    /**
     * bodyTemperature is forwarded unchanged, with no rounding or range check, and the same float
     * reaches every listener in the order CallBackManager returns them.
     */
    public static void onSuccess(float bodyTemperature) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBodyTemperatureCallBacks()) {
                    iCallBack.onSuccess(bodyTemperature);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBodyTemperatureCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack {

        /**
         * 开始测量体温
         */
        void onStart();

        /**
         * 测量到体温数值
         *
         * @param bloodSugar
         */
        void onSuccess(float bloodSugar);

        /**
         * 测量体温失败
         */
        void onFail();
    }
}
