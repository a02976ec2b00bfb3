package com.valneza.steren.worker.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.valneza.steren.Backend;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.worker.biz.ICallBack;
import com.valneza.steren.worker.biz.IWorker;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The hourly weather worker of the app's own worker service: nothing adds it to the service, so the
 * test hands it a callback as the service does and lets the hour pass on a test clock.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherUpdatePeriodWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TestScheduler clock = new TestScheduler();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        RequestManager.reBuildRetrofit(server.baseUrl());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void afterAnHourTheFixFetchesTheWeatherOfThePlace() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppLocalData.getInstance().setWeather("");
        List<String> outcomes = new ArrayList<>();
        WeatherUpdatePeriodWorker worker = new WeatherUpdatePeriodWorker();
        worker.setCallBack(new ICallBack() {
            @Override
            public void onWorkerFinish(IWorker w) {
                outcomes.add("finish");
            }

            @Override
            public void onWorkerFailed(IWorker w) {
                outcomes.add("failed");
            }
        });
        worker.doWork(app);
        // The wait is set on an io thread.
        idle(200);
        clock.advanceTimeBy(59, TimeUnit.MINUTES);
        idle(100);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle(100);
        assertNull(DataManager.getWeather());

        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        idle(100);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        for (int i = 0; i < 50 && DataManager.getWeather() == null; i++) {
            idle(100);
        }
        assertNotNull(DataManager.getWeather());
        assertEquals("48.85", DataManager.getCity().getLatitude());
        assertEquals(0, outcomes.size());
    }

    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
