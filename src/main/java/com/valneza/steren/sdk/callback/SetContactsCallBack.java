/*
 * Signals the start and the success of a contacts operation to the listeners from
 * CallBackManager.getSetContactsCallBack. The interface has no failure method, so only these two
 * events reach listeners.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetContactsCallBack {

    public interface ICallBack {
        void onSuccess();
        void onStart();

    }

    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetContactsCallBack.ICallBack callBack : CallBackManager.getInstance().getSetContactsCallBack()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * onStart and onSuccess each post their own Runnable, so the order a listener sees them in
     * follows the order of these calls as runOnMainThread schedules them.
     */
    public static void onStart(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetContactsCallBack.ICallBack callBack : CallBackManager.getInstance().getSetContactsCallBack()) {
                    callBack.onStart();
                }
            }
        });
    }
}
