/*
 * Broadcasts the stages of a blood-pressure measurement (start, stop, a result pair or failure) to
 * the listeners in CallBackManager's blood-pressure list. Every static method wraps the same loop
 * in a Runnable for CommonUtil.runOnMainThread. No method keeps state, and each event reaches only
 * the listeners registered when its Runnable runs.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

/**
 * 血压测量回调
 */
public class BloodPressureCallBack {

    public static void onStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBloodPressureCallBacks()) {
                    iCallBack.onStart();
                }
            }
        });
    }

    public static void onStop() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBloodPressureCallBacks()) {
                    iCallBack.onStop();
                }
            }
        });
    }

    /**
     * ssy and szy are passed through unchanged and in that order, with no range check, unlike the
     * clamped battery level.
     */
    public static void onSuccess(int ssy, int szy) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBloodPressureCallBacks()) {
                    iCallBack.onSuccess(ssy, szy);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBloodPressureCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onStart();//开始测量

        void onStop();//结束测量

        void onSuccess(int ssy, int szy);//测量到血压值

        void onFail();
    }
}
