package com.valneza.steren.moudle.device.activity;

import static com.valneza.steren.bean.FunctionListData.FunctionList.BRIGHT_SCREEN;
import static com.valneza.steren.bean.FunctionListData.FunctionList.FACTORY;
import static com.valneza.steren.bean.FunctionListData.FunctionList.RESTART_DEVICE;
import static com.valneza.steren.bean.FunctionListData.FunctionList.SHUTDOWN;
import static com.valneza.steren.bean.FunctionListData.FunctionList.TIME_STYLE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.FunctionListData;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The watch controls of More functions (Device tab → More): time format, screen-on time and
 * restart / factory reset / power off, each sent to the watch as its SDK frames it.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFunctionControlsTest {

    @Test
    @Config(instrumentedPackages = "sandbox.MoreFunctionControlsTest.timeFormat")
    public void timeFormatIsSentAndSaved() {
        // "RD" watches get no time format cell (their function list has no such flag) and their
        // SDK no such command: ANT only.
        AntWatch watch = new AntWatch("C0:11:22:33:55:01");
        MoreFunctionActivity more = more(watch, "ANT");
        SettingRuns.tapFunction(more, TIME_STYLE);
        SettingRuns.pick(0);
        WatchRuns.runUntil(() -> !watch.getWritten(1, 3).isEmpty());
        // class 1, id 3 (time format), value 1 = 12-hour
        assertArrayEquals(new byte[]{1, 3, 5, 0, 1}, last(watch.getWritten(1, 3)));
        assertEquals(0, DataManager.getTimeSy());
        SettingRuns.tapFunction(more, TIME_STYLE);
        SettingRuns.pick(1);
        WatchRuns.runUntil(() -> watch.getWritten(1, 3).size() == 2);
        assertArrayEquals(new byte[]{1, 3, 5, 0, 0}, last(watch.getWritten(1, 3)));
        assertEquals(1, DataManager.getTimeSy());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.MoreFunctionControlsTest.screenOnAnt")
    public void screenOnTimeOfAntWatch() {
        AntWatch watch = new AntWatch("C0:11:22:33:55:02");
        // the watch's own range: 5 to 20 s in steps of 5; the third is 15 s
        screenOnTime(watch, "ANT");
        assertArrayEquals(new byte[]{1, 0x0F, 5, 0, 15}, last(watch.getWritten(1, 0x0F)));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.MoreFunctionControlsTest.screenOnRd")
    public void screenOnTimeOfRdWatch() {
        RdWatch watch = new RdWatch("C0:11:22:33:55:03");
        // the fixed range of this kind: 5 to 60 s in steps of 5
        screenOnTime(watch, "RD");
        assertEquals(15, last(watch.getCommands(2, 15))[8]);
    }

    private static void screenOnTime(Watch watch, String company) {
        MoreFunctionActivity more = more(watch, company);
        SettingRuns.tapFunction(more, BRIGHT_SCREEN);
        SettingRuns.pick(2);
        WatchRuns.run(1000);
        assertEquals(15, DataManager.getDisplayTime());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.MoreFunctionControlsTest.systemAnt")
    public void restartFactoryResetAndPowerOffAntWatch() {
        AntWatch watch = new AntWatch("C0:11:22:33:55:04");
        AppLocalData.getInstance().setANTCustomWatchData("{\"dial\":1}");
        systemControls(watch, "ANT");
        // class 4: 7 restart, 3 factory reset, 1 power off
        assertEquals(1, watch.getWritten(4, 7).size());
        assertEquals(1, watch.getWritten(4, 3).size());
        assertEquals(1, watch.getWritten(4, 1).size());
        assertEquals("", AppLocalData.getInstance().getANTCustomWatchData());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.MoreFunctionControlsTest.systemRd")
    public void restartFactoryResetAndPowerOffRdWatch() {
        RdWatch watch = new RdWatch("C0:11:22:33:55:05");
        systemControls(watch, "RD");
        // type 1, id 0x0B: 1 restart, 2 factory reset, 0 power off, in the order tapped
        List<byte[]> sent = watch.getCommands(1, 0x0B);
        assertEquals(3, sent.size());
        assertEquals(Arrays.asList(1, 2, 0), Arrays.asList((int) sent.get(0)[8], (int) sent.get(1)[8], (int) sent.get(2)[8]));
    }

    private static void systemControls(Watch watch, String company) {
        MoreFunctionActivity more = more(watch, company);
        for (FunctionListData.FunctionList control : Arrays.asList(RESTART_DEVICE, FACTORY, SHUTDOWN)) {
            // each once the watch is back in reach
            WatchRuns.runUntil(() -> HBManager.getInstance().isConnected());
            SettingRuns.tapFunction(more, control);
            SettingRuns.confirm();
            WatchRuns.run(1000);
        }
    }

    private static MoreFunctionActivity more(Watch watch, String company) {
        MainActivity main = SettingRuns.connected(watch, company, 2);
        return SettingRuns.open(main, R.id.item_more_function, MoreFunctionActivity.class);
    }

    private static byte[] last(List<byte[]> frames) {
        return frames.get(frames.size() - 1);
    }
}
