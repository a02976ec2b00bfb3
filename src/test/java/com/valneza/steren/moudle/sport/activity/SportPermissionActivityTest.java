package com.valneza.steren.moudle.sport.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.sport.SportRuns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * The sport checklist: Sport tab settings icon; each prerequisite shows whether it is on, and tapping
 * one that is off opens its system setting and shows the new state on return.
 */
@RunWith(RobolectricTestRunner.class)
public class SportPermissionActivityTest {

    @Test
    @Config(instrumentedPackages = "sandbox.SportPermissionActivityTest.fix")
    public void showsEachPrerequisiteAndFixesOneByTap() {
        SportRuns.preparePhone();
        Context app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), false);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        MainActivity main = SportRuns.startSportTab();
        main.findViewById(R.id.img_sport_type_setting).performClick();
        SportPermissionActivity checklist = SportRuns.openNext(main, SportPermissionActivity.class);
        String on = app.getString(R.string.device_hasBeenOpen);
        String off = app.getString(R.string.device_didNotOpen);
        assertEquals(on, tip(checklist, R.id.item_location_enable));
        assertEquals(off, tip(checklist, R.id.item_gps_enable));
        assertEquals(off, tip(checklist, R.id.item_overlay));
        assertEquals(off, tip(checklist, R.id.item_enable_battery_whitelist));

        checklist.findViewById(R.id.item_gps_enable).performClick();
        Intent settings = shadowOf(checklist).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(location).setLocationEnabled(true);
        shadowOf(checklist).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(on, tip(checklist, R.id.item_gps_enable));

        checklist.findViewById(R.id.item_enable_battery_whitelist).performClick();
        settings = shadowOf(checklist).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settings.getAction());
        // Declined: the row stays off.
        shadowOf(checklist).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(off, tip(checklist, R.id.item_enable_battery_whitelist));
        WatchRuns.idle(500);
    }

    /** The status text that replaces the row's switch. */
    private static String tip(Activity page, int row) {
        View sw = page.findViewById(row).findViewById(R.id.sw_selector);
        return ((TextView) ((ViewGroup) sw.getParent()).getChildAt(1)).getText().toString();
    }
}
