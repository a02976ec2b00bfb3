package com.valneza.steren.moudle.device.activity;

import static com.valneza.steren.bean.FunctionListData.FunctionList.MENSTRUAL_CYCLE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.Physiological;
import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.CalendarDateUtils;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Menstrual settings from More functions (an "ANT" watch; the "RD" function list has no such
 * cell): period and cycle lengths and the watch reminder are kept and sent to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class MenstrualSettingsTest {

    @Test
    @Config(instrumentedPackages = "sandbox.MenstrualSettingsTest")
    public void cycleIsSavedAndSent() {
        AntWatch watch = new AntWatch("C0:11:22:33:5B:01");
        MainActivity main = SettingRuns.connected(watch, "ANT", 2);
        MoreFunctionActivity more = SettingRuns.open(main, R.id.item_more_function, MoreFunctionActivity.class);
        SettingRuns.tapFunction(more, MENSTRUAL_CYCLE);
        PhysiologicalNewActivity screen = SettingRuns.started(PhysiologicalNewActivity.class);
        saveFiveAndTwentyEight(screen);
        WatchRuns.runUntil(() -> !watch.getWritten(2, 0x0B).isEmpty());

        Physiological saved = DataManager.getPhysiologicalCycle();
        assertEquals(5, (int) saved.getPeriodDays());
        assertEquals(28, (int) saved.getCycleDays());
        assertEquals(1, saved.getDates().size());
        // class 2, id 0x0B: on, cycle, period
        List<byte[]> sent = watch.getWritten(2, 0x0B);
        assertArrayEquals(new byte[]{1, 28, 5}, Arrays.copyOfRange(sent.get(sent.size() - 1), 4, 7));
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.MenstrualSettingsTest.rd")
    public void cycleIsSentToRdWatch() {
        // protocol version 2, the first with the menstrual-cycle command
        RdWatch watch = new RdWatch("C0:11:22:33:5B:02").setAgreementVersion(0x02000002);
        SettingRuns.connected(watch, "RD", 2);
        // opened as the Home cycle card opens it, with no extras
        PhysiologicalNewActivity screen = Robolectric.buildActivity(PhysiologicalNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhysiologicalNewActivity.class)).setup().get();
        WatchRuns.idle(300);
        saveFiveAndTwentyEight(screen);
        WatchRuns.runUntil(() -> !watch.getCommands(2, 0x12).isEmpty());

        // type 2, id 0x12: on, the period's start (year in two digits, month, day) today, period, cycle
        CalendarDate today = CalendarDateUtils.currentDate();
        List<byte[]> sent = watch.getCommands(2, 0x12);
        assertArrayEquals(new byte[]{1, (byte) (today.year % 100), (byte) today.month, (byte) today.day, 5, 28},
                Arrays.copyOfRange(sent.get(sent.size() - 1), 8, 14));
    }

    /** Picks a 5-day period and a 28-day cycle with the watch's reminder on, then saves. */
    private static void saveFiveAndTwentyEight(PhysiologicalNewActivity screen) {
        // period 3 to 14 days, cycle 21 to 35 days
        screen.findViewById(R.id.item_period_days).performClick();
        SettingRuns.pick(2);
        screen.findViewById(R.id.item_cycle_days).performClick();
        SettingRuns.pick(7);
        Switch reminder = screen.findViewById(R.id.item_bracelet_reminder).findViewById(R.id.sw_selector);
        if (!reminder.isChecked()) reminder.performClick();
        screen.findViewById(R.id.view_right).performClick();
    }
}
