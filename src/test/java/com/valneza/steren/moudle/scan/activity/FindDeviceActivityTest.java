package com.valneza.steren.moudle.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Binding a watch from the Device tab: Add opens the scan, the watches the list knows appear, a
 * tap connects and binds.
 */
@RunWith(RobolectricTestRunner.class)
public class FindDeviceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        WatchRuns.preparePhone();
    }

    // Each test in a sandbox of its own (named after it, no such package exists): the SDKs' singletons keep the
    // adapter and links of the first test of a sandbox.
    @Test
    @Config(instrumentedPackages = "sandbox.FindDeviceActivityTest.ant")
    public void bindsAnAntWatch() {
        bind(new AntWatch("C0:11:22:33:44:01"), "ANT");
    }

    @Test
    @Config(instrumentedPackages = "sandbox.FindDeviceActivityTest.rd")
    public void bindsAnRdWatch() {
        bind(new RdWatch("C0:11:22:33:44:02"), "RD");
    }

    private void bind(Watch watch, String company) {
        Watch stranger = new AntWatch("C0:11:22:33:44:09", "XY99");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("pageType", 2)).setup().get();
        WatchRuns.idle(1000);
        main.findViewById(R.id.view_add).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && (next.getComponent() == null
                || !FindDeviceActivity.class.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(app).getNextStartedActivity();
        }
        FindDeviceActivity find = Robolectric.buildActivity(FindDeviceActivity.class, next).setup().get();
        WatchRuns.idle(500);

        stranger.advertise();
        watch.advertise();
        WatchRuns.idle(100);
        RecyclerView list = find.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        WatchRuns.runUntil(() -> watch.getName().equals(AppLocalData.getInstance().getDeviceName()));
        assertTrue(watch.isConnected());
        assertEquals(watch.getAddress(), AppLocalData.getInstance().getAddress());
        assertEquals(company, AppLocalData.getInstance().getCompany());
    }
}
