package com.valneza.steren.moudle.sport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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

        // The title's share button shows the map and page screenshot; sharing it hands the image on
        // through the system chooser.
        detail.findViewById(R.id.title_layout).findViewById(R.id.view_right).performClick();
        WatchRuns.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.iv_facebook).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // the app's file provider serves the saved screenshot from the cache folder
        assertEquals("com.valneza.steren.fileProvider", image.getAuthority());
        File file = new File(detail.getCacheDir(), image.getLastPathSegment());
        assertTrue(BitmapFactory.decodeFile(file.getPath()).getHeight() > 0);
        assertFalse(share.isShowing());

        // turning the phone builds the page anew
        detail.recreate();
        WatchRuns.idle(500);

        // leaving the page before its heart rate has loaded: the load ends quietly
        List<Throwable> errors = new ArrayList<>();
        List<Runnable> held = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(held::add));
        try {
            ActivityController<NewSingleRecordActivity> again = Robolectric.buildActivity(NewSingleRecordActivity.class, detail.getIntent()).setup();
            while (!(again.get().getSupportFragmentManager().findFragmentById(R.id.fragment_detail) instanceof NewSportDetailsFragment)) {
                held.remove(0).run();
                WatchRuns.idle(100);
            }
            again.pause().stop().destroy();
            while (!held.isEmpty()) {
                held.remove(0).run();
                WatchRuns.idle(100);
            }
            assertEquals(new ArrayList<>(), errors);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
