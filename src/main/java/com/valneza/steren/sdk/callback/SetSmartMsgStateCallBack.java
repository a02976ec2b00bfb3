/*
 * Sends a bare success or failure signal to every listener from
 * CallBackManager.getSetSmartMsgStateCallBacks. Both methods post a Runnable through
 * CommonUtil.runOnMainThread, and that Runnable fetches the list when it runs.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetSmartMsgStateCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    /**
     * A listener registered after this call but before the Runnable runs is still notified.
     */
    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetSmartMsgStateCallBack.ICallBack callBack : CallBackManager.getInstance().getSetSmartMsgStateCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetSmartMsgStateCallBack.ICallBack callBack : CallBackManager.getInstance().getSetSmartMsgStateCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
