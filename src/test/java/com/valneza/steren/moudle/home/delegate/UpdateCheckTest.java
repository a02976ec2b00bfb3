package com.valneza.steren.moudle.home.delegate;

import static com.valneza.steren.host.ServerHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.db.preferences.base.SpUtils;
import com.valneza.steren.host.ServerHost;
import com.valneza.steren.moudle.home.activity.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update check of the Home tab against the versions the server offers (v1.4, code 27). */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the app's singletons (network client, settings) keep an earlier test's state.
@Config(instrumentedPackages = "sandbox.UpdateCheckTest")
public class UpdateCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        ServerHost.point(server.baseUrl());
    }

    @After
    public void tearDown() {
        // The settings store outlives the test (the start-up tasks run once per process): leave it
        // as a fresh install has it for the tests after this one.
        SpUtils.getInstance().getSp().clear();
    }

    @Test
    public void anOlderBuildIsOfferedTheNewVersion() {
        installedVersionCode(26);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.public_checkVersion_update_tip_version, "v1.4"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl().replace("/api", "/files/app.apk"), browser.getDataString());
    }

    @Test
    public void theCurrentBuildIsNotAskedToUpdate() throws Exception {
        installedVersionCode(27);
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The version of the app installed on the host's device. */
    private void installedVersionCode(int versionCode) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = versionCode;
    }
}
