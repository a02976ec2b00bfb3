/*
 * Hands a batch of BpData records to each listener in CallBackManager.getMultiBpDataCallBacks().
 * The loop is scheduled through CommonUtil.postDelayed.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.convert.bean.BpData;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class MultiBpDataCallBack {

    /**
     * The list is shared by all listeners. A null or empty list is passed on as it is.
     */
    public static void onData(final List<BpData> data) {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMultiBpDataCallBacks()) {
                    back.onData(data);
                }
            }
        });
    }

    public interface ICallBack {
        void onData(List<BpData> data);
    }
}
