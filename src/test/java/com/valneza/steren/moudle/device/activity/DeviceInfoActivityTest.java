package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Device info, from the Device tab with the watch connected: its name, MAC address and the
 * firmware version it reported.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (named after the test, no such package exists): the SDK's singletons keep the adapter
// and links of the first test of a sandbox.
@Config(instrumentedPackages = "sandbox.DeviceInfoActivityTest")
public class DeviceInfoActivityTest {

    @Test
    public void showsTheConnectedWatch() {
        Application app = RuntimeEnvironment.getApplication();
        WatchRuns.preparePhone();
        AntWatch watch = new AntWatch("C0:11:22:33:44:51").setFirmware("2.7");
        MainActivity main = WatchRuns.startBound(watch, "ANT", 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);

        main.findViewById(R.id.item_device_info).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next.getComponent() == null || !DeviceInfoActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, next).setup().get();
        assertEquals(watch.getName(), rightText(info, R.id.item_device_name));
        assertEquals(watch.getAddress(), rightText(info, R.id.item_mac_address));
        assertEquals("v2.7", rightText(info, R.id.item_firmware_version));
    }

    private static String rightText(DeviceInfoActivity info, int item) {
        return ((TextView) info.findViewById(item).findViewById(R.id.tv_right)).getText().toString();
    }
}
