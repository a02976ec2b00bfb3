package com.valneza.steren.sdk.connect;

import static org.junit.Assert.assertFalse;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The bound watch is connected when the tabs start, and again after it has been out of range.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectDelegateTest {

    @Before
    public void setUp() {
        WatchRuns.preparePhone();
    }

    // Each test in a sandbox of its own (named after it, no such package exists): the SDKs' singletons keep the
    // adapter and links of the first test of a sandbox.
    @Test
    @Config(instrumentedPackages = "sandbox.ConnectDelegateTest.ant")
    public void reconnectsTheBoundAntWatch() {
        reconnects(new AntWatch("C0:11:22:33:44:11"), "ANT");
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ConnectDelegateTest.rd")
    public void reconnectsTheBoundRdWatch() {
        reconnects(new RdWatch("C0:11:22:33:44:12"), "RD");
    }

    private void reconnects(Watch watch, String company) {
        WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> watch.isConnected() && ConnectManager.getInstance().isConnected());

        watch.setReachable(false);
        WatchRuns.run(500);
        assertFalse(ConnectManager.getInstance().isConnected());

        watch.setReachable(true);
        WatchRuns.runUntil(() -> watch.isConnected() && ConnectManager.getInstance().isConnected());
    }
}
