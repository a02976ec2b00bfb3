package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.veldetra.sdk.bean.FunctionList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the reminder and alarm settings rest on, with no watch connected: an alarm can be added
 * only below the watch's number of alarms and a deleted (invalid) alarm is not shown; an unset
 * sedentary reminder gets its default hours and period; a save without a watch keeps nothing.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (no such package exists): the app's stores keep their state across tests.
@Config(instrumentedPackages = "sandbox.SettingRulesTest")
public class SettingRulesTest {

    @Before
    public void setUp() {
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        AppLocalData.getInstance().setCompany("ANT");
    }

    @Test
    public void alarmsStopAtTheWatchsNumber() {
        FunctionList list = new FunctionList();
        list.setClockNumber(2);
        DataManager.setFunctionList(list);
        SmartClock deleted = clock(0, 255);
        List<SmartClock> clocks = new ArrayList<>();
        clocks.add(deleted);
        clocks.add(clock(1, 7));
        DataManager.setSmartClocks(clocks);

        SmartClockActivity screen = Robolectric.buildActivity(SmartClockActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        // the deleted alarm is left out; one of two: another may be added
        assertEquals(1, adapter.getData().size());
        adapter.getFooterLayout().getChildAt(0).performClick();
        assertEquals(2, adapter.getData().size());
        // two of two: no more
        assertFalse(adapter.hasFooterLayout());
        assertEquals(View.GONE, screen.findViewById(R.id.smart_empty_view).getVisibility());
        WatchRuns.idle(100);
    }

    @Test
    public void unsetSedentaryGetsDefaultsAndNothingIsSavedWithoutAWatch() {
        LongsitRemind unset = new LongsitRemind();
        unset.setPeriod(0);
        DataManager.setLongsitRemind(unset);
        LongsitRemindActivity sedentary = Robolectric.buildActivity(LongsitRemindActivity.class).setup().get();
        // an unset reminder shows 10:00 to 22:00 every 60 minutes
        assertTrue(((TextView) sedentary.findViewById(R.id.item_remind_period).findViewById(R.id.tv_right)).getText().toString().startsWith("60 "));
        Screens.press(sedentary, R.id.item_total);
        Screens.save(sedentary);
        WatchRuns.idle(1000);
        // the mistake: saving with no watch; nothing is kept
        LongsitRemind saved = DataManager.getLongsitRemind();
        assertEquals(0, saved.getPeriod());
        assertFalse(saved.isOpen());

        DndMode before = DataManager.getDndMode();
        DndModeActivity dnd = Robolectric.buildActivity(DndModeActivity.class).setup().get();
        Screens.press(dnd, R.id.item_total);
        Screens.save(dnd);
        WatchRuns.idle(1000);
        assertEquals(before.isOpen(), DataManager.getDndMode().isOpen());
    }

    private static SmartClock clock(int id, int hour) {
        SmartClock clock = new SmartClock();
        clock.setId(id);
        clock.setHour(hour);
        clock.setMinute(0);
        clock.setEnable(true);
        clock.setRepeatMode(new boolean[7]);
        return clock;
    }
}
