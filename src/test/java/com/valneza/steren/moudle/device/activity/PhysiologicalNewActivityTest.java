package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.NewCardEdit;
import com.valneza.steren.calendar.CalendarDateUtils;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.util.GsonUtils;
import com.valneza.steren.util.StringUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 36: the Home cycle card opens the cycle screen; the period saved there starts today and the
 * card tells the day of the period.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "sandbox.PhysiologicalNewActivityTest")
public class PhysiologicalNewActivityTest {

    /** The text of the Home cycle card (its state goes in the date line). */
    private static String cycleCard(MainActivity main) {
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 4000);
        String title = main.getString(R.string.homePage_physiologicalCycle);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView type = cards.getChildAt(i).findViewById(R.id.tv_type);
            if (type != null && title.contentEquals(type.getText())) {
                return ((TextView) cards.getChildAt(i).findViewById(R.id.tv_date)).getText().toString();
            }
        }
        throw new AssertionError("no cycle card");
    }

    @Test
    public void savesThePeriodFromTheHomeCard() {
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        AppLocalData.getInstance().setAgreed(true);
        AppLocalData.getInstance().setNewEditCard(GsonUtils.toJsonString(Arrays.asList(new NewCardEdit(0, 1), new NewCardEdit(11, 1))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WatchRuns.idle(500);
        assertEquals("", cycleCard(main));

        RecyclerView cards = main.findViewById(R.id.recyclerView);
        cards.getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        while (started != null && (started.getComponent() == null || !PhysiologicalNewActivity.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(main).getNextStartedActivity();
        }
        PhysiologicalNewActivity cycle = Robolectric.buildActivity(PhysiologicalNewActivity.class, started).setup().get();
        cycle.findViewById(R.id.view_right).performClick();
        assertTrue(cycle.isFinishing());
        assertEquals(CalendarDateUtils.currentDate().toString(), DataManager.getPhysiologicalCycle().getDates().get(0).node.start.toString());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        WatchRuns.idle(500);
        // the first day of the period
        assertEquals(StringUtil.format(main.getString(R.string.homePage_detail_physiologicalType_menstruation_periods_days), 1), cycleCard(again));
        WatchRuns.idle(1000);
    }
}
