package com.valneza.steren.util;

import static org.junit.Assert.assertEquals;

import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Body sizes round to whole units both ways; distances follow the user's unit setting.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitChangeUtilTest {

    @Test
    public void bodySizesRoundBothWays() {
        assertEquals(69, UnitChangeUtil.cm2in(175));
        assertEquals(175, UnitChangeUtil.in2cm(69));
        assertEquals(154, UnitChangeUtil.kg2lb(70));
        assertEquals(70, UnitChangeUtil.lb2kg(154));
        assertEquals(0, UnitChangeUtil.cm2in(1));
    }

    @Test
    public void distanceFollowsTheUnitSetting() {
        AppLocalData.getInstance().init(RuntimeEnvironment.getApplication());
        DataManager.setMetric(true);
        assertEquals(1.609344f, UnitChangeUtil.getDistance(1609.344f), 1e-6f);
        DataManager.setMetric(false);
        assertEquals(1f, UnitChangeUtil.getDistance(1609.344f), 1e-6f);
        assertEquals(0f, UnitChangeUtil.getDistance(0f), 0f);
    }
}
