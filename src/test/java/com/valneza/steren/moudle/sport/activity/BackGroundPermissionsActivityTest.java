package com.valneza.steren.moudle.sport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.BackGroundPermissions;
import com.valneza.steren.moudle.sport.SportRuns;
import com.valneza.steren.moudle.sport.adapter.BackGroundPermissionsAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The background-permissions screen, which nothing in the app opens: started by an explicit intent
 * as the host would, its rows show what is granted, and "quick setting" of the location service
 * opens the setting and marks the row open on return; a denied location permission shows its row
 * not done, and its quick setting asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackGroundPermissionsActivityTest {

    @Test
    @Config(instrumentedPackages = "sandbox.BackGroundPermissionsActivityTest.rows")
    public void rowsShowTheStateAndQuickSettingFixesOne() {
        SportRuns.preparePhone();
        Context app = RuntimeEnvironment.getApplication();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        BackGroundPermissionsActivity page = Robolectric.buildActivity(BackGroundPermissionsActivity.class,
                new Intent(app, BackGroundPermissionsActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.listview);
        SportRuns.layOut(list);
        BackGroundPermissionsAdapter adapter = (BackGroundPermissionsAdapter) list.getAdapter();
        // overlay, battery, location permission, location service, auto start
        boolean[] open = {true, true, true, false, false};
        for (int i = 0; i < open.length; i++) {
            BackGroundPermissions row = adapter.getData().get(i);
            assertEquals("row " + i, open[i], row.isGone());
            assertEquals("row " + i, open[i] ? View.VISIBLE : View.INVISIBLE,
                    list.getChildAt(i).findViewById(R.id.tv_open).getVisibility());
        }

        list.getChildAt(3).findViewById(R.id.tv_quick_setting).performClick();
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(location).setLocationEnabled(true);
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(adapter.getData().get(3).isGone());
        assertFalse(adapter.getData().get(4).isGone());
        WatchRuns.idle(500);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.BackGroundPermissionsActivityTest.denied")
    public void aDeniedLocationPermissionIsNotShownDone() {
        SportRuns.preparePhone();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BackGroundPermissionsActivity page = Robolectric.buildActivity(BackGroundPermissionsActivity.class,
                new Intent(app, BackGroundPermissionsActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.listview);
        SportRuns.layOut(list);
        assertFalse(((BackGroundPermissionsAdapter) list.getAdapter()).getData().get(2).isGone());

        list.getChildAt(2).findViewById(R.id.tv_quick_setting).performClick();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(page).getLastRequestedPermission().requestedPermissions));
    }
}
