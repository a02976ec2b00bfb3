/*
 * Host side (stands for the Android runtime): points the app at a backend and has the replies of
 * its requests delivered on the main thread. On a device Retrofit finds the Android platform and
 * posts its callbacks to the main looper; on the JVM it runs them on OkHttp's threads, where the
 * app's toasts, dialogs and views can't be touched.
 */
package com.valneza.steren.host;

import android.os.Handler;
import android.os.Looper;

import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.network.constant.ServerConstant;
import com.valneza.steren.util.BuildVersionUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/** Sets the app's server setting and rebuilds its Retrofit for it, with main-thread callbacks. */
public class ServerHost {
    public static void point(String baseUrl) {
        AppLocalData.getInstance().setServerUrl(baseUrl);
        ServerConstant.reBuildMode(BuildVersionUtil.BuildVersion.Mode.RELEASE);
        try {
            Field field = RequestManager.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Handler main = new Handler(Looper.getMainLooper());
            field.set(null, ((Retrofit) field.get(null)).newBuilder().callbackExecutor(main::post).build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, while the replies come in (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
