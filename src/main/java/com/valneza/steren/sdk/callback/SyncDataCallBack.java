/*
 * Broadcasts the three phases of a data sync, start, progress and stop, to CallBackManager's
 * sync-data listeners; each static method passes CommonUtil.runOnMainThread a lambda that loops
 * over the list at run time.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

/**
 * 同步回调
 */
public class SyncDataCallBack {

    public interface ICallBack {
        void onSyncStart(); // 同步开始
        void onSyncProgress(int count);
        void onSyncStop(); // 同步结束
    }

    public static void onSyncStart() {
        CommonUtil.runOnMainThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getSyncDataCallBacks()) {
                callBack.onSyncStart();
            }
        });
    }

    /**
     * The captured progress value reaches each listener unchanged as the count argument of
     * onSyncProgress; the method does no range check.
     */
    public static void onSyncProgress(int progress) {
        CommonUtil.runOnMainThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getSyncDataCallBacks()) {
                callBack.onSyncProgress(progress);
            }
        });
    }

    public static void onSyncStop() {
        CommonUtil.runOnMainThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getSyncDataCallBacks()) {
                callBack.onSyncStop();
            }
        });


    }
}
