/*
 * Relays camera-screen events to CallBackManager's camera listeners: entering the screen, a failed
 * entry, a photo request and leaving. Each static method posts a Runnable to
 * CommonUtil.runOnMainThread, and that Runnable loops over the list as it stands when it runs.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class CameraCallBack {
    /**
     * No state tracks whether the camera screen is open, so onTakePhoto is forwarded even if
     * onEnter was never reported. Listeners that need that order must track it themselves.
     */
    public static void onTakePhoto() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getCameraCallBacks()) {
                    iCallBack.onTakePhoto();
                }
            }
        });
    }

    public static void onEnter() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getCameraCallBacks()) {
                    iCallBack.onEnter();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getCameraCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public static void onExit() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getCameraCallBacks()) {
                    iCallBack.onExit();
                }
            }
        });
    }

    public interface ICallBack {
        void onTakePhoto();//拍照

        void onEnter();//打开相机界面成功

        void onFail();//打开相机界面失败

        void onExit();//退出相机界面
    }

}
