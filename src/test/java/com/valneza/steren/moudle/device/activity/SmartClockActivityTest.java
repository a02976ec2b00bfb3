package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.component.wheel.WheelPicker;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Alarms from the Device tab: one added and saved reaches the watch and the saved list; two edited
 * (time and days) reach the watch as edited.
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
        // one alarm: hour, minute, no repeat days (the top bit always set), label 0, on; the other
        // four of the five slots unused (all bits set)
        byte[] alarms = new byte[2 + 1 + 25];
        Arrays.fill(alarms, (byte) 0xFF);
        System.arraycopy(new byte[]{2, 11, 1, (byte) clock.getHour(), (byte) clock.getMinute(), (byte) 0x80, 0, 1}, 0, alarms, 0, 8);
        WatchRuns.runUntil(() -> Screens.wrote(watch, RdWatch.frame(alarms)));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.SmartClockActivityTest.rdReported")
    public void rdReportedAlarmKeepsItsDays() {
        Watch watch = Screens.watch("RD");
        MainActivity main = Screens.connect(watch, "RD");
        // the settings answer (2, 1): one alarm 07:30 on Monday and Wednesday (day 0 at bit 6, day i
        // at bit i - 1, the top bit set), label 0, on; the other four slots unused
        byte[] settings = new byte[81];
        settings[0] = 2;
        settings[1] = 1;
        settings[41] = 1;
        Arrays.fill(settings, 47, 67, (byte) 0xFF);
        System.arraycopy(new byte[]{7, 30, (byte) 0x85, 0, 1}, 0, settings, 42, 5);
        watch.push(RdWatch.frame(settings));
        WatchRuns.idle(500);
        SmartClockActivity screen = Screens.open(main, R.id.item_smart_clock, SmartClockActivity.class);
        Screens.save(screen);
        WatchRuns.runUntil(() -> !((RdWatch) watch).getCommands(2, 11).isEmpty());
        List<byte[]> frames = ((RdWatch) watch).getCommands(2, 11);
        byte[] frame = frames.get(frames.size() - 1);
        assertArrayEquals(new byte[]{1, 7, 30, (byte) 0x85, 0, 1}, Arrays.copyOfRange(frame, 8, 14));
        WatchRuns.idle(100);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.SmartClockActivityTest.antEdit")
    public void antEditedAlarms() {
        Watch watch = Screens.watch("ANT");
        int first = editTwoAndSave(watch, "ANT");
        // each alarm's frame: its slot, the switch at bit 0 and day i at bit 7 - i, hour and minute
        WatchRuns.runUntil(() -> watch.getWritten(1, 0x13).size() >= 2);
        List<byte[]> frames = watch.getWritten(1, 0x13);
        byte[] one = frames.get(frames.size() - 2);
        byte[] two = frames.get(frames.size() - 1);
        assertArrayEquals(new byte[]{(byte) first, 0x55, 6, 45}, new byte[]{one[4], one[5], one[6], one[7]});
        assertArrayEquals(new byte[]{(byte) (first + 1), (byte) 0x83, 22, 5}, new byte[]{two[4], two[5], two[6], two[7]});
    }

    @Test
    @Config(instrumentedPackages = "sandbox.SmartClockActivityTest.rdEdit")
    public void rdEditedAlarms() {
        Watch watch = Screens.watch("RD");
        int first = editTwoAndSave(watch, "RD");
        // all alarms in one frame, each as hour, minute, days (the top bit always set; day 0 at bit 6,
        // day i at bit i - 1), label, switch
        WatchRuns.runUntil(() -> !((RdWatch) watch).getCommands(2, 11).isEmpty());
        List<byte[]> frames = ((RdWatch) watch).getCommands(2, 11);
        byte[] frame = frames.get(frames.size() - 1);
        int at = 9 + 5 * first;
        assertArrayEquals(new byte[]{6, 45, (byte) 0x95, 0, 1, 22, 5, (byte) 0xE0, 0, 1},
                Arrays.copyOfRange(frame, at, at + 10));
    }

    /**
     * Adds two alarms, opens each from its row, sets the first to 06:45 on days 1, 3 and 5 and the
     * second to 22:05 on days 0 and 6, saves them and returns the first one's position.
     */
    private static int editTwoAndSave(Watch watch, String company) {
        SmartClockActivity screen = Screens.open(Screens.connect(watch, company), R.id.item_smart_clock, SmartClockActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int first = adapter.getData().size();
        adapter.getFooterLayout().getChildAt(0).performClick();
        adapter.getFooterLayout().getChildAt(0).performClick();
        assertEquals(first + 2, adapter.getData().size());
        edit(screen, list, first, 6, 45, 1, 3, 5);
        edit(screen, list, first + 1, 22, 5, 0, 6);
        Screens.save(screen);
        WatchRuns.runUntil(() -> DataManager.getSmartClocks().size() == first + 2);
        List<SmartClock> saved = DataManager.getSmartClocks();
        assertEquals(45, saved.get(first).getMinute());
        assertEquals(22, saved.get(first + 1).getHour());
        return first;
    }

    /** Taps the alarm's row, picks the time and ticks the days in the editor, saves and hands the result back. */
    private static void edit(SmartClockActivity screen, RecyclerView list, int position, int hour, int minute, int... days) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        SmartClockItemActivity item = Robolectric.buildActivity(SmartClockItemActivity.class, asked).setup().get();

        item.findViewById(R.id.item_set_time).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        ((WheelPicker<?>) time.findViewById(R.id.picker_1)).setCurrentPosition(hour);
        ((WheelPicker<?>) time.findViewById(R.id.picker_2)).setCurrentPosition(minute);
        time.findViewById(R.id.tv_right).performClick();
        WatchRuns.idle(100);

        item.findViewById(R.id.item_repeat).performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        ViewGroup boxes = (ViewGroup) ((ViewGroup) week.findViewById(R.id.view_parent)).getChildAt(0);
        for (int day : days) {
            boxes.getChildAt(day).performClick();
        }
        week.findViewById(R.id.tv_right).performClick();
        WatchRuns.idle(100);

        Screens.save(item);
        shadowOf(screen).receiveResult(asked, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        WatchRuns.idle(100);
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
