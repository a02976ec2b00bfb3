package com.valneza.steren.sdk.connect.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.bean.TargetConfig;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.veldetra.sdk.bean.constans.MetricEnum;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On connect the app sends an ANT watch its setup: the time, the units, the step target and
 * the message switches.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (named after the test, no such package exists): the SDK's singletons keep the adapter
// and links of the first test of a sandbox.
@Config(instrumentedPackages = "sandbox.ANTWrapDelegateTest")
public class ANTWrapDelegateTest {

    @Test
    public void connectingPushesTheSetup() {
        WatchRuns.preparePhone();
        DataManager.setMetric(false);
        TargetConfig target = DataManager.getTargetConfig();
        target.setStep(12345);
        DataManager.setTargetConfig(target);
        AntWatch watch = new AntWatch("C0:11:22:33:44:21");
        WatchRuns.startBound(watch, "ANT", 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(3000);

        Calendar now = Calendar.getInstance();
        byte[] time = only(watch.getWritten(0x00, 0x09));
        assertEquals(now.get(Calendar.YEAR), time[4] * 100 + time[5]);
        assertEquals(now.get(Calendar.MONTH) + 1, time[6]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), time[7]);
        assertEquals(MetricEnum.IMPERIAL.getValue(), only(watch.getWritten(0x01, 0x05))[4]);
        byte[] steps = only(watch.getWritten(0x01, 0x17));
        assertEquals(12345, (steps[4] & 0xFF) | (steps[5] & 0xFF) << 8);
        // the message switches
        assertFalse(watch.getWritten(0x02, 0x01).isEmpty());
    }

    private static byte[] only(List<byte[]> frames) {
        assertEquals(1, frames.size());
        return frames.get(0);
    }
}
