/*
 * Reports the success or failure of a drink-water-period request to every listener in
 * CallBackManager's drink-water-period list, inside a Runnable passed to
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class DrinkWaterPeriodCallBack {
    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getDrinkWaterPeriodCallBacks()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // onFail carries no cause and no data, so a listener can only react to the fact of
                // failure.
                for (ICallBack iCallBack : CallBackManager.getInstance().getDrinkWaterPeriodCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }
}
