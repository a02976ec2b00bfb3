package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.moudle.device.fragment.ANTCustomWatchFragment;
import com.valneza.steren.moudle.device.fragment.ANTDailMarketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older dial market, which nothing in the app opens: started as the host would, it shows the
 * market grid, switches to the custom dial page and opens the custom dial editor from it.
 */
@RunWith(RobolectricTestRunner.class)
public class DailMarketActivityTest {

    @Test
    public void switchesBetweenItsPages() {
        Application app = RuntimeEnvironment.getApplication();
        DailMarketActivity market = Robolectric.buildActivity(DailMarketActivity.class).setup().get();
        WatchRuns.idle(500);
        assertTrue(shown(market) instanceof ANTDailMarketFragment);

        market.findViewById(R.id.tv_dail_custom).performClick();
        WatchRuns.idle(500);
        Fragment custom = shown(market);
        assertTrue(custom instanceof ANTCustomWatchFragment);
        custom.getView().findViewById(R.id.iv_image).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ANTCustomDialActivity.class.getName(), next.getComponent().getClassName());
        WatchRuns.idle(1000);
    }

    private static Fragment shown(DailMarketActivity market) {
        for (Fragment fragment : market.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }
}
