package com.valneza.steren.moudle.sport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.sport.SportRuns;
import com.valneza.steren.util.ui.SportLocationService;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;

import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The outdoor workout: Sport tab "Go" opens the map screen, the countdown runs, the phone's GPS
 * positions make the distance, the end button held stores the record, and the closed screen lets its map go.
 */
@RunWith(RobolectricTestRunner.class)
public class GaoDeMapsActivityTest {

    @Test
    @Config(instrumentedPackages = "sandbox.GaoDeMapsActivityTest.run")
    public void runOverPositionsShowsAndStoresTheDistanceAndTime() {
        SportRuns.preparePhone();
        SportLocationService service = SportRuns.bindable(SportLocationService.class);
        MainActivity main = SportRuns.startSportTab();
        main.findViewById(R.id.iv_go).performClick();
        WatchRuns.idle(100);
        GaoDeMapsActivity map = SportRuns.openNext(main, GaoDeMapsActivity.class);
        WatchRuns.idle(5000);
        TextView distanceView = map.findViewById(R.id.tv_distance_data);

        // Five fixes 0.0005 deg of latitude apart, one every three seconds.
        double lat0 = 22.5431;
        double lon0 = 114.0579;
        float expected = 0;
        for (int i = 0; i < 5; i++) {
            SportRuns.fix(lat0 + i * 0.0005, lon0, 20 + i);
            WatchRuns.idle(3000);
            if (i > 0) {
                float[] segment = new float[1];
                Location.distanceBetween(lat0 + (i - 1) * 0.0005, lon0, lat0 + i * 0.0005, lon0, segment);
                expected += segment[0];
            }
        }
        SportRuns.tick(service, 90);
        assertEquals(String.format("%.2f", Math.floor(expected / 10) / 100), distanceView.getText().toString());
        assertTrue(((TextView) map.findViewById(R.id.tv_time)).getText().toString().contains("00:01:30"));

        map.findViewById(R.id.iv_sport_pause).performClick();
        SportRuns.holdEnd(map);
        assertTrue(map.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(map);

        List<MultipleSportEntity> records = DbHelper.from(MultipleSportImpl.class).queryAll();
        assertEquals(1, records.size());
        MultipleSportEntity record = records.get(0);
        assertEquals(ExerciseTypeEnum.TYPE_RUN.getValue(), record.getSportType());
        assertEquals(90, record.getSportTime());
        assertEquals(expected, record.getSportDistance(), expected * 0.005);
        List<GpsDataEntity> track = DbHelper.from(GpsDataImpl.class).queryByTime(record.getTimeStamp(), record.getTimeStamp());
        assertEquals(5, track.size());
    }
}
