/*
 * Relays ECG test events (start, an int hr value and failure) to the listeners in
 * CallBackManager's ECG list. Each method captures its argument in a Runnable for
 * CommonUtil.runOnMainThread, which runs the loop over the list as it is at that time.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class EcgCallBack {
    public static void onStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getEcgCallBacks()) {
                    iCallBack.onStart();
                }
            }
        });
    }

    /**
     * hr is forwarded unchanged, with no range check, and the same value reaches every listener.
     */
    public static void onSuccess(int hr) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getEcgCallBacks()) {
                    iCallBack.onSuccess(hr);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getEcgCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onStart(); // 开始测试
        void onSuccess(int hr); // 测试数据
        void onFail(); //异常
    }
}
