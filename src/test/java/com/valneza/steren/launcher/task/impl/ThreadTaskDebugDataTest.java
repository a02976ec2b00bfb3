package com.valneza.steren.launcher.task.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.SleepEntity;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.util.BuildModelUtil;
import com.valneza.steren.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The debug data multiplier, which nothing calls: run in a debug build, it fills the history with
 * copies of the latest sleep record, one a day further back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ThreadTaskDebugDataTest.DebugBuild.class, instrumentedPackages = "com.valneza.steren.util")
public class ThreadTaskDebugDataTest {

    /** A debug build of the app. */
    @Implements(BuildModelUtil.class)
    public static class DebugBuild {
        @Implementation
        public static boolean isDebug() {
            return true;
        }
    }

    @Test
    public void latestSleepIsCopiedDayByDayIntoThePast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLocalData.getInstance().init(app);
        AppLocalData.getInstance().setUserId(7);
        DbHelper.getInstance().init(app);
        long today = TimeUtil.getTimeStamp(0);
        SleepEntity sleep = new SleepEntity();
        sleep.setDeep(120);
        sleep.setLight(200);
        sleep.setAwake(10);
        sleep.setTotal(330);
        sleep.setTimeStamp(today);
        DbHelper.from(SleepImpl.class).update(sleep);

        Method debugAddData = ThreadTask.class.getDeclaredMethod("debugAddData");
        debugAddData.setAccessible(true);
        debugAddData.invoke(new ThreadTask());

        List<SleepEntity> all = DbHelper.from(SleepImpl.class).queryAll();
        assertEquals(4000, all.size());
        SleepEntity oldest = DbHelper.from(SleepImpl.class).queryByTime(today - 86400L * 3999);
        assertEquals(330, oldest.getTotal());
    }
}
