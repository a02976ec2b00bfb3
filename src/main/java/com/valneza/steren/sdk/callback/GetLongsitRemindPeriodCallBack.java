/*
 * Forwards a longsit reminder period, or a failure, to each listener from
 * CallBackManager.getGetLongsitRemindPeriodCallBacks(). Each loop runs inside a Runnable posted
 * through CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class GetLongsitRemindPeriodCallBack {

    /**
     * startHour, endHour and period go to listeners exactly as received. Nothing here checks their
     * ranges or that startHour comes before endHour.
     */
    public static void onSuccess(final int startHour, final int endHour, final int period) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetLongsitRemindPeriodCallBacks()) {
                    back.onSuccess(startHour, endHour, period);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetLongsitRemindPeriodCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(int startHour, int endHour, int period);

        void onFail();
    }
}
