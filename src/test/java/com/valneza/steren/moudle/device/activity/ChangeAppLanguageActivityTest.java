package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app language: hidden on the Mine tab of a release build; the host's pick is kept and applied at the next start. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAppLanguageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        AppLocalData.getInstance().setAgreed(true);
    }

    @Test
    public void pickedLanguageIsKeptAndAppliedAtTheNextStart() {
        MainActivity mine = openMine();
        assertEquals(View.GONE, mine.findViewById(R.id.item_change_language).getVisibility());

        ChangeAppLanguageActivity languages = Robolectric.buildActivity(ChangeAppLanguageActivity.class).setup().get();
        RecyclerView list = languages.findViewById(R.id.rcy_language);
        list.scrollToPosition(5);
        idle(100);
        // Row 5 is Deutsch.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("de_", AppLocalData.getInstance().getAppLocalLanguage());
        assertEquals("de", app.getResources().getConfiguration().locale.getLanguage());

        // The next start, before the change event reaches the open screens (they would recreate).
        app.getResources().getConfiguration().locale = Locale.ENGLISH;
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("de", next.getResources().getConfiguration().locale.getLanguage());
    }

    private MainActivity openMine() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("pageType", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(1000);
        return main;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
