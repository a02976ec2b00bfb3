package com.valneza.steren.moudle.sport.activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.moudle.sport.SportRuns;
import com.valneza.steren.moudle.sport.fragment.GaoDeMapFragment;
import com.valneza.steren.moudle.sport.fragment.NewSportDetailsFragment;
import com.valneza.steren.moudle.sport.fragment.SportAltitudeFragment;
import com.valneza.steren.moudle.sport.fragment.SportSpeedFragment;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The record detail: the history's record opens with its track map, pace and altitude charts and the
 * details of distance, time and heart rate.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSingleRecordActivityTest {

    @Test
    @Config(instrumentedPackages = "sandbox.NewSingleRecordActivityTest.detail")
    public void detailShowsTrackChartsAndTheRecordsFigures() {
        SportRuns.preparePhone();
        long start = System.currentTimeMillis() / 1000 - 7200;
        MultipleSportEntity run = SportRuns.saveWorkout(ExerciseTypeEnum.TYPE_RUN.getValue(), start, 1500, 150, 131,
                new double[]{22.5431, 114.0579, 20}, new double[]{22.5436, 114.0579, 24},
                new double[]{22.5441, 114.0579, 21}, new double[]{22.5446, 114.0579, 26});
        RecordActivity history = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.listview);
        WatchRuns.runUntil(() -> list.getAdapter().getItemCount() == 3);
        SportRuns.layOut(list);
        list.getChildAt(2).performClick();
        NewSingleRecordActivity detail = SportRuns.openNext(history, NewSingleRecordActivity.class);
        WatchRuns.runUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fragment_speed) != null);
        WatchRuns.idle(500);

        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.fragment_map) instanceof GaoDeMapFragment);
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.fragment_speed) instanceof SportSpeedFragment);
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.fragment_altitude) instanceof SportAltitudeFragment);
        Fragment details = detail.getSupportFragmentManager().findFragmentById(R.id.fragment_detail);
        assertTrue(details instanceof NewSportDetailsFragment);
        String km = String.format("%.2f", Math.floor(run.getSportDistance() / 10) / 100);
        assertTrue(text(details, R.id.tv_distance), text(details, R.id.tv_distance).contains(km));
        assertTrue(text(details, R.id.tv_sport_time), text(details, R.id.tv_sport_time).contains("25"));
        // The heart rate comes from the record's samples, loaded after the page shows.
        WatchRuns.runUntil(() -> text(details, R.id.tv_hr).equals("131"));
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
