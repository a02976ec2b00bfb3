/*
 * Sends a bare success or failure signal to the listeners from
 * CallBackManager.getSetLongsitRemindOffCallBacks. Each method wraps its loop in a Runnable given
 * to CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetLongsitRemindOffCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The lookup uses this class's own list, so listeners registered only for
                // SetLongsitRemindCallBack are not called here.
                for (SetLongsitRemindOffCallBack.ICallBack callBack : CallBackManager.getInstance().getSetLongsitRemindOffCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetLongsitRemindOffCallBack.ICallBack callBack : CallBackManager.getInstance().getSetLongsitRemindOffCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
