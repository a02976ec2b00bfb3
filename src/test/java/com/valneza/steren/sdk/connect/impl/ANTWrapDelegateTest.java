package com.valneza.steren.sdk.connect.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.google.gson.Gson;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.bean.TargetConfig;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bluetooth.bt.biz.client.BtClient;
import com.veldetra.sdk.bluetooth.bt.biz.client.ClientStatus;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On connect the app sends an ANT watch its setup: the time, the units, the weather, the clocks,
 * the step target and the message switches; a watch with call audio is then paired over classic
 * Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class ANTWrapDelegateTest {

    // Each test in a sandbox of its own (named after it, no such package exists): the SDK's singletons keep the
    // adapter and links of the first test of a sandbox.
    @Test
    @Config(instrumentedPackages = "sandbox.ANTWrapDelegateTest.setup")
    public void connectingPushesTheSetup() {
        WatchRuns.preparePhone();
        DataManager.setMetric(false);
        TargetConfig target = DataManager.getTargetConfig();
        target.setStep(12345);
        DataManager.setTargetConfig(target);
        DataManager.setWeather(new Gson().fromJson(week(), Weather.class));
        // the watch has three clocks (TLV 8)
        AntWatch watch = new AntWatch("C0:11:22:33:44:21")
                .setFunctionList(new byte[]{5, (byte) 0xFF, (byte) 0xFF, 0, 0, 0, 6, 2, (byte) 0xFF, 0x1F, 8, 2, 3, 0});
        WatchRuns.startBound(watch, "ANT", 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected() && !watch.getWritten(0x01, 0x17).isEmpty());
        WatchRuns.run(1000);

        Calendar now = Calendar.getInstance();
        byte[] time = only(watch.getWritten(0x00, 0x09));
        assertEquals(now.get(Calendar.YEAR), time[4] * 100 + time[5]);
        assertEquals(now.get(Calendar.MONTH) + 1, time[6]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), time[7]);
        assertEquals(MetricEnum.IMPERIAL.getValue(), only(watch.getWritten(0x01, 0x05))[4]);
        byte[] steps = only(watch.getWritten(0x01, 0x17));
        assertEquals(12345, (steps[4] & 0xFF) | (steps[5] & 0xFF) << 8);
        // the message switches
        assertFalse(watch.getWritten(0x02, 0x01).isEmpty());
        // the saved week's weather, a frame a day from today on: day, state, temperature
        List<byte[]> weather = watch.getWritten(0x01, 0x07);
        assertEquals(7, weather.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(i, weather.get(i)[4]);
            assertEquals(20 + i, weather.get(i)[6]);
        }
        // the three clocks the app keeps for a watch with none stored: 9:00, 12:00, 18:00
        List<byte[]> clocks = watch.getWritten(0x01, 0x13);
        assertEquals(3, clocks.size());
        assertEquals(9, clocks.get(0)[6]);
        assertEquals(12, clocks.get(1)[6]);
        assertEquals(18, clocks.get(2)[6]);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ANTWrapDelegateTest.bt")
    public void pairsClassicBluetoothForCalls() {
        WatchRuns.preparePhone();
        // a function list with classic Bluetooth (flag byte 5, bit 4)
        AntWatch watch = new AntWatch("C0:11:22:33:44:22").withCallAudio()
                .setFunctionList(new byte[]{5, (byte) 0xFF, (byte) 0xFF, 0, 0, 0x10, 6, 2, (byte) 0xFF, 0x1F});
        WatchRuns.startBound(watch, "ANT", 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());

        // the app asks the watch for its classic Bluetooth and, it being on, looks for the watch
        WatchRuns.runUntil(() -> BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertEquals(1, watch.getWritten(0x01, 0x3A).size());
        watch.discover();
        WatchRuns.runUntil(() -> watch.getDevice().getBondState() == BluetoothDevice.BOND_BONDED);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertEquals(ClientStatus.STATE_CONNECTING, BtClient.getInstance().getConnectState());

        watch.completePairing();
        WatchRuns.runUntil(() -> BtClient.getInstance().getConnectState() == ClientStatus.STATE_CONNECTED);
        WatchRuns.idle(1000);
    }

    private static byte[] only(List<byte[]> frames) {
        assertEquals(1, frames.size());
        return frames.get(0);
    }

    /** Seven days from today as the server gives them. */
    private static String week() {
        Calendar day = Calendar.getInstance();
        StringBuilder json = new StringBuilder("{\"city\":\"Here\",\"list\":[");
        for (int i = 0; i < 7; i++) {
            if (i > 0) json.append(',');
            json.append(String.format(java.util.Locale.ROOT,
                    "{\"date\":\"%tF\",\"code\":3,\"temperature\":%d,\"low\":%d,\"max\":%d,\"quality\":40}",
                    day, 20 + i, 10 + i, 25 + i));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return json.append("]}").toString();
    }
}
