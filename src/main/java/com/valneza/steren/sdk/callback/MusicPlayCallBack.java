/*
 * Passes five media-control events (volume up, volume down, play/pause, previous and next) to the
 * music-play listeners held by CallBackManager. Every static method builds the same kind of
 * Runnable and hands it to CommonUtil.runOnMainThread. Inside that Runnable the listeners are
 * looked up and notified, rather than on the caller's side.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class MusicPlayCallBack {

    /**
     * None of the five methods takes an argument, so a listener learns only which control was
     * used.
     */
    public interface ICallBack {
        void onVolumeUp();
        void onVolumeDown();
        void onPlayOnPause();
        void onPrevious();
        void onNext();

    }

    public static void onVolumeUp(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched anew for each event, so a listener added or removed before
                // the Runnable runs is reflected in that delivery.
                for (MusicPlayCallBack.ICallBack callBack : CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onVolumeUp();
                }
            }
        });
    }

    public static void onVolumeDown(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (MusicPlayCallBack.ICallBack callBack : CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onVolumeDown();
                }
            }
        });
    }

    public static void onPlayOnPause(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (MusicPlayCallBack.ICallBack callBack : CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onPlayOnPause();
                }
            }
        });
    }

    public static void onPrevious(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (MusicPlayCallBack.ICallBack callBack : CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onPrevious();
                }
            }
        });
    }

    public static void onNext(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are called in the order the list yields them. A listener that throws
                // ends the loop, and the ones after it miss this event.
                for (ICallBack callBack : CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onNext();
                }
            }
        });
    }
}
