package com.valneza.steren.keeplive.observer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import java.util.function.IntSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The system's broadcasts with the bound watch connected: Bluetooth off lets the watch go, on
 * connects it again; a change of the time sets the watch's time.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverActionManagerTest {

    @Before
    public void setUp() {
        WatchRuns.preparePhone();
    }

    // Each test in a sandbox of its own (named after it, no such package exists): the SDKs' singletons keep the
    // adapter and links of the first test of a sandbox.
    @Test
    @Config(instrumentedPackages = "sandbox.ReceiverActionManagerTest.ant")
    public void antWatchFollowsBluetoothAndTime() {
        AntWatch watch = new AntWatch("C0:11:22:33:44:71");
        follows(watch, "ANT", () -> watch.getWritten(0x00, 0x09).size());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReceiverActionManagerTest.rd")
    public void rdWatchFollowsBluetoothAndTime() {
        RdWatch watch = new RdWatch("C0:11:22:33:44:72");
        follows(watch, "RD", () -> watch.getCommands(0x02, 0x04).size());
    }

    private void follows(Watch watch, String company, IntSupplier timeFrames) {
        WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> watch.isConnected() && ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);

        bluetooth(false);
        WatchRuns.run(1000);
        assertFalse(ConnectManager.getInstance().isConnected());
        bluetooth(true);
        WatchRuns.runUntil(() -> watch.isConnected() && ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);

        int before = timeFrames.getAsInt();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        WatchRuns.run(2000);
        assertEquals(before + 1, timeFrames.getAsInt());
    }

    /** The adapter goes off or on, and the system says so. */
    private static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }
}
