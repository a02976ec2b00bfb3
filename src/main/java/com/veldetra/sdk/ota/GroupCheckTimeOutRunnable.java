/*
 * Counts group-check timeouts. While the count is below three, each run calls onTimeOutInterval;
 * after that it calls onTimeOutMax. reset sets the count back to zero. Callers post it with
 * DELAY_MILLS or LARGE_DELAY_MILLS.
 */
package com.veldetra.sdk.ota;

import com.veldetra.sdk.util.LogUtil;

public class GroupCheckTimeOutRunnable implements Runnable {
    public static final long DELAY_MILLS = 10000;
    public static final long LARGE_DELAY_MILLS = 15000;
    private int maxTimeOutCount = 3;
    private int currentTimeOutCount = 0;
    private CallBack callBack;

    public GroupCheckTimeOutRunnable(CallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void run() {
        LogUtil.d("组检验超时 超时次数："+currentTimeOutCount);
        if (currentTimeOutCount < maxTimeOutCount) {
            if (callBack != null) {
                callBack.onTimeOutInterval();
                LogUtil.d("组检验超时 回调");
            }
        } else {
            if (callBack != null) {
                callBack.onTimeOutMax();
                LogUtil.d("组检验超时 超出最大次数");
            }
        }
        // The count rises after the callback, so runs at counts 0, 1 and 2 retry and the fourth
        // run reports the maximum.
        currentTimeOutCount++;
    }


    public void reset() {
        currentTimeOutCount = 0;
    }

    public interface CallBack {
        void onTimeOutInterval();

        void onTimeOutMax();
    }
}
