/*
 * Delivers a DrinkReminder, or a bare failure, to each ICallBack from
 * CallBackManager.getGetDrinkWaterPeriodCallBack(). Both methods post their loop through
 * CommonUtil.runOnMainThread, and the listener list is read only when the Runnable runs.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.DrinkReminder;
import com.valneza.steren.util.CommonUtil;

public class GetDrinkWaterPeriodCallBack {

    /**
     * Each listener in turn gets the same DrinkReminder reference; no separate copy is made for
     * each listener.
     */
    public static void onSuccess(final DrinkReminder s) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetDrinkWaterPeriodCallBack()) {
                    back.onSuccess(s);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetDrinkWaterPeriodCallBack()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(DrinkReminder s);

        void onFail();
    }
}
