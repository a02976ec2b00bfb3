/*
 * Delivers success or failure, without data, to each listener in
 * CallBackManager.getSetLongsitRemindCallBacks. Each signal is posted as a Runnable through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

/**
 * This class is a separate type with its own list, apart from SetLongsitRemindOffCallBack, so a
 * listener of one never receives the other's events.
 */
public class SetLongsitRemindCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetLongsitRemindCallBack.ICallBack callBack : CallBackManager.getInstance().getSetLongsitRemindCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetLongsitRemindCallBack.ICallBack callBack : CallBackManager.getInstance().getSetLongsitRemindCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
