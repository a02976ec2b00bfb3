package com.valneza.steren.moudle.sport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.sport.SportRuns;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The workout history: Sport tab "Record" lists the month with its records, a run by its distance
 * and an indoor workout by its time; tapping a record opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Test
    @Config(instrumentedPackages = "sandbox.RecordActivityTest.list")
    public void historyListsTheRecordsAndOpensOne() {
        SportRuns.preparePhone();
        long start = System.currentTimeMillis() / 1000 - 7200;
        MultipleSportEntity run = SportRuns.saveWorkout(ExerciseTypeEnum.TYPE_RUN.getValue(), start, 1500, 150, 0,
                new double[]{22.5431, 114.0579, 20}, new double[]{22.5531, 114.0579, 22});
        SportRuns.saveWorkout(ExerciseTypeEnum.TYPE_YOGA.getValue(), start + 3600, 1830, 90, 0);
        MainActivity main = SportRuns.startSportTab();
        main.findViewById(R.id.view_record).performClick();
        RecordActivity history = SportRuns.openNext(main, RecordActivity.class);
        RecyclerView list = history.findViewById(R.id.listview);
        // The month, its summary and the two records.
        WatchRuns.runUntil(() -> list.getAdapter().getItemCount() == 4);
        SportRuns.layOut(list);

        List<String> shown = new ArrayList<>();
        int runRow = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView distance = list.getChildAt(i).findViewById(R.id.tv_distance);
            if (distance != null) {
                shown.add(distance.getText().toString());
                if (distance.getText().toString().endsWith(" km")) {
                    runRow = i;
                }
            }
        }
        String km = String.format("%.2f km", Math.floor(run.getSportDistance() / 10) / 100);
        assertTrue(shown.toString(), shown.contains(km));
        assertTrue(shown.toString(), shown.contains("00:30:30"));

        list.getChildAt(runRow).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(NewSingleRecordActivity.class.getName(), detail.getComponent().getClassName());
        MultipleSportData item = (MultipleSportData) detail.getSerializableExtra("item");
        assertEquals(start, item.getEntity().getTimeStamp());
        WatchRuns.idle(500);
    }
}
