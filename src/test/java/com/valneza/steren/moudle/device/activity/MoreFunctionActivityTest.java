package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.FunctionListData.FunctionList;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;
import com.veldetra.sdk.protocol.wrapper.DeviceSetCmdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The More-functions hub from the Device tab: the grid of what the watch supports and the 24-hour
 * heart-rate and raise-to-wake switches, saved and sent as each kind's frame; its find-device cell
 * makes the watch ring.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFunctionActivityTest {

    // Each kind in a sandbox of its own (no such package exists): the SDKs' singletons keep the first link.
    @Test
    @Config(instrumentedPackages = "sandbox.MoreFunctionActivityTest.ant")
    public void antSwitchesReachTheWatch() {
        Watch watch = Screens.watch("ANT");
        MoreFunctionActivity more = hub(watch, "ANT");
        boolean hr = !DataManager.isHrDetection();
        boolean bright = !DataManager.isWristBright();
        Screens.press(more, R.id.item_hr_detection);
        Screens.press(more, R.id.item_wrist_bright);
        WatchRuns.runUntil(() -> Screens.wrote(watch, DeviceSetCmdWrapper.set24HourHrMonitor(hr).getData())
                && Screens.wrote(watch, DeviceSetCmdWrapper.setQuickView(bright).getData()));
        WatchRuns.run(500);
        // the 24-hour switch is saved as it is sent; raise-to-wake when the watch is next read
        assertEquals(hr, DataManager.isHrDetection());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.MoreFunctionActivityTest.rd")
    public void rdSwitchesReachTheWatch() {
        Watch watch = Screens.watch("RD");
        MoreFunctionActivity more = hub(watch, "RD");
        boolean hr = !DataManager.isHrDetection();
        boolean bright = !DataManager.isWristBright();
        Screens.press(more, R.id.item_hr_detection);
        Screens.press(more, R.id.item_wrist_bright);
        // on: the whole day every 10 minutes; off: the flag alone
        byte[] autoHeart = hr ? new byte[]{2, 0x0E, 1, 0, 0, 23, 59, 10} : new byte[]{2, 0x0E, 0, 0, 0, 0, 0, 0};
        WatchRuns.runUntil(() -> Screens.wrote(watch, RdWatch.frame(autoHeart))
                && !((RdWatch) watch).getCommands(2, 9).isEmpty());
        assertEquals(bright, ((RdWatch) watch).getCommands(2, 9).get(0)[8] == 1);
        assertEquals(hr, DataManager.isHrDetection());
        assertEquals(bright, DataManager.isWristBright());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.MoreFunctionActivityTest.findAnt")
    public void antFindsTheWatch() {
        Watch watch = Screens.watch("ANT");
        Screens.cell(hub(watch, "ANT"), FunctionList.FIND_DEVICE);
        WatchRuns.runUntil(() -> Screens.wrote(watch, DeviceSetCmdWrapper.findDevice().getData()));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.MoreFunctionActivityTest.findRd")
    public void rdFindsTheWatch() {
        Watch watch = Screens.watch("RD");
        Screens.cell(hub(watch, "RD"), FunctionList.FIND_DEVICE);
        WatchRuns.runUntil(() -> Screens.wrote(watch, RdWatch.frame(new byte[]{4, 1})));
    }

    /** The hub opened from the Device tab, its grid filled. */
    private static MoreFunctionActivity hub(Watch watch, String company) {
        MainActivity main = Screens.connect(watch, company);
        MoreFunctionActivity more = Screens.open(main, R.id.item_more_function, MoreFunctionActivity.class);
        WatchRuns.run(500);
        RecyclerView grid = more.findViewById(R.id.recycler_view);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        return more;
    }
}
