package com.valneza.steren.moudle.sport.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.moudle.sport.SportRuns;
import com.valneza.steren.moudle.sport.fragment.GaoDeMapFragment;
import com.valneza.steren.moudle.sport.fragment.SportChartFragment;
import com.valneza.steren.moudle.sport.fragment.SportDetailsFragment;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older record detail, which nothing in the app opens: started with a record as the host would
 * (an explicit intent with the record under "item", as its launch method builds), it shows the track, and its tabs switch to the details and the chart.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleRecordActivityTest {

    @Test
    @Config(instrumentedPackages = "sandbox.SingleRecordActivityTest.tabs")
    public void showsTrackDetailsAndChartByTab() {
        SportRuns.preparePhone();
        long start = System.currentTimeMillis() / 1000 - 7200;
        MultipleSportEntity run = SportRuns.saveWorkout(ExerciseTypeEnum.TYPE_RUN.getValue(), start, 1500, 150, 0,
                new double[]{22.5431, 114.0579, 20}, new double[]{22.5446, 114.0579, 26});
        MultipleSportData data = new MultipleSportData();
        data.setEntity(run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleRecordActivity.class).putExtra("item", data);
        SingleRecordActivity page = Robolectric.buildActivity(SingleRecordActivity.class, intent).setup().get();
        WatchRuns.idle(500);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.view_content) instanceof GaoDeMapFragment);

        page.findViewById(R.id.tv_sport_details).performClick();
        WatchRuns.idle(500);
        Fragment details = shown(page, SportDetailsFragment.class);
        String km = String.format("%.2f", run.getSportDistance() / 1000);
        assertTrue(text(details, R.id.tv_distance), text(details, R.id.tv_distance).contains(km));
        page.findViewById(R.id.tv_sport_chart).performClick();
        WatchRuns.idle(500);
        shown(page, SportChartFragment.class);
    }

    private static Fragment shown(SingleRecordActivity page, Class<?> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
