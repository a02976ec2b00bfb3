package com.valneza.steren.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.valneza.steren.Backend;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.moudle.sport.SportRuns;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.worker.biz.ICallBack;
import com.valneza.steren.worker.biz.IWorker;
import com.valneza.steren.worker.impl.WeatherUpdatePeriodWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The hourly weather chain as WorkManager runs it: the one-shot worker waits for the next full hour,
 * fetches the weather of the stored city and hands over to the periodic worker; and the app's own
 * hourly worker, which looks for the place each hour. Nothing in the app starts them, so the tests
 * start them as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: WorkManager is initialised once per sandbox, and other tests' runs may have done it first.
@Config(instrumentedPackages = "sandbox.WeatherWorkersTest")
public class WeatherWorkersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        RequestManager.reBuildRetrofit(server.baseUrl());
        // What WorkManager's start-up provider does, with one thread for its work.
        Executor worker = Executors.newSingleThreadExecutor();
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(worker).setTaskExecutor(worker).build());
        // The worker reads the wall clock, and on the full hour it skips the wait: the local clock is put at half past.
        int minute = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.MINUTE);
        TimeZone.setDefault(new SimpleTimeZone((30 - minute) * 60_000, "HalfPast"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void delayWorkerFetchesTheCitysWeatherAtTheFullHourThenGoesHourly() throws Exception {
        AppLocalData.getInstance().setIsAutoLocationEnable(false);
        City city = new City();
        city.setLatitude("48.85");
        city.setLongitude("2.35");
        DataManager.setCity(city);
        AppLocalData.getInstance().setWeather("");

        WeatherUpdateDelayWorker.start(app);
        // The full hour: WorkManager's processor runs the enqueued one-shot work.
        WorkInfo delayed = WorkManager.getInstance(app).getWorkInfosByTag(WeatherUpdateDelayWorker.class.getName()).get().get(0);
        WorkManagerImpl.getInstance(app).getProcessor().startWork(delayed.getId().toString());
        for (int i = 0; i < 150 && DataManager.getWeather() == null; i++) {
            Thread.sleep(100);
            idle(Duration.ofMillis(100));
        }
        assertNotNull(DataManager.getWeather());
        assertNotNull(DataManager.getCity().getName());
        List<WorkInfo> hourly = WorkManager.getInstance(app).getWorkInfosByTag(WeatherUpdateWorker.class.getName()).get();
        assertEquals(1, hourly.size());
        assertEquals(WorkInfo.State.ENQUEUED, hourly.get(0).getState());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.WeatherUpdatePeriodWorker")
    public void periodWorkerRefreshesTheWeatherOfThePlaceItStaysIn() throws Exception {
        WatchRuns.preparePhone();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            LocationUtil.getInstance().init(app);
            // the stored city has the name the phone gives this place (none)
            City city = new City();
            city.setName("");
            city.setLatitude("48.85");
            city.setLongitude("2.35");
            DataManager.setCity(city);
            AppLocalData.getInstance().setWeather("");
            WeatherUpdatePeriodWorker worker = new WeatherUpdatePeriodWorker();
            worker.setCallBack(new ICallBack() {
                @Override
                public void onWorkerFinish(IWorker done) {
                }

                @Override
                public void onWorkerFailed(IWorker failed) {
                }
            });
            worker.doWork(app);
            // an hour on (the wait is set up on a background thread) the worker looks for the place
            for (int i = 0; i < 50 && LocationUtil.getInstance().isEmptyListener(); i++) {
                Thread.sleep(100);
                clock.advanceTimeBy(1, TimeUnit.HOURS);
                idle(Duration.ofMillis(100));
            }
            SportRuns.fix(48.85, 2.35, 30);
            for (int i = 0; i < 150 && DataManager.getWeather() == null; i++) {
                Thread.sleep(100);
                idle(Duration.ofMillis(100));
            }
            assertNotNull(DataManager.getWeather());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    private static void idle(Duration duration) {
        // Work runs on WorkManager's thread and its results come back on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
