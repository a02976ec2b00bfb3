package com.valneza.steren.moudle.device.fragment;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.server.BackendServer;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Device tab with the bound watch connected: its name, its battery and the dial covers of
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        WatchRuns.preparePhone();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Each test in a sandbox of its own (named after it, no such package exists): the SDKs' singletons keep the
    // adapter and links of the first test of a sandbox.
    @Test
    @Config(instrumentedPackages = "sandbox.DeviceFragmentTest.ant")
    public void showsTheAntWatch() {
        shows(new AntWatch("C0:11:22:33:44:41").setBattery(57), "ANT");
    }

    @Test
    @Config(instrumentedPackages = "sandbox.DeviceFragmentTest.rd")
    public void showsTheRdWatch() {
        shows(new RdWatch("C0:11:22:33:44:42").setBattery(57), "RD");
    }

    private void shows(Watch watch, String company) {
        MainActivity main = WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        TextView name = main.findViewById(R.id.tv_device_name);
        TextView battery = main.findViewById(R.id.tv_battery);
        WatchRuns.runUntil(() -> battery.getText().toString().endsWith(" 57%"));
        assertTrue(name.getText().toString().endsWith(" " + watch.getName()));
        RecyclerView covers = main.findViewById(R.id.rcy_covers);
        assertTrue(covers.getAdapter().getItemCount() > 0);
    }
}
