/*
 * Hands a batch of BoData records to each listener in CallBackManager.getMultiBoDataCallBacks().
 * The loop is scheduled through CommonUtil.postDelayed.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.convert.bean.BoData;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class MultiBoDataCallBack {

    /**
     * The list is shared, not copied, so every listener sees the same instance.
     */
    public static void onData(final List<BoData> data) {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMultiBoDataCallBacks()) {
                    back.onData(data);
                }
            }
        });
    }

    public interface ICallBack {
        void onData(List<BoData> data);
    }
}
