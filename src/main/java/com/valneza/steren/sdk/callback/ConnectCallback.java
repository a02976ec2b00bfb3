/*
 * Broadcasts device connection changes (connecting, connected and disconnected) to the listeners
 * in CallBackManager's connect list. Each method posts its loop through CommonUtil.runOnMainThread
 * and keeps no record of the last state.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class ConnectCallback {

    public static void onConnecting() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getConnectCallbacks()) {
                    iCallBack.onConnecting();
                }
            }
        });
    }

    /**
     * Listeners are called in list order, and the loop has no catch, so one that throws stops the
     * rest from hearing this event.
     */
    public static void onConnected() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getConnectCallbacks()) {
                    iCallBack.onConnected();
                }
            }
        });
    }

    public static void onDisconnected() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getConnectCallbacks()) {
                    iCallBack.onDisconnected();
                }
            }
        });
    }

    public interface ICallBack {
        void onConnecting();

        void onConnected();

        void onDisconnected();
    }
}
