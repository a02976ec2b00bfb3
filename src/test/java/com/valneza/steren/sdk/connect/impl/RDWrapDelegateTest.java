package com.valneza.steren.sdk.connect.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rd.rdnordic.bean.other.NordicWeatherBean;
import com.valneza.steren.Backend;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.RdWatch;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On connect the app sets an RD watch's time and reads its info: the firmware version and the
 * features of its function list; the first sync ends with the server's weather for the saved
 * city sent to the watch.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (named after the test, no such package exists): the SDK's singletons keep the adapter
// and links of the first test of a sandbox.
@Config(instrumentedPackages = "sandbox.RDWrapDelegateTest")
public class RDWrapDelegateTest {
    @Rule public final Backend server = new Backend();

    @Test
    public void connectingSetsTheTimeReadsTheWatchInfoAndSendsTheWeather() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        WatchRuns.preparePhone();
        // the Home tab syncs on connect once the permission notice has been answered
        AppLocalData.getInstance().setShowPermissionDialog(false);
        AppLocalData.getInstance().setIsAutoLocationEnable(false);
        City city = new City();
        city.setLatitude("48.14");
        city.setLongitude("11.58");
        DataManager.setCity(city);
        // weather off (bit 23), address book off (bit 21)
        RdWatch watch = new RdWatch("C0:11:22:33:44:31").setFirmware("SW20_V2.5_A_B").setFunctionList(0x5FFF00);
        WatchRuns.startBound(watch, "RD", 0);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());

        Calendar now = Calendar.getInstance();
        byte[] time = watch.getCommands(0x02, 0x04).get(0);
        assertEquals(now.get(Calendar.YEAR) - 2000, time[8]);
        assertEquals(now.get(Calendar.MONTH) + 1, time[9]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), time[10]);
        assertEquals("2.5", AppLocalData.getInstance().getFirmwareVersion());
        assertFalse(DataManager.getFunctionList().isSupportWeather());
        assertFalse(DataManager.getFunctionList().isSupportAddressBook());

        // three days of the server's weather: low, high, state, temperature, ...
        WatchRuns.runUntil(() -> !watch.getCommands(0x03, 0x30).isEmpty());
        byte[] weather = watch.getCommands(0x03, 0x30).get(0);
        assertEquals(6 + 2 + 3 * 9, weather.length);
        NordicWeatherBean today = DataManager.getWeather().buildRdWeather(0);
        assertEquals(today.getTmpMin(), weather[8]);
        assertEquals(today.getTmpMax(), weather[9]);
        assertEquals(today.getTmp(), weather[11]);
        WatchRuns.idle(1000);
    }
}
