package com.valneza.steren.sdk.manager.delegate.biz.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.entity.SportHrEntity;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.db.greendao.impls.SportHrImpl;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.sport.activity.NoMapActivity;
import com.valneza.steren.moudle.sport.SportRuns;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.util.SportItemUtils;
import com.valneza.steren.util.ui.NoMapSportService;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A workout driven from an ANT watch: "Go" asks the watch's exercise mode and starts; the watch's
 * pause, resume and end key events pause, resume and end the phone's workout, the heart rates it
 * reports are shown and kept with the record.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyEventDelegateTest {
    @Rule public final Backend server = new Backend();

    @Test
    @Config(instrumentedPackages = "sandbox.KeyEventDelegateTest.watch")
    public void watchKeysPauseResumeAndEndTheWorkout() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        SportRuns.preparePhone();
        List<SportTypeItem> types = SportItemUtils.getDefaultSportTypeItemList(RuntimeEnvironment.getApplication());
        types.add(SportItemUtils.getSportTypeItem(RuntimeEnvironment.getApplication(), ExerciseTypeEnum.TYPE_YOGA.getValue()));
        DataManager.setSportTypeItemList(types);
        NoMapSportService service = SportRuns.bindable(NoMapSportService.class);
        AntWatch watch = new AntWatch("C0:11:22:33:44:62");
        MainActivity main = WatchRuns.startBound(watch, "ANT", 1);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(1000);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(types.size() - 1).select();
        WatchRuns.idle(500);
        main.findViewById(R.id.iv_go).performClick();
        WatchRuns.run(1000);
        NoMapActivity indoor = SportRuns.openNext(main, NoMapActivity.class);
        WatchRuns.idle(5000);

        watch.push(state(0));
        SportRuns.tick(service, 40);
        watch.push(new byte[]{(byte) 0x80, (byte) 0x82, 6, 0, 1, 118});
        WatchRuns.run(200);
        SportRuns.tick(service, 20);
        watch.push(new byte[]{(byte) 0x80, (byte) 0x82, 6, 0, 1, (byte) 126});
        WatchRuns.run(200);
        assertEquals("126", ((TextView) indoor.findViewById(R.id.tv_heart_rate)).getText().toString());
        watch.push(state(1));
        WatchRuns.run(200);
        assertEquals(View.VISIBLE, indoor.findViewById(R.id.iv_sport_continue).getVisibility());
        SportRuns.tick(service, 5);
        watch.push(state(2));
        WatchRuns.run(200);
        assertEquals(View.VISIBLE, indoor.findViewById(R.id.iv_sport_pause).getVisibility());
        SportRuns.tick(service, 10);
        watch.push(state(3));
        WatchRuns.runUntil(indoor::isFinishing);

        List<MultipleSportEntity> records = DbHelper.from(MultipleSportImpl.class).queryAll();
        assertEquals(1, records.size());
        assertEquals(70, records.get(0).getSportTime());
        // One heart rate is kept each ten seconds (of the phone's clock): the second came sooner.
        List<SportHrEntity> rates = DbHelper.from(SportHrImpl.class).queryAll();
        assertEquals(1, rates.size());
        assertEquals(118, rates.get(0).getHr());
    }

    /** The watch's report of its exercise state: 0 start, 1 pause, 2 resume, 3 end. */
    private static byte[] state(int state) {
        return new byte[]{(byte) 0x80, (byte) 0x86, 6, 0, 1, (byte) state};
    }
}
