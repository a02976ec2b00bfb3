/*
 * Passes a battery reading, or a failure, to every battery listener held by CallBackManager, with
 * the loop run inside a Runnable given to CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.util.CommonUtil;

public class BatteryCallBack {

    public static void onSuccess(int battery) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBatteryCallBacks()) {
                    // The level is clamped to 0..100 before delivery, so 130 reaches listeners as
                    // 100 and -4 as 0. It is saved through AppLocalData once per listener, so
                    // nothing is saved when the list is empty.
                    int level = battery;
                    if (level > 100) {
                        level = 100;
                    } else if (level < 0) {
                        level = 0;
                    }
                    iCallBack.onSuccess(level);
                    AppLocalData.getInstance().setBattery(level);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBatteryCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public  interface ICallBack{
        void onSuccess(int battery);
        void onFail();
    }
}
