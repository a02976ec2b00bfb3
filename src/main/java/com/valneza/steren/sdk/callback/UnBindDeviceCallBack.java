/*
 * Relays an unbind result to listeners: onSuccess and onFail each hand CommonUtil.runOnMainThread
 * a runnable that walks the list from CallBackManager's getUnBindDeviceCallBack and calls the
 * same-named ICallBack method on each entry.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class UnBindDeviceCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched inside the runnable, so its contents at run time decide who
                // is called, in list order.
                for (UnBindDeviceCallBack.ICallBack iCallBack : CallBackManager.getInstance().getUnBindDeviceCallBack()) {
                    iCallBack.onSuccess();
                }
            }
        });

    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (UnBindDeviceCallBack.ICallBack iCallBack : CallBackManager.getInstance().getUnBindDeviceCallBack()) {
                    iCallBack.onFail();
                }
            }
        });

    }
}
