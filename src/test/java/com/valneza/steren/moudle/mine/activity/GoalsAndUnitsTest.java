package com.valneza.steren.moudle.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.activity.SettingRuns;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * My goals and Units (Mine tab) with the watch connected: the step goal and the distance and
 * temperature units are saved and sent to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalsAndUnitsTest {

    @Test
    @Config(instrumentedPackages = "sandbox.GoalsAndUnitsTest.goalsAnt")
    public void stepGoalOfAntWatch() {
        AntWatch watch = new AntWatch("C0:11:22:33:57:01");
        stepGoal(new MyGoalsActivityRun(watch, "ANT"));
        // class 1, id 0x17: the goal in four bytes, low first; sent on the pick and again on save
        List<byte[]> sent = watch.getWritten(1, 0x17);
        assertArrayEquals(new byte[]{0x10, 0x27, 0, 0}, Arrays.copyOfRange(sent.get(sent.size() - 2), 4, 8));
        assertArrayEquals(new byte[]{0x10, 0x27, 0, 0}, Arrays.copyOfRange(last(sent), 4, 8));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.GoalsAndUnitsTest.goalsRd")
    public void stepGoalOfRdWatch() {
        RdWatch watch = new RdWatch("C0:11:22:33:57:02");
        stepGoal(new MyGoalsActivityRun(watch, "RD"));
        // type 2, id 7 (user): sex, age, height, weight, then the goal in four bytes
        List<byte[]> sent = watch.getCommands(2, 7);
        assertFalse(sent.isEmpty());
        byte[] user = sent.get(sent.size() - 1);
        assertEquals(DataManager.getPersonInfo().getHeight(), user[10] & 0xFF);
        assertArrayEquals(new byte[]{0, 0, 0x27, 0x10}, Arrays.copyOfRange(user, 12, 16));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.GoalsAndUnitsTest.goalSavedRd")
    public void goalSaveOfRdWatchEndsInSuccess() {
        MyGoalsActivityRun run = new MyGoalsActivityRun(new RdWatch("C0:11:22:33:57:05"), "RD");
        run.goals.findViewById(R.id.view_right).performClick();
        WatchRuns.run(1000);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        // past the screen's 8 s limit: no fail mark came up
        WatchRuns.run(8000);
        assertEquals(View.GONE, progress.findViewById(R.id.iv_icon).getVisibility());
    }

    private static void stepGoal(MyGoalsActivityRun run) {
        // 1000 to 80000 in steps of 500: the 19th is 10000
        run.goals.findViewById(R.id.item_step_target).performClick();
        SettingRuns.pick(18);
        WatchRuns.run(1000);
        assertEquals(10000, DataManager.getTargetConfig().getStep());
        run.goals.findViewById(R.id.view_right).performClick();
        WatchRuns.run(1500);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.GoalsAndUnitsTest.unitsAnt")
    public void unitsOfAntWatch() {
        AntWatch watch = new AntWatch("C0:11:22:33:57:03");
        units(watch, "ANT");
        // class 1: id 5 distance unit (1 imperial), id 0x29 temperature unit (1 Fahrenheit)
        assertEquals(1, last(watch.getWritten(1, 5))[4]);
        assertEquals(1, last(watch.getWritten(1, 0x29))[4]);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.GoalsAndUnitsTest.unitsRd")
    public void unitsOfRdWatch() {
        RdWatch watch = new RdWatch("C0:11:22:33:57:04");
        units(watch, "RD");
        // type 2, id 5: both units in one frame, the second one sent keeping the first
        byte[] unit = last(watch.getCommands(2, 5));
        assertArrayEquals(new byte[]{1, 1}, Arrays.copyOfRange(unit, 8, 10));
    }

    private static void units(com.valneza.steren.stub.watch.Watch watch, String company) {
        MainActivity main = SettingRuns.connected(watch, company, 3);
        UnitSetActivity units = SettingRuns.open(main, R.id.item_unit_set, UnitSetActivity.class);
        units.findViewById(R.id.item_distance_unit).performClick();
        SettingRuns.pick(1);
        units.findViewById(R.id.item_weather_unit).performClick();
        SettingRuns.pick(1);
        WatchRuns.run(1500);
        assertFalse(DataManager.isMetric());
        assertEquals(1, DataManager.getTempPosition());
    }

    private static byte[] last(List<byte[]> frames) {
        return frames.get(frames.size() - 1);
    }

    /** My goals opened from the Mine tab with the watch connected. */
    private static final class MyGoalsActivityRun {
        final MyGoalsActivity goals;

        MyGoalsActivityRun(com.valneza.steren.stub.watch.Watch watch, String company) {
            MainActivity main = SettingRuns.connected(watch, company, 3);
            goals = SettingRuns.open(main, R.id.item_my_goals, MyGoalsActivity.class);
        }
    }
}
