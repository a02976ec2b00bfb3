/*
 * Broadcasts exercise state changes (start, pause, resume and exit) to the listeners in
 * CallBackManager's exercise-state list. Each method posts the loop through
 * CommonUtil.runOnMainThread and keeps no state, so no order of these events is enforced here.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

/**
 * 运动状态返回
 */
public class ExerciseStateCallBack {

    /**
     * onPause is forwarded even when no onStart came before it, so listeners that depend on the
     * start, pause, resume, exit order must check it themselves.
     */
    public static void onPause() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getExerciseStateCallBack()) {
                    iCallBack.onPause();
                }
            }
        });
    }

    public static void onResume() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getExerciseStateCallBack()) {
                    iCallBack.onResume();
                }
            }
        });
    }

    public static void onStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getExerciseStateCallBack()) {
                    iCallBack.onStart();
                }
            }
        });
    }

    public static void onExit() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getExerciseStateCallBack()) {
                    iCallBack.onExit();
                }
            }
        });
    }

    /**
     * Each dispatcher calls only its own method on the whole list, so every listener must
     * implement all four.
     */
    public interface ICallBack {
        void onPause();

        void onResume();

        void onStart();

        void onExit();
    }
}
