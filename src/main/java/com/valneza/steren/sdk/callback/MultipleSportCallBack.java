/*
 * Sends a multiple-sport result or a failure to every listener that CallBackManager returns for
 * this event. Each static method wraps its loop in a Runnable and passes it to
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class MultipleSportCallBack {

    public interface ICallBack {
        void onSuccess(int data, float duration, int cal);
        void onFail();

    }

    /**
     * The value named dis here arrives in each listener's parameter named duration. All three
     * numbers are captured when this method is called, but the listener list is read only when the
     * Runnable runs.
     */
    public static void onSuccess(int data,float dis,int cal){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (MultipleSportCallBack.ICallBack callBack : CallBackManager.getInstance().getMultipleSportCallBacks()) {
                    callBack.onSuccess(data,dis,cal);
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (MultipleSportCallBack.ICallBack callBack : CallBackManager.getInstance().getMultipleSportCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
