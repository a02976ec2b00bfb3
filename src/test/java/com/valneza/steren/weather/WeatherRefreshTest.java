package com.valneza.steren.weather;

import static org.junit.Assert.assertEquals;

import com.valneza.steren.Backend;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.stub.watch.AntWatch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The automatic weather refresh: once the first sync of the Home tab has ended, the saved city's
 * weather is fetched from the server and sent to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherRefreshTest {
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        WatchRuns.preparePhone();
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        AppLocalData.getInstance().setShowPermissionDialog(false);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.WeatherRefreshTest")
    public void afterTheSyncTheCityWeatherReachesTheWatch() {
        // automatic location off and Berlin picked, as the weather settings save them
        AppLocalData.getInstance().setIsAutoLocationEnable(false);
        City berlin = new City();
        berlin.setName("Berlin");
        berlin.setLatitude("52.52");
        berlin.setLongitude("13.405");
        DataManager.setCity(berlin);
        AntWatch watch = new AntWatch("C0:11:22:33:46:01");
        WatchRuns.startBound(watch, "ANT", 0);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.runUntil(() -> !SyncManager.getInstance().getLastSyncTime().isEmpty());
        // seven days, a frame each: day, state, temperature (Berlin's 8 °C today)
        WatchRuns.runUntil(() -> watch.getWritten(1, 0x07).size() == 7);
        assertEquals("Berlin", DataManager.getWeather().getCity());
        byte[] today = watch.getWritten(1, 0x07).get(0);
        assertEquals(0, today[4]);
        assertEquals(8, today[6]);
        WatchRuns.idle(100);
    }
}
