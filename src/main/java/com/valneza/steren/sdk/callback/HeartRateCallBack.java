/*
 * Broadcasts the stages of a heart-rate measurement to the listeners in
 * CallBackManager.getHeartRateCallBacks(): start, a value, or failure. Each stage is posted
 * separately through CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class HeartRateCallBack {

    /**
     * Nothing here enforces the order of the stages, so a listener should not assume onStart
     * always comes before onSuccess or onFail.
     */
    public static void onStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getHeartRateCallBacks()) {
                    back.onStart();
                }
            }
        });
    }

    /**
     * value is forwarded unchanged. A listener gets one call for each onSuccess call.
     */
    public static void onSuccess(final int value) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getHeartRateCallBacks()) {
                    back.onSuccess(value);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getHeartRateCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onStart();

        void onSuccess(int value);

        void onFail();
    }
}
