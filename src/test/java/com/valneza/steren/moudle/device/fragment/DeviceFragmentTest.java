package com.valneza.steren.moudle.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.google.gson.Gson;
import com.valneza.steren.host.ServerHost;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;
import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.valneza.steren.launcher.task.manager.TaskManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Device tab with the bound watch connected: its name, its battery, today's steps as the
 * watch reports them, the badge of a newer firmware on the server and the server's dial covers.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        ServerHost.point(server.baseUrl());
        WatchRuns.preparePhone();
    }

    // Each test in a sandbox of its own (named after it, no such package exists): the SDKs' singletons keep the
    // adapter and links of the first test of a sandbox.
    @Test
    @Config(instrumentedPackages = "sandbox.DeviceFragmentTest.ant")
    public void showsTheAntWatch() {
        // firmware 1.0, the server has 1.2
        AntWatch watch = new AntWatch("C0:11:22:33:44:41").setBattery(57).setFirmware("1.0");
        MainActivity main = shows(watch, "ANT");
        // today's steps as the watch reports them: steps, distance, calories (LE)
        watch.push(new byte[]{(byte) 0x80, (byte) 0x80, 13, 0, 1, (byte) 0xE1, 0x10, 0, 0, 0x10, 0x0B, 0x2C, 0x01});
        assertSteps(main, "4321");
        showsTheFirmwareBadge(main);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.DeviceFragmentTest.rd")
    public void showsTheRdWatch() {
        // what binding an RD watch leaves (its name is none of the listed projects)
        DeviceInfo bound = new DeviceInfo();
        bound.setProductId(1000);
        SDKLocalData.getInstance().setDeviceInfo(new Gson().toJson(bound));
        // firmware 1.0, the server has 2.0
        RdWatch watch = new RdWatch("C0:11:22:33:44:42").setBattery(57).setFirmware("V1.0");
        MainActivity main = shows(watch, "RD");
        // today's steps (BE): steps, distance in metres, tenths of a kcal
        watch.push(RdWatch.frame(new byte[]{0x0A, 0x0B, 0, 0, 0x10, (byte) 0xE1, 0, 0, 0x0B, 0x10, 0, 0, 0x0B, (byte) 0xB8}));
        assertSteps(main, "4321");
        showsTheFirmwareBadge(main);
    }

    private MainActivity shows(Watch watch, String company) {
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        MainActivity main = WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        TextView name = main.findViewById(R.id.tv_device_name);
        TextView battery = main.findViewById(R.id.tv_battery);
        WatchRuns.runUntil(() -> battery.getText().toString().endsWith(" 57%"));
        assertTrue(name.getText().toString().endsWith(" " + watch.getName()));
        RecyclerView covers = main.findViewById(R.id.rcy_covers);
        assertTrue(covers.getAdapter().getItemCount() > 0);
        return main;
    }

    /** The tab shown again with the watch connected checks the server for a newer firmware. */
    private static void showsTheFirmwareBadge(MainActivity main) {
        main.findViewById(R.id.tab_mine_page).performClick();
        WatchRuns.idle(100);
        main.findViewById(R.id.tab_device_page).performClick();
        WatchRuns.runUntil(() -> main.findViewById(R.id.iv_firmware_update).getVisibility() == View.VISIBLE);
        WatchRuns.idle(100);
    }

    private static void assertSteps(MainActivity main, String steps) {
        TextView step = main.findViewById(R.id.tv_step);
        WatchRuns.run(500);
        assertEquals(steps, step.getText().toString().split("\n")[0]);
    }
}
