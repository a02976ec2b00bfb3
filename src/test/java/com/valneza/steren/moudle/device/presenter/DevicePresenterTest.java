package com.valneza.steren.moudle.device.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Remove binding on the Device tab: the watch is let go, the binding forgotten and the watch is
 * not connected again.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePresenterTest {

    @Before
    public void setUp() {
        WatchRuns.preparePhone();
    }

    // Each test in a sandbox of its own (named after it, no such package exists): the SDKs' singletons keep the
    // adapter and links of the first test of a sandbox.
    @Test
    @Config(instrumentedPackages = "sandbox.DevicePresenterTest.ant")
    public void unbindsTheAntWatch() {
        unbinds(new AntWatch("C0:11:22:33:44:61"), "ANT");
    }

    @Test
    @Config(instrumentedPackages = "sandbox.DevicePresenterTest.rd")
    public void unbindsTheRdWatch() {
        unbinds(new RdWatch("C0:11:22:33:44:62"), "RD");
    }

    private void unbinds(Watch watch, String company) {
        MainActivity main = WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);

        main.findViewById(R.id.item_remove_bind).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_right).performClick();
        WatchRuns.run(5000);

        assertFalse(watch.isConnected());
        assertEquals("", AppLocalData.getInstance().getAddress());
        assertFalse(ConnectManager.getInstance().isConnected());
    }
}
