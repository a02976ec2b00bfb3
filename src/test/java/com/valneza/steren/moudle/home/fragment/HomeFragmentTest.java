package com.valneza.steren.moudle.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Switch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.sdk.manager.SyncManagerTest;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 21: the Home tab's cards after a sync of the bound watch, their empty state and the live
 * step value the watch pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        WatchRuns.preparePhone();
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        AppLocalData.getInstance().setShowPermissionDialog(false);
    }

    /** Starts the tabs on Home with the watch bound and runs until its sync has ended and the cards are rebuilt. */
    static MainActivity syncHome(Watch watch, String company) {
        MainActivity main = WatchRuns.startBound(watch, company, 0);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.runUntil(() -> !SyncManager.getInstance().getLastSyncTime().isEmpty());
        WatchRuns.run(1000);
        return main;
    }

    /** The value text of the card with the given title, or the step card's text of the given view. */
    static String card(MainActivity main, int title, int valueId) {
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 6000);
        String name = title == 0 ? null : main.getString(title);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View child = cards.getChildAt(i);
            TextView type = child.findViewById(R.id.tv_type);
            TextView value = child.findViewById(valueId);
            if (value == null) continue;
            if (name == null || type != null && name.contentEquals(type.getText())) return value.getText().toString();
        }
        throw new AssertionError("no card " + name);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.HomeFragmentTest.ant")
    public void showsTheSyncedDay() {
        int[] halfHours = new int[48];
        halfHours[16] = 3000;
        halfHours[20] = 1234;
        int[] hr = new int[288];
        hr[10] = 64;
        hr[11] = 71;
        int[] night = new int[400];
        for (int i = 0; i < night.length; i++) night[i] = i < 150 ? 2 : 1;
        MainActivity main = syncHome(new AntWatch("C0:11:22:33:46:01")
                .setSteps(0, halfHours, 160, 3200)
                .setHeartRate(0, hr)
                .setSleep(0, 600, night), "ANT");

        assertTrue(card(main, 0, R.id.tv_step_step).startsWith("4234/"));
        assertTrue(card(main, 0, R.id.tv_step_distance).startsWith("3.2 "));
        assertTrue(card(main, 0, R.id.tv_step_calories).startsWith("160 "));
        // 400 minutes of sleep: 6 h 40 min
        String sleep = card(main, R.string.homePage_sleep, R.id.tv_value);
        assertTrue(sleep, sleep.matches("6\\D+40\\D+"));
        assertTrue(card(main, R.string.homePage_allDayHr, R.id.tv_value).startsWith("67 "));
        assertEquals(main.getString(R.string.device_connect), ((TextView) main.findViewById(R.id.tv_connection_status)).getText().toString());
        WatchRuns.idle(1000);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.HomeFragmentTest.rd")
    public void showsEmptyCardsAndTheLiveSteps() {
        RdWatch watch = new RdWatch("C0:11:22:33:46:02");
        SyncManagerTest.bindRdFunctions();
        MainActivity main = syncHome(watch, "RD");
        assertTrue(card(main, R.string.homePage_allDayHr, R.id.tv_value).startsWith("-- "));
        assertTrue(card(main, R.string.homePage_sleep, R.id.tv_value).startsWith("-- "));
        assertTrue(card(main, 0, R.id.tv_step_step).startsWith("0/"));

        // the watch reports today's totals: 5678 steps, 4321 m, 210.5 kcal
        watch.push(RdWatch.frame(new byte[]{0x0A, 0x0B, 0, 0, 0x16, 0x2E, 0, 0, 0x10, (byte) 0xE1, 0, 0, 0x08, 0x39}));
        WatchRuns.run(200);
        assertTrue(card(main, 0, R.id.tv_step_step).startsWith("5678/"));
        assertTrue(card(main, 0, R.id.tv_step_distance).startsWith("4.3 "));
        assertTrue(card(main, 0, R.id.tv_step_calories).startsWith("210 "));
        WatchRuns.idle(1000);
    }

    /** Job 23: on the first connect the notice comes before the sync; its switches go to the watch. */
    @Test
    @Config(instrumentedPackages = "sandbox.HomeFragmentTest.notice")
    public void firstConnectAsksForTheReminders() {
        AppLocalData.getInstance().setShowPermissionDialog(true);
        RdWatch watch = new RdWatch("C0:11:22:33:46:03");
        SyncManagerTest.bindRdFunctions();
        WatchRuns.startBound(watch, "RD", 0);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SyncManager.getInstance().getLastSyncTime().isEmpty());
        Dialog notice = ShadowDialog.getLatestDialog();
        ((Switch) notice.findViewById(R.id.item_wrist_bright).findViewById(R.id.sw_selector)).setChecked(true);
        ((Switch) notice.findViewById(R.id.item_hr_detection).findViewById(R.id.sw_selector)).setChecked(true);
        notice.findViewById(R.id.tv_right).performClick();
        WatchRuns.runUntil(() -> !SyncManager.getInstance().getLastSyncTime().isEmpty());

        assertFalse(AppLocalData.getInstance().isShowPermissionDialog());
        assertTrue(DataManager.getConfigInfo().isScreenBright());
        // all-day heart rate on from 00:00 to 23:59, and raise to wake
        byte[] heart = watch.getCommands(0x02, 0x0E).get(0);
        assertEquals(1, heart[8]);
        assertEquals(23, heart[11]);
        assertEquals(1, watch.getCommands(0x02, 0x09).get(0)[8]);
        WatchRuns.idle(1000);
    }
}
