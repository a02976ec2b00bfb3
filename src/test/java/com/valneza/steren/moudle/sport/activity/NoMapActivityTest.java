package com.valneza.steren.moudle.sport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.sport.SportRuns;
import com.valneza.steren.util.SportItemUtils;
import com.valneza.steren.util.ui.NoMapSportService;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The indoor workout: a sport type without distance (yoga, added in the sport manager) opens the
 * screen without map; its time is counted, the end button held stores the record and the Sport tab
 * then shows that time as the type's best.
 */
@RunWith(RobolectricTestRunner.class)
public class NoMapActivityTest {

    @Test
    @Config(instrumentedPackages = "sandbox.NoMapActivityTest.yoga")
    public void indoorWorkoutCountsAndStoresItsTime() {
        SportRuns.preparePhone();
        List<SportTypeItem> types = SportItemUtils.getDefaultSportTypeItemList(RuntimeEnvironment.getApplication());
        types.add(SportItemUtils.getSportTypeItem(RuntimeEnvironment.getApplication(), ExerciseTypeEnum.TYPE_YOGA.getValue()));
        DataManager.setSportTypeItemList(types);
        NoMapSportService service = SportRuns.bindable(NoMapSportService.class);
        MainActivity main = SportRuns.startSportTab();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(types.size() - 1).select();
        WatchRuns.idle(500);
        // a phone with no screen for the battery request: the workout starts all the same
        shadowOf((PowerManager) main.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(main.getPackageName(), false);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.iv_go).performClick();
        WatchRuns.idle(100);
        NoMapActivity indoor = SportRuns.openNext(main, NoMapActivity.class);
        WatchRuns.idle(5000);

        SportRuns.tick(service, 75);
        assertTrue(((TextView) indoor.findViewById(R.id.tv_time)).getText().toString().contains("00:01:15"));
        indoor.findViewById(R.id.iv_sport_pause).performClick();
        // Paused: the clock stops.
        SportRuns.tick(service, 5);
        SportRuns.holdEnd(indoor);
        assertTrue(indoor.isFinishing());

        List<MultipleSportEntity> records = DbHelper.from(MultipleSportImpl.class).queryAll();
        assertEquals(1, records.size());
        assertEquals(ExerciseTypeEnum.TYPE_YOGA.getValue(), records.get(0).getSportType());
        assertEquals(75, records.get(0).getSportTime());
        assertEquals(0, records.get(0).getSportDistance(), 0);

        tabs.getTabAt(0).select();
        WatchRuns.idle(500);
        tabs.getTabAt(types.size() - 1).select();
        WatchRuns.runUntil(() -> ((TextView) main.findViewById(R.id.tv_distance)).getText().toString().equals("00:01:15"));
    }
}
