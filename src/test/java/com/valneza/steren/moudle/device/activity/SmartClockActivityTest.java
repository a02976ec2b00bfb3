package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Alarms from the Device tab: one added and saved reaches the watch and the saved list.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartClockActivityTest {

    // Each kind in a sandbox of its own (no such package exists): the SDKs' singletons keep the first link.
    @Test
    @Config(instrumentedPackages = "sandbox.SmartClockActivityTest.ant")
    public void antAlarm() {
        Watch watch = Screens.watch("ANT");
        SmartClock clock = addAndSave(watch, "ANT");
        // one frame per alarm: its slot, the day and switch bits, hour and minute
        WatchRuns.runUntil(() -> !watch.getWritten(1, 0x13).isEmpty());
        byte[] frame = watch.getWritten(1, 0x13).get(0);
        assertArrayEquals(new byte[]{0, (byte) clock.getHour(), (byte) clock.getMinute()},
                new byte[]{frame[4], frame[6], frame[7]});
    }

    @Test
    @Config(instrumentedPackages = "sandbox.SmartClockActivityTest.rd")
    public void rdAlarm() {
        Watch watch = Screens.watch("RD");
        SmartClock clock = addAndSave(watch, "RD");
        // one alarm: hour, minute, no repeat days (the top bit always set), label 0, on
        WatchRuns.runUntil(() -> Screens.wrote(watch, RdWatch.frame(new byte[]{2, 11, 1, (byte) clock.getHour(), (byte) clock.getMinute(),
                (byte) 0x80, 0, 1})));
    }

    /** Adds an alarm on the alarm screen, saves it and waits for it to be stored. */
    private static SmartClock addAndSave(Watch watch, String company) {
        SmartClockActivity screen = Screens.open(Screens.connect(watch, company), R.id.item_smart_clock, SmartClockActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int before = adapter.getData().size();
        adapter.getFooterLayout().getChildAt(0).performClick();
        assertEquals(before + 1, adapter.getData().size());
        Screens.save(screen);
        WatchRuns.runUntil(() -> DataManager.getSmartClocks().size() == before + 1);
        List<SmartClock> saved = DataManager.getSmartClocks();
        assertTrue(saved.get(before).isEnable());
        return saved.get(before);
    }
}
