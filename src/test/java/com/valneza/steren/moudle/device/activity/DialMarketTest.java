package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.host.ServerHost;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.valneza.steren.util.GsonUtils;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The dial market from the Device tab: its sections from the server, a built-in dial set on the
 * watch and an online dial downloaded and pushed to it.
 */
@RunWith(RobolectricTestRunner.class)
public class DialMarketTest {
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        WatchRuns.preparePhone();
        ServerHost.point(server.baseUrl());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.DialMarketTest.ant")
    public void setsAndInstallsDialsOnTheAntWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AntWatch watch = new AntWatch("C0:11:22:33:44:81");
        NewDailMarketActivity market = openMarket(watch, "ANT");
        // covers, the custom dial and the online dials of product 1
        WatchRuns.runUntil(() -> section(market, 2).getAdapter().getItemCount() == 4);
        assertEquals(1, section(market, 0).getAdapter().getItemCount());
        assertEquals(1, section(market, 1).getAdapter().getItemCount());

        // a built-in dial: its number goes to the watch
        click(section(market, 0), 0);
        LocalDailActivity local = FirmwareUpdateActivityTest.started(LocalDailActivity.class);
        int before = watch.getWritten().size();
        local.findViewById(R.id.tv_sync).performClick();
        WatchRuns.runUntil(local::isFinishing);
        assertEquals(app.getString(R.string.public_tip_setupSuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(watch.getWritten().size() > before);

        // an online dial: its file is downloaded and reaches the watch whole
        click(section(market, 2), 1);
        NetworkDialActivity online = FirmwareUpdateActivityTest.started(NetworkDialActivity.class);
        online.findViewById(R.id.tv_sync).performClick();
        WatchRuns.runUntil(online::isFinishing);
        assertEquals(app.getString(R.string.public_tip_setupSuccess), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(FirmwareUpdateActivityTest.serverFile("dial_102.bin"), watch.getOtaFiles().get(0));
        assertEquals(5, watch.getWritten(5, 2).get(0)[4]);
        WatchRuns.idle(1000);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.DialMarketTest.rd")
    public void installsAnOnlineDialOnTheRdWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RdWatch watch = new RdWatch("C0:11:22:33:44:82");
        bindRd();
        NewDailMarketActivity market = openMarket(watch, "RD");
        // no cover section: the custom dial, then the online dials
        WatchRuns.runUntil(() -> section(market, 1).getAdapter().getItemCount() > 0);
        click(section(market, 1), 0);
        NetworkDialActivity online = FirmwareUpdateActivityTest.started(NetworkDialActivity.class);
        online.findViewById(R.id.tv_sync).performClick();
        WatchRuns.runUntil(online::isFinishing);
        assertEquals(app.getString(R.string.public_tip_setupSuccess), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(FirmwareUpdateActivityTest.serverFile("dial_201.bin"), watch.getDials().get(0));
        WatchRuns.idle(1000);
    }

    /** The product binding an RD watch of this name saves (product 1000, no project). */
    static void bindRd() {
        // the SDK's preferences open with the app's start-up tasks
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        DeviceInfo info = new DeviceInfo();
        info.setProductId(1000);
        SDKLocalData.getInstance().setDeviceInfo(GsonUtils.toJsonString(info));
    }

    static NewDailMarketActivity openMarket(Watch watch, String company) {
        MainActivity main = WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);
        main.findViewById(R.id.view_market).performClick();
        return FirmwareUpdateActivityTest.started(NewDailMarketActivity.class);
    }

    /** The grid of a section of the market. */
    static RecyclerView section(NewDailMarketActivity market, int index) {
        RecyclerView list = market.findViewById(R.id.rcy_market);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.rcy_market_child);
    }

    static void click(RecyclerView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 3000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
