package com.valneza.steren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.stub.watch.Watch;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests with a watch share: a phone with Bluetooth and location on and the permissions
 * granted, a watch bound the way binding leaves it, and running the main looper together with the
 * SDKs' threads.
 */
public final class WatchRuns {
    private WatchRuns() {
    }

    /** Bluetooth and location on, the consent given and the Bluetooth and location permissions granted. */
    public static void preparePhone() {
        Application app = RuntimeEnvironment.getApplication();
        AppLocalData.getInstance().setAgreed(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Saves the watch as bound (as binding does) and starts the tabs on the given page. */
    public static MainActivity startBound(Watch watch, String company, int pageType) {
        AppLocalData.getInstance().setDeviceName(watch.getName());
        AppLocalData.getInstance().setAddress(watch.getAddress());
        AppLocalData.getInstance().setCompany(company);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pageType", pageType);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the main looper and the SDKs' threads until the condition holds, at most 30 s of looper time. */
    public static void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper for the given time, the SDKs' threads getting 10 ms of real time each 20 ms. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 20) {
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
