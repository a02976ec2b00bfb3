package com.valneza.steren.moudle.home.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.NewCardEdit;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.moudle.home.model.EditCardModelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 24: Home's "Edit" footer opens the card editor; a card moved to the hidden group is saved and
 * Home leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "sandbox.EditCardActivityTest")
public class EditCardActivityTest {

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The titles of the Home cards in view order. */
    private static String cards(MainActivity main) {
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        layout(cards);
        StringBuilder out = new StringBuilder("|");
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView type = cards.getChildAt(i).findViewById(R.id.tv_type);
            if (type != null) out.append(type.getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void hidesTheSleepCard() {
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        AppLocalData.getInstance().setAgreed(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WatchRuns.idle(500);
        String sleep = main.getString(R.string.homePage_sleep);
        assertTrue(cards(main).contains("|" + sleep + "|"));

        RecyclerView home = main.findViewById(R.id.recyclerView);
        View footer = home.getChildAt(home.getChildCount() - 1);
        footer.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        while (started != null && (started.getComponent() == null || !EditCardActivity.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(main).getNextStartedActivity();
        }
        EditCardActivity edit = Robolectric.buildActivity(EditCardActivity.class, started).setup().get();
        layout(edit.getWindow().getDecorView());
        // the shown group's rows: the sleep row's badge moves it to the hidden group
        RecyclerView groups = edit.findViewById(R.id.recyclerView);
        RecyclerView shown = groups.getChildAt(0).findViewById(R.id.recycler_view);
        View row = null;
        for (int i = 0; i < shown.getChildCount(); i++) {
            TextView title = shown.getChildAt(i).findViewById(R.id.text_view);
            if (sleep.contentEquals(title.getText())) row = shown.getChildAt(i);
        }
        row.findViewById(R.id.image_view_status).performClick();
        WatchRuns.idle(100);
        edit.findViewById(R.id.view_right).performClick();
        assertTrue(edit.isFinishing());
        boolean hidden = false;
        for (NewCardEdit card : new EditCardModelImpl().getNewCardEdits()) {
            if (card.getType() == 1) hidden = !card.isStatus();
        }
        assertTrue(hidden);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        WatchRuns.idle(500);
        assertFalse(cards(again).contains("|" + sleep + "|"));
        assertTrue(cards(again).contains("|" + main.getString(R.string.homePage_allDayHr) + "|"));
        WatchRuns.idle(1000);
    }
}
