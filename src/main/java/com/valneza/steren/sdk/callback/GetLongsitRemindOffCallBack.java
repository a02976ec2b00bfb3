/*
 * Tells the listeners in CallBackManager.getGetLongsitRemindOffCallBacks() whether the longsit
 * reminder is open, or that the query failed. Each method posts its loop through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class GetLongsitRemindOffCallBack {


    /**
     * isOpen is final so that the anonymous Runnable can capture it. The same value goes to every
     * registered listener.
     */
    public static void onSuccess(final boolean isOpen) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetLongsitRemindOffCallBacks()) {
                    back.onSuccess(isOpen);
                }
            }
        });
    }

    /**
     * No reason is passed with the failure.
     */
    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetLongsitRemindOffCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(boolean isOpen);

        void onFail();
    }
}
