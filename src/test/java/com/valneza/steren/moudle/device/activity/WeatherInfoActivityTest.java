package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.FunctionListData.FunctionList;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.host.ServerHost;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The weather settings from the More hub: with automatic location off, a city searched on the
 * server and picked is saved and its forecast reaches the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherInfoActivityTest {
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        ServerHost.point(server.baseUrl());
    }

    // Each kind in a sandbox of its own (no such package exists): the SDKs' singletons keep the first link.
    @Test
    @Config(instrumentedPackages = "sandbox.WeatherInfoActivityTest.ant")
    public void antCityWeather() {
        Watch watch = Screens.watch("ANT");
        pickHamburg(watch, "ANT");
        // seven days, one frame each (with or without the update time)
        WatchRuns.runUntil(() -> watch.getWritten(1, 0x07).size() + watch.getWritten(1, 0x43).size() == 7);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.WeatherInfoActivityTest.rd")
    public void rdCityWeather() {
        RdWatch watch = (RdWatch) Screens.watch("RD");
        pickHamburg(watch, "RD");
        // three days of 9 bytes in one frame
        WatchRuns.runUntil(() -> !watch.getCommands(3, 48).isEmpty());
        assertEquals(6 + 2 + 27, watch.getCommands(3, 48).get(0).length);
    }

    private static void pickHamburg(Watch watch, String company) {
        MoreFunctionActivity more = Screens.open(Screens.connect(watch, company), R.id.item_more_function, MoreFunctionActivity.class);
        Screens.cell(more, FunctionList.WEATHER);
        WeatherInfoActivity weather = Screens.started(WeatherInfoActivity.class);
        // automatic location off, then the city row opens the search
        if (AppLocalData.getInstance().isAutoLocationEnable()) Screens.press(weather, R.id.item_location_enable);
        assertFalse(AppLocalData.getInstance().isAutoLocationEnable());
        weather.findViewById(R.id.item_location_info).performClick();
        Intent asked = shadowOf(weather).peekNextStartedActivityForResult().intent;
        CitySearchActivity search = Screens.started(CitySearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_city)).setText("hamb");
        search.findViewById(R.id.img_search).performClick();
        RecyclerView cities = search.findViewById(R.id.rcy_citys);
        WatchRuns.runUntil(() -> cities.getAdapter().getItemCount() > 0);
        cities.measure(0, 0);
        cities.layout(0, 0, 1080, 2000);
        cities.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(weather).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("Hamburg", DataManager.getCity().getName());
    }
}
