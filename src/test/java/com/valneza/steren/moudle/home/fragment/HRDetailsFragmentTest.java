package com.valneza.steren.moudle.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.db.greendao.impls.HeartRateImpl;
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
 * The measure button of jobs 27 (heart rate) and 28 (blood pressure): on the details page of an ANT
 * watch it starts a single measurement, and the result the watch reports is stored and shown as the
 * latest reading, in the page's unit.
 */
@RunWith(RobolectricTestRunner.class)
public class HRDetailsFragmentTest {
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        WatchRuns.preparePhone();
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        AppLocalData.getInstance().setShowPermissionDialog(false);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.HRDetailsFragmentTest")
    public void measuresTheHeartRate() {
        AntWatch watch = new AntWatch("C0:11:22:33:47:01");
        Activity page = openDetails(watch, 3);
        TextView measure = page.findViewById(R.id.tv_measure);
        assertEquals(View.VISIBLE, measure.getVisibility());
        measure.performClick();
        // set single measure [1][0x1D][6, 0][type 0: heart rate][1: start]
        WatchRuns.runUntil(() -> !watch.getWritten(0x01, 0x1D, 6, 0, 0, 1).isEmpty());
        assertEquals(page.getString(R.string.public_tip_inMeasurement), measure.getText().toString());

        // the watch reports the result: done (2), heart rate (0), 78 bpm
        watch.push(new byte[]{(byte) 0x80, (byte) 0x84, 8, 0, 2, 0, 0, 78});
        WatchRuns.run(500);
        assertEquals(78, DbHelper.from(HeartRateImpl.class).getLast().getAvg());
        assertTrue(((TextView) page.findViewById(R.id.tv_manual_measure_record_data)).getText().toString().startsWith("78 "));
        assertEquals(page.getString(R.string.homePage_detail_startMeasurement), measure.getText().toString());
        WatchRuns.idle(1000);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.HRDetailsFragmentTest.bp")
    public void measuresTheBloodPressure() {
        AntWatch watch = new AntWatch("C0:11:22:33:47:02");
        Activity page = openDetails(watch, 4);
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

    /** Connects the bound watch, lets its first sync end and opens the details page of the type. */
    private static Activity openDetails(AntWatch watch, int pageType) {
        WatchRuns.startBound(watch, "ANT", 0);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.runUntil(() -> !SyncManager.getInstance().getLastSyncTime().isEmpty());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("pageType", pageType);
        Activity page = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        WatchRuns.idle(500);
        return page;
    }
}
