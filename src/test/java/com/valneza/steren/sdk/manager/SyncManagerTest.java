package com.valneza.steren.sdk.manager;

import static org.junit.Assert.assertEquals;

import com.valneza.steren.Backend;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.BloodOxygenEntity;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.greendao.entity.BodyTemperatureEntity;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.entity.SleepEntity;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.BloodOxygenImpl;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.db.greendao.impls.BodyTemperatureImpl;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.sdk.manager.sync.data.HealthDataHandler;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;
import com.valneza.steren.util.TimeUtil;

import com.veldetra.sdk.bean.FunctionList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 22: the home tab syncs the bound watch on connect; what the watch stored reaches the database
 * as the sync handler sums it.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        WatchRuns.preparePhone();
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        AppLocalData.getInstance().setShowPermissionDialog(false);
    }

    /**
     * Stores the RD watch's functions as binding leaves them: the sync queues a source for each
     * kind the list names, when it starts (on connect).
     */
    public static void bindRdFunctions() {
        FunctionList functions = new FunctionList();
        functions.setSupportStep(true);
        functions.setSupportSleep(true);
        functions.setSupportHr(true);
        functions.setSupportBp(true);
        functions.setSupportBo(true);
        DataManager.setFunctionList(functions);
    }

    /** Starts the tabs on Home with the watch bound and runs until its sync has ended. */
    static void sync(Watch watch, String company) {
        WatchRuns.startBound(watch, company, 0);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        // the time of the last sync is set once one has ended
        WatchRuns.runUntil(() -> !SyncManager.getInstance().getLastSyncTime().isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.SyncManagerTest.ant")
    public void syncsTheAntWatch() {
        int[] halfHours = new int[48];
        halfHours[16] = 1200;
        halfHours[17] = 800;
        halfHours[36] = 500;
        int[] hr = new int[288];
        hr[100] = 60;
        hr[101] = 70;
        hr[102] = 81;
        int[] night = new int[300];
        for (int i = 0; i < night.length; i++) night[i] = i < 100 ? 1 : i < 220 ? 2 : i < 240 ? 0 : 1;
        AntWatch watch = new AntWatch("C0:11:22:33:45:01")
                .setSteps(0, halfHours, 95, 1870)
                .setSteps(1, new int[]{100, 200}, 10, 200)
                .setHeartRate(0, hr)
                .setSleep(0, 600, night);
        sync(watch, "ANT");

        StepEntity today = DbHelper.from(StepImpl.class).queryByTime(TimeUtil.getTodayTimestamp());
        assertEquals(2500, today.getSteps());
        assertEquals(95, today.getCalories());
        assertEquals(1.8f, today.getDistance(), 0.001f);
        StepEntity yesterday = DbHelper.from(StepImpl.class).queryByTime(TimeUtil.getTimeStamp(1));
        assertEquals(300, yesterday.getSteps());
        HeartRate24HourEntity heart = DbHelper.from(HeartRate24HourImpl.class).queryByTime(TimeUtil.getTodayTimestamp());
        assertEquals(70, heart.getAvg());
        assertEquals(81, heart.getMax());
        assertEquals(60, heart.getMin());
        SleepEntity sleep = DbHelper.from(SleepImpl.class).queryByTime(TimeUtil.getTodayTimestamp());
        assertEquals(120, sleep.getDeep());
        assertEquals(160, sleep.getLight());
        assertEquals(20, sleep.getAwake());
        assertEquals(280, sleep.getTotal());
        WatchRuns.idle(1000);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.SyncManagerTest.rd")
    public void syncsTheRdWatch() {
        long today = TimeUtil.getTodayTimestamp() * 1000L;
        long hour = 3600_000L;
        RdWatch watch = new RdWatch("C0:11:22:33:45:02")
                .addSteps(today + 8 * hour, 1000, 700, 400)
                .addSteps(today + 8 * hour + hour / 2, 500, 400, 255)
                .addSteps(today + 9 * hour, 1000, 700, 450)
                .addSteps(today - 10 * hour, 400, 300, 100)
                .addSleep(today - 2 * hour, 1)
                .addSleep(today - hour / 2, 2)
                .addSleep(today + 3 * hour, 1)
                .addSleep(today + 6 * hour + hour / 2, 0)
                .addSleep(today + 7 * hour, 1)
                .addHeartRate(today + 8 * hour, 62)
                .addHeartRate(today + 9 * hour, 75)
                .addHeartRate(today + 10 * hour, 90)
                .addBloodPressure(today + 11 * hour, 121, 79)
                .addOxygen(today + 12 * hour, 97)
                .addTemperature(today + 13 * hour, 36, 8);
        bindRdFunctions();
        FunctionList functions = DataManager.getFunctionList();
        functions.setSupportBtDetect(true);
        DataManager.setFunctionList(functions);
        sync(watch, "RD");

        StepEntity steps = DbHelper.from(StepImpl.class).queryByTime(TimeUtil.getTodayTimestamp());
        assertEquals(2500, steps.getSteps());
        assertEquals(110, steps.getCalories());
        assertEquals(1.8f, steps.getDistance(), 0.001f);
        // both records of 8:00 add up in that hour's slot, and the slots add up to the day
        int[] hours = HealthDataHandler.decryptStepDetails(steps.getDetails());
        assertEquals(1500, hours[8]);
        assertEquals(steps.getSteps(), HealthDataHandler.getTotal(hours));
        assertEquals(400, DbHelper.from(StepImpl.class).queryByTime(TimeUtil.getTimeStamp(1)).getSteps());
        SleepEntity sleep = DbHelper.from(SleepImpl.class).queryByTime(TimeUtil.getTodayTimestamp());
        assertEquals(210, sleep.getDeep());
        assertEquals(300, sleep.getLight());
        assertEquals(30, sleep.getAwake());
        HeartRate24HourEntity heart = DbHelper.from(HeartRate24HourImpl.class).queryByTime(TimeUtil.getTodayTimestamp());
        assertEquals(75, heart.getAvg());
        assertEquals(90, heart.getMax());
        assertEquals(62, heart.getMin());
        BloodPressureEntity bp = DbHelper.from(BloodPressureImpl.class).getLast();
        assertEquals(121, bp.getSbp());
        assertEquals(79, bp.getDbp());
        assertEquals(97, DbHelper.from(BloodOxygenImpl.class).getLast().getValue());
        BodyTemperatureEntity temperature = DbHelper.from(BodyTemperatureImpl.class).getLast();
        assertEquals(36.8f, temperature.getValue(), 0.01f);
        assertEquals(TimeUtil.getTodayTimestamp() + 13 * 3600, temperature.getTimeStamp());
        WatchRuns.idle(1000);
    }
}

