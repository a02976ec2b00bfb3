package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Switch;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.component.wheel.WheelPicker;
import com.valneza.steren.db.DataManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the reminder settings rest on: the ranges their pickers offer, and what a change does
 * while no watch is connected (nothing is sent or kept).
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingRulesTest {

    /** Alarm below 40 to 100 bpm, above 30 to 225 bpm; the switch flips back with no watch. */
    @Test
    public void heartRateAlarmRangesAndNoWatch() {
        DataManager.set24HourRate(false);
        HeartRateRemindActivity screen = Robolectric.buildActivity(HeartRateRemindActivity.class).setup().get();
        assertRange(screen, R.id.item_hr_remind_min, 40, 100);
        assertRange(screen, R.id.item_hr_remind_max, 30, 225);

        Switch toggle = screen.findViewById(R.id.item_hr_detection).findViewById(R.id.sw_selector);
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        WatchRuns.idle(400);
        assertFalse(toggle.isChecked());
        assertFalse(DataManager.isHrDetection());
    }

    /** Low battery at 10 to 30 %; a save with no watch keeps nothing. */
    @Test
    public void lowBatteryRangeAndNoWatch() {
        int battery = DataManager.getLowBatteryRemind().getBattery();
        BatteryLowRemindActivity screen = Robolectric.buildActivity(BatteryLowRemindActivity.class).setup().get();
        assertRange(screen, R.id.item_battery_low_remind_value, 10, 30);
        SettingRuns.pick(15);
        screen.findViewById(R.id.view_right).performClick();
        WatchRuns.idle(1000);
        assertEquals(screen.getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());
        assertEquals(battery, DataManager.getLowBatteryRemind().getBattery());
    }

    /** Wash hands: reminders 1 to 60 times, every 1 to 60 minutes; a save with no watch keeps nothing. */
    @Test
    public void washHandRangesAndNoWatch() {
        int period = DataManager.getWashHandRemind().getPeriod();
        WashHandRemindActivity screen = Robolectric.buildActivity(WashHandRemindActivity.class).setup().get();
        assertRange(screen, R.id.item_remind_count, 1, 60);
        ShadowDialog.getLatestDialog().dismiss();
        assertRange(screen, R.id.item_interval_time, 1, 60);
        SettingRuns.pick(9);
        screen.findViewById(R.id.view_right).performClick();
        WatchRuns.idle(1000);
        assertEquals(screen.getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(period, DataManager.getWashHandRemind().getPeriod());
    }

    /** Opens the item's picker and checks its first and last values. */
    private static void assertRange(Activity screen, int item, int first, int last) {
        screen.findViewById(item).performClick();
        WatchRuns.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<?> values = ((WheelPicker<?>) dialog.findViewById(R.id.picker)).getDataList();
        assertEquals(first, values.get(0));
        assertEquals(last, values.get(values.size() - 1));
    }
}
