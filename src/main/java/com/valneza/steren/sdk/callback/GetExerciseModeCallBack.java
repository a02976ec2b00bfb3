/*
 * Passes an ExerciseMode to each listener from CallBackManager.getGetExerciseModeCallBack(),
 * looping inside a Runnable given to CommonUtil.runOnMainThread. Only success is reported, because
 * ICallBack declares no failure method.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.ExerciseMode;
import com.valneza.steren.util.CommonUtil;

public class GetExerciseModeCallBack {

    public static void onSuccess(final ExerciseMode s) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetExerciseModeCallBack()) {
                    back.onSuccess(s);
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(ExerciseMode s);
    }
}
