/*
 * Reports the course of a contacts transfer to CallBackManager's contacts listeners: start,
 * progress values, finish and failure. Each method wraps its loop in a Runnable for
 * CommonUtil.runOnMainThread, so listeners see events in the order those Runnables run. No method
 * here keeps any count or state between calls.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class ContactsCallBack {
    public static void onStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getContactsCallBacks()) {
                    iCallBack.onStart();
                }
            }
        });
    }

    public static void onFinish() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getContactsCallBacks()) {
                    iCallBack.onFinish();
                }
            }
        });
    }

    /**
     * progress is forwarded as given. Nothing clamps it to a range or checks that it grows between
     * calls, unlike the battery level, which is clamped to 0..100.
     */
    public static void onProgress(int progress) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getContactsCallBacks()) {
                    iCallBack.onProgress(progress);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getContactsCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onStart();

        void onFinish();

        void onProgress(int progress);

        void onFail();
    }
}
