package com.valneza.steren.moudle.sport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.sport.SportRuns;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Managing sport types: with an ANT watch connected the Sport tab shows the manager; adding an
 * optional sport and saving stores the list and adds its tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SportManagerActivityTest {
    @Rule public final Backend server = new Backend();

    @Test
    @Config(instrumentedPackages = "sandbox.SportManagerActivityTest.add")
    public void addedSportIsStoredAndGetsATab() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        SportRuns.preparePhone();
        MainActivity main = WatchRuns.startBound(new AntWatch("C0:11:22:33:44:61"), "ANT", 0);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(1000);
        main.findViewById(R.id.tab_sport).performClick();
        WatchRuns.idle(1000);
        View manage = main.findViewById(R.id.img_sport_type_manager);
        assertEquals(View.VISIBLE, manage.getVisibility());
        manage.performClick();
        SportManagerActivity manager = SportRuns.openNext(main, SportManagerActivity.class);
        RecyclerView groups = manager.findViewById(R.id.rcy_sport_manager);
        SportRuns.layOut(groups);
        RecyclerView optional = groups.getChildAt(1).findViewById(R.id.rcy_sport_child);
        SportRuns.layOut(optional);
        String added = ((TextView) optional.getChildAt(0).findViewById(R.id.tv_sport_type_name)).getText().toString();
        optional.getChildAt(0).findViewById(R.id.img_view_top).performClick();
        manager.findViewById(R.id.view_right).performClick();
        assertTrue(manager.isFinishing());

        List<SportTypeItem> stored = DataManager.getSportTypeItemList();
        assertEquals(5, stored.size());
        assertEquals(added, stored.get(4).getText());
        WatchRuns.idle(500);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
    }
}
