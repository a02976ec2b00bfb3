package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.host.ServerHost;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.moudle.device.fragment.ANTCustomWatchFragment;
import com.valneza.steren.moudle.device.fragment.ANTDailMarketFragment;
import com.valneza.steren.util.GsonUtils;
import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.data.sp.SDKLocalData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older dial market, which nothing in the app opens: started as the host would, it shows the
 * bound product's online dials in its grid, switches to the custom dial page and opens the custom
 * dial editor from it.
 */
@RunWith(RobolectricTestRunner.class)
public class DailMarketActivityTest {
    @Rule public final Backend server = new Backend();

    @Test
    @Config(instrumentedPackages = "sandbox.DailMarketActivityTest")
    public void showsTheProductsDialsAndSwitchesToItsCustomPage() {
        Application app = RuntimeEnvironment.getApplication();
        ServerHost.point(server.baseUrl());
        // the product and project an ANT watch of product 1 saves when bound
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        DeviceInfo info = new DeviceInfo();
        info.setProductId(1);
        info.setProjectId(1);
        SDKLocalData.getInstance().setDeviceInfo(GsonUtils.toJsonString(info));
        DailMarketActivity market = Robolectric.buildActivity(DailMarketActivity.class).setup().get();
        WatchRuns.idle(500);
        assertTrue(shown(market) instanceof ANTDailMarketFragment);
        RecyclerView grid = shown(market).getView().findViewById(R.id.recyclerView);
        WatchRuns.runUntil(() -> grid.getAdapter().getItemCount() == 4);

        market.findViewById(R.id.tv_dail_custom).performClick();
        WatchRuns.idle(500);
        Fragment custom = shown(market);
        assertTrue(custom instanceof ANTCustomWatchFragment);
        custom.getView().findViewById(R.id.iv_image).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ANTCustomDialActivity.class.getName(), next.getComponent().getClassName());
        WatchRuns.idle(1000);
    }

    private static Fragment shown(DailMarketActivity market) {
        for (Fragment fragment : market.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }
}
