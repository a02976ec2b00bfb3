/*
 * Runs work on the Android main thread through one Handler bound to the main Looper. Every method
 * shares that Handler, so removeRunnable can cancel anything queued through post or postDelayed.
 */
package com.valneza.steren.util;

import android.os.Handler;
import android.os.Looper;

public class CommonUtil {

    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /******************************** 线程操作  *******************************/

    public static final boolean isRunOnMainLooper() {
        // Returns true on the main thread and throws on any other, so it acts as an assertion, not
        // a test.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        } else {
            throw new RuntimeException("you must run on Main-Thread.");
        }
    }

    public static final void runOnMainThread(Runnable r) {
        // Runs synchronously when already on the main thread; otherwise it is queued and runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public static final void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }

    public static final void postDelayed(Runnable r) {
        // Uses a default delay of 200 ms.
        postDelayed(r, 200);
    }

    public static final void post(Runnable r) {
        mainHandler.post(r);
    }

    public static void removeRunnable(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

}
