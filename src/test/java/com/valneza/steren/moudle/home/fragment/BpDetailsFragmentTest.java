package com.valneza.steren.moudle.home.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.moudle.home.activity.DetailsActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.stub.watch.AntWatch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 28's measure button: on the blood pressure page of an ANT watch it starts a single
 * measurement, and the reading the watch reports is stored and shown as the latest, in mmHg.
 */
@RunWith(RobolectricTestRunner.class)
public class BpDetailsFragmentTest {
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        WatchRuns.preparePhone();
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        AppLocalData.getInstance().setShowPermissionDialog(false);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.BpDetailsFragmentTest")
    public void measuresTheBloodPressure() {
        AntWatch watch = new AntWatch("C0:11:22:33:47:02");
        WatchRuns.startBound(watch, "ANT", 0);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.runUntil(() -> !SyncManager.getInstance().getLastSyncTime().isEmpty());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("pageType", 4);
        Activity page = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        WatchRuns.idle(500);
        page.findViewById(R.id.tv_measure).performClick();
        // set single measure [1][0x1D][6, 0][type 1: blood pressure][1: start]
        WatchRuns.runUntil(() -> !watch.getWritten(0x01, 0x1D, 6, 0, 1, 1).isEmpty());

        // the watch reports the result: done (2), blood pressure (1), 132/86
        watch.push(new byte[]{(byte) 0x80, (byte) 0x84, 8, 0, 2, 1, (byte) 132, 86});
        WatchRuns.run(500);
        BloodPressureEntity last = DbHelper.from(BloodPressureImpl.class).getLast();
        assertEquals(132, last.getSbp());
        assertEquals(86, last.getDbp());
        assertEquals(page.getString(R.string.homePage_blood_pressure_unit, "132/86"),
                ((TextView) page.findViewById(R.id.tv_manual_measure_record_data)).getText().toString());
        WatchRuns.idle(1000);
    }
}
