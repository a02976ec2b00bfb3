package com.veldetra.sdk.bluetooth.connect;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.stub.watch.AntWatch;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.manager.impl.BLEManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK's own Bluetooth-state receiver: the adapter going off drops the watch's connection.
 */
@RunWith(RobolectricTestRunner.class)
// The SDK on its own, in a sandbox of its own (named after the test, no such package exists): its singletons
// keep the adapter and links of the first test of a sandbox.
@Config(application = Application.class, instrumentedPackages = "sandbox.DeviceConnectReceiverTest")
public class DeviceConnectReceiverTest {

    @Test
    public void bluetoothOffDropsTheConnection() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BLEProtocolUtil.getInstance().init(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AntWatch watch = new AntWatch("C0:11:22:33:44:81");
        BLEManager.getInstance().connectDevice(watch.getAddress());
        WatchRuns.runUntil(() -> BLEManager.getInstance().isConnected());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        WatchRuns.run(1000);
        assertFalse(BLEManager.getInstance().isConnected());
    }
}
