/*
 * Passes the isChineseEdition flag from a watch version query, or a failure, to the listeners in
 * CallBackManager.getGetSmartWatchVersionCallBacks(). Each loop runs in a Runnable handed to
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class GetSmartWatchVersionCallBack {

    /**
     * The listener list is read when the Runnable runs, so a listener added before then is also
     * notified.
     */
    public static void onSuccess(final boolean isChineseEdition) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetSmartWatchVersionCallBacks()) {
                    back.onSuccess(isChineseEdition);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetSmartWatchVersionCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(boolean isChineseEdition);

        void onFail();
    }
}
