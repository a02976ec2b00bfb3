package com.valneza.steren.moudle.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.stub.server.BackendServer;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Binding a watch from the Device tab: Add opens the scan, the watches the list knows appear, a
 * tap connects and binds.
 */
@RunWith(RobolectricTestRunner.class)
public class FindDeviceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        AppLocalData.getInstance().setAgreed(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Each kind in a sandbox of its own: the SDKs' singletons keep the adapter and links of the first test of a sandbox.
    @Test
    @Config(instrumentedPackages = "com.veldetra.sdk.bluetooth")
    public void bindsAnAntWatch() {
        bind(new AntWatch("C0:11:22:33:44:01"), "ANT");
    }

    @Test
    @Config(instrumentedPackages = "com.rd.blelibrary")
    public void bindsAnRdWatch() {
        bind(new RdWatch("C0:11:22:33:44:02"), "RD");
    }

    private void bind(Watch watch, String company) {
        Watch stranger = new AntWatch("C0:11:22:33:44:09", "XY99");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("pageType", 2)).setup().get();
        idle(1000);
        main.findViewById(R.id.view_add).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && (next.getComponent() == null
                || !FindDeviceActivity.class.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(app).getNextStartedActivity();
        }
        FindDeviceActivity find = Robolectric.buildActivity(FindDeviceActivity.class, next).setup().get();
        idle(500);

        stranger.advertise();
        watch.advertise();
        idle(100);
        RecyclerView list = find.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        runUntil(() -> watch.getName().equals(AppLocalData.getInstance().getDeviceName()));
        assertTrue(watch.isConnected());
        assertEquals(watch.getAddress(), AppLocalData.getInstance().getAddress());
        assertEquals(company, AppLocalData.getInstance().getCompany());
    }

    /** Runs the main looper and the SDKs' threads until the condition holds, at most 20 s of looper time. */
    static void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
