package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.FunctionListData.FunctionList;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.bean.base.DrinkWaterRemind;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;
import com.veldetra.sdk.protocol.wrapper.DeviceReminderCmdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The drink-water, sedentary and do-not-disturb screens from the More hub: the switch a user flips
 * is saved and sent, with the stored times, as each kind's frame.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderActivitiesTest {

    // Each case in a sandbox of its own (no such package exists): the SDKs' singletons keep the first link.
    @Test
    @Config(instrumentedPackages = "sandbox.ReminderActivitiesTest.drinkAnt")
    public void drinkWaterAnt() {
        drinkWater("ANT");
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderActivitiesTest.drinkRd")
    public void drinkWaterRd() {
        drinkWater("RD");
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderActivitiesTest.longsitAnt")
    public void sedentaryAnt() {
        sedentary("ANT");
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderActivitiesTest.longsitRd")
    public void sedentaryRd() {
        sedentary("RD");
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderActivitiesTest.dndAnt")
    public void doNotDisturbAnt() {
        doNotDisturb("ANT");
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderActivitiesTest.dndRd")
    public void doNotDisturbRd() {
        doNotDisturb("RD");
    }

    private static void drinkWater(String company) {
        Watch watch = Screens.watch(company);
        boolean open = flipAndSave(watch, company, FunctionList.DRINK_WATER, DrinkWaterRemindActivity.class);
        WatchRuns.runUntil(() -> DataManager.getDrinkWaterRemind().isOpen() == open);
        DrinkWaterRemind saved = DataManager.getDrinkWaterRemind();
        byte[] frame = "RD".equals(company)
                ? RdWatch.frame(new byte[]{2, 0x0D, (byte) (open ? 1 : 0), (byte) saved.getStartHour(), (byte) saved.getStartMinute(),
                (byte) saved.getEndHour(), (byte) saved.getEndMinute(), 127, (byte) (saved.getPeriod() / 256), (byte) saved.getPeriod()})
                : DeviceReminderCmdWrapper.setDrinkReminder(open, saved.getStartHour(), saved.getStartMinute(), saved.getEndHour(),
                saved.getEndMinute(), saved.getPeriod()).getData();
        WatchRuns.runUntil(() -> Screens.wrote(watch, frame));
    }

    private static void sedentary(String company) {
        Watch watch = Screens.watch(company);
        boolean open = flipAndSave(watch, company, FunctionList.LONGSIT, LongsitRemindActivity.class);
        WatchRuns.runUntil(() -> DataManager.getLongsitRemind().isOpen() == open);
        LongsitRemind saved = DataManager.getLongsitRemind();
        assertTrue(saved.getPeriod() > 0);
        // RD: the whole week, 60 minutes and 100 steps; ANT: the saved period, whole hours, a lunch break 12-14
        byte[] frame = "RD".equals(company)
                ? RdWatch.frame(new byte[]{2, 0x0C, (byte) (open ? 1 : 0), (byte) saved.getStartHour(), (byte) saved.getEndHour(), 127, 0, 60, 0, 100})
                : DeviceReminderCmdWrapper.setSedentaryReminder(open, saved.getStartHour(), 0, saved.getEndHour(), 0, saved.getPeriod(),
                2, 12, 0, 14, 0).getData();
        WatchRuns.runUntil(() -> Screens.wrote(watch, frame));
    }

    private static void doNotDisturb(String company) {
        Watch watch = Screens.watch(company);
        boolean open = flipAndSave(watch, company, FunctionList.DND_MODE, DndModeActivity.class);
        WatchRuns.runUntil(() -> DataManager.getDndMode().isOpen() == open);
        DndMode saved = DataManager.getDndMode();
        byte[] frame = "RD".equals(company)
                ? RdWatch.frame(new byte[]{2, 8, (byte) (open ? 1 : 0), (byte) saved.getStartHour(), (byte) saved.getStartMinute(),
                (byte) saved.getEndHour(), (byte) saved.getEndMinute()})
                : DeviceReminderCmdWrapper.setDndMode(open, saved.getStartHour(), saved.getStartMinute(), saved.getEndHour(),
                saved.getEndMinute()).getData();
        WatchRuns.runUntil(() -> Screens.wrote(watch, frame));
        assertEquals(open, DataManager.getDndMode().isOpen());
    }

    /** Opens the screen from the More hub, flips its main switch and saves; the switch's new state. */
    private static boolean flipAndSave(Watch watch, String company, FunctionList cell, Class<? extends android.app.Activity> type) {
        MoreFunctionActivity more = Screens.open(Screens.connect(watch, company), R.id.item_more_function, MoreFunctionActivity.class);
        Screens.cell(more, cell);
        android.app.Activity screen = Screens.started(type);
        Screens.press(screen, R.id.item_total);
        Screens.save(screen);
        WatchRuns.run(1500);
        return ((MsgItemLayout) screen.findViewById(R.id.item_total)).isChecked();
    }
}
