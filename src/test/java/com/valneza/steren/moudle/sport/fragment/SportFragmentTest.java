package com.valneza.steren.moudle.sport.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.sport.SportRuns;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Sport tab: a tab per sport type, each showing the longest stored workout of its type.
 */
@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {

    @Test
    @Config(instrumentedPackages = "sandbox.SportFragmentTest.best")
    public void tabsShowTheLongestWorkoutOfTheirType() {
        SportRuns.preparePhone();
        long start = System.currentTimeMillis() / 1000 - 86400;
        double[] a = {22.5431, 114.0579, 20};
        SportRuns.saveWorkout(ExerciseTypeEnum.TYPE_RUN.getValue(), start, 600, 50, 0, a, new double[]{22.5531, 114.0579, 20});
        MultipleSportEntity run = SportRuns.saveWorkout(ExerciseTypeEnum.TYPE_RUN.getValue(), start + 3600, 900, 90, 0, a, new double[]{22.5631, 114.0579, 20});
        MultipleSportEntity ride = SportRuns.saveWorkout(ExerciseTypeEnum.TYPE_CYCLING.getValue(), start + 7200, 900, 90, 0, a, new double[]{22.5931, 114.0579, 20});
        MainActivity main = SportRuns.startSportTab();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        TextView best = main.findViewById(R.id.tv_distance);
        assertEquals(4, tabs.getTabCount());

        // Run: the longer of the two runs, in km floored to two decimals.
        WatchRuns.runUntil(() -> best.getText().toString().equals(km(run)));
        tabs.getTabAt(2).select();
        WatchRuns.runUntil(() -> best.getText().toString().equals(km(ride)));
        tabs.getTabAt(1).select();
        WatchRuns.runUntil(() -> best.getText().toString().equals("0.00 km"));
    }

    private static String km(MultipleSportEntity record) {
        return String.format("%.2f km", Math.floor(record.getSportDistance() / 10) / 100);
    }
}
