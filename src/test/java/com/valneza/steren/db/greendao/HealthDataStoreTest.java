package com.valneza.steren.db.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.db.greendao.interfaces.BaseInter;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.util.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A synced day of steps and heart rate, stored as the sync handler stores it and read back as the
 * home and details pages query it.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataStoreTest {

    private static final String STEP_DETAILS = "[0,0,0,0,0,0,0,120,800,300,0,0,0,0,0,0,0,0,0,0,0,0,0,0]";

    @Before
    public void setUp() throws InterruptedException {
        // The app's start-up tasks open the store and the database on their own thread: let them end.
        for (int i = 0; i < 500 && !TaskManager.getInstance().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppLocalData.getInstance().init(RuntimeEnvironment.getApplication());
        AppLocalData.getInstance().setUserId(7);
        DbHelper.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** As SyncManager.saveStepData does for a day offset. */
    private static void saveStep(int steps, long timeStamp) {
        StepEntity stepEntity = new StepEntity();
        stepEntity.setSteps(steps);
        stepEntity.setDistance(0.9f);
        stepEntity.setDistanceMi(0.5f);
        stepEntity.setCalories(45);
        stepEntity.setRealDistance(920);
        stepEntity.setTimeStamp(timeStamp);
        stepEntity.setDetails(STEP_DETAILS);
        DbHelper.from(StepImpl.class).update(stepEntity);
    }

    @Test
    public void syncedDayIsReadBackByTheDayAndTheHomeCard() {
        long today = TimeUtil.getTimeStamp(0);
        saveStep(1220, today);
        HeartRate24HourEntity hr = new HeartRate24HourEntity();
        hr.setAvg(72);
        hr.setMax(130);
        hr.setMin(55);
        hr.setTimeStamp(today);
        hr.setDetails("[70,72,74]");
        DbHelper.from(HeartRate24HourImpl.class).update(hr);

        StepEntity day = DbHelper.from(StepImpl.class).queryByTime(TimeUtil.getTimeStamp(0));
        assertEquals(1220, day.getSteps());
        assertEquals(920, day.getRealDistance());
        assertEquals(STEP_DETAILS, day.getDetails());
        assertEquals(TimeUtil.formatTime(today, "yyyy-MM-dd"), day.getTimeStampStr());
        assertEquals(7, day.getUserId());

        HeartRate24HourEntity recent = DbHelper.from(HeartRate24HourImpl.class).getRecently(true);
        assertEquals(72, recent.getAvg());
        assertEquals(130, recent.getMax());
        assertEquals("[70,72,74]", recent.getDetails());

        // A second sync of the same day replaces its row.
        saveStep(3000, today);
        List<StepEntity> all = DbHelper.from(StepImpl.class).queryAll();
        assertEquals(1, all.size());
        assertEquals(3000, all.get(0).getSteps());

        // Unbinding clears today's health rows but keeps the workouts.
        MultipleSportEntity sport = new MultipleSportEntity();
        sport.setTimeStamp(today + 60);
        sport.setSportType(1);
        DbHelper.from(MultipleSportImpl.class).update(sport);
        DbHelper.getInstance().clearTodayData();
        assertNull(DbHelper.from(StepImpl.class).queryByTime(today));
        assertNull(DbHelper.from(HeartRate24HourImpl.class).getRecently(true));
        assertEquals(1, DbHelper.from(MultipleSportImpl.class).queryAll().size());
    }

    @Test
    public void rangesSelectTheRowsAndSavesStampTheUser() {
        StepImpl impl = DbHelper.from(StepImpl.class);
        // Distinct times: today, a day of last week and a day of last month.
        saveStep(200, TimeUtil.getWeekStartTimeStamp(1) + 3600);
        saveStep(300, TimeUtil.getMonthStartTimeStamp(1) + 7200);
        saveStep(400, TimeUtil.getTimeStamp(0));

        List<StepEntity> day = impl.queryFroDate(0, BaseInter.Type.DAY);
        assertEquals(1, day.size());
        assertEquals(400, day.get(0).getSteps());

        List<StepEntity> week = impl.queryFroDate(0, BaseInter.Type.WEEK);
        assertTrue(containsSteps(week, 400) && !containsSteps(week, 200) && !containsSteps(week, 300));
        assertTrue(containsSteps(impl.queryFroDate(1, BaseInter.Type.WEEK), 200));

        List<StepEntity> month = impl.queryFroDate(0, BaseInter.Type.MONTH);
        assertTrue(containsSteps(month, 400) && !containsSteps(month, 300));
        assertTrue(containsSteps(impl.queryFroDate(1, BaseInter.Type.MONTH), 300));
        // Newest first.
        assertEquals(400, impl.queryAll().get(0).getSteps());

        // Saving stamps the row with the user in use, whatever the caller set.
        StepEntity other = new StepEntity();
        other.setUserId(3);
        other.setTimeStamp(TimeUtil.getTimeStamp(0));
        other.setSteps(500);
        AppLocalData.getInstance().setUserId(8);
        impl.update(other);
        StepEntity replaced = impl.queryByTime(TimeUtil.getTimeStamp(0));
        assertEquals(500, replaced.getSteps());
        assertEquals(8, replaced.getUserId());
        assertEquals(3, impl.queryAll().size());
        assertEquals(300, impl.getFirst().getSteps());
    }

    private static boolean containsSteps(List<StepEntity> list, int steps) {
        for (StepEntity entity : list) {
            if (entity.getSteps() == steps) return true;
        }
        return false;
    }
}
