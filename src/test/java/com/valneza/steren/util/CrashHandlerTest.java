package com.valneza.steren.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.monitor.LogMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The start-up task installs the crash handler and the log monitor; a crash on any thread and a
 * monitor line end up in the app's log files.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashOnAThreadAndMonitorLinesAreWrittenToTheLogFiles() throws Exception {
        // The start-up task runs on its own thread; the monitor folder is made after the handler.
        for (int i = 0; i < 100 && !new File(AppConstant.APP_CACHE_DIR, "monitor").exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("watch link lost");
        }, "sync-thread");
        crashing.start();
        crashing.join();
        String crash = read(new File(AppConstant.getLogFile(), "crash.txt"));
        assertTrue(crash, crash.contains("sync-thread") && crash.contains("IllegalStateException: watch link lost"));

        LogMonitor.logPrint("weather ", null, 7);
        String monitor = read(new File(AppConstant.APP_CACHE_DIR, "monitor/monitor.txt"));
        assertTrue(monitor, monitor.trim().endsWith("weather 7"));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
