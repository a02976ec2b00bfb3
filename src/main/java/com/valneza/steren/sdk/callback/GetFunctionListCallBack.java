/*
 * Hands a FunctionList to each listener returned by CallBackManager.getFunctionListCallBack(),
 * looping inside a Runnable posted through CommonUtil.runOnMainThread. This class offers listeners
 * no failure notice.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.FunctionList;
import com.valneza.steren.util.CommonUtil;

public class GetFunctionListCallBack {

    public static void onSuccess(final FunctionList s) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getFunctionListCallBack()) {
                    back.onSuccess(s);
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(FunctionList s);
    }
}
