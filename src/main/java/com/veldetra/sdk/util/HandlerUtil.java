/*
 * Routes Runnables to the Android main thread through one shared Handler on the main Looper. They
 * run at once when the caller is already on that thread, and are otherwise queued, optionally
 * delayed; queued ones can be cancelled.
 */
package com.veldetra.sdk.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final boolean isRunOnMainLooper() {
        // Throws instead of returning false, so this method never yields false and cannot serve as
        // a plain test.
        if ((Looper.myLooper()) != Looper.getMainLooper()) {
            throw new RuntimeException("you must run on Main-Thread.");
        }
        return true;
    }

    public static final void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously here; from any other thread it is
        // only queued and runs later on the main thread.
        if ((Looper.myLooper()) == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static final void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static final void postDelayed(Runnable runnable) {
        postDelayed(runnable, 200);
    }

    public static final void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void removeRunnable(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance; a run already underway is not
        // stopped.
        mainHandler.removeCallbacks(runnable);
    }
}
