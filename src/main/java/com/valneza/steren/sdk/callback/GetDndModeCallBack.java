/*
 * Sends the result of a DND-mode query to every listener that CallBackManager holds. Each static
 * method wraps a loop over getGetDndModeCallBacks() in a Runnable and hands it to
 * CommonUtil.runOnMainThread. Listeners are called from that Runnable, not from the caller's own
 * stack.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class GetDndModeCallBack {

    /**
     * The flag and the four time fields are passed on unchanged, with no range check here. They
     * are final so that the anonymous Runnable can capture them.
     */
    public static void onSuccess(final boolean isOpen, final int startHour, final int startMinute, final int endHour, final int endMinute) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetDndModeCallBacks()) {
                    back.onSuccess(isOpen, startHour, startMinute, endHour, endMinute);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetDndModeCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(boolean isOpen, int startHour, int startMinute, int endHour, int endMinute);

        void onFail();
    }
}
