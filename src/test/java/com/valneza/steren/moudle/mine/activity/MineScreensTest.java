package com.valneza.steren.moudle.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.bean.CountryContent;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.mine.adapter.BackgroundRunPhoneAdapter;
import com.valneza.steren.util.AppUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's plain screens: system settings and About, the app-protection guide, the country picker. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        AppLocalData.getInstance().setAgreed(true);
    }

    @Test
    public void systemSettingsClearCacheAndShowAbout() {
        openMine().findViewById(R.id.item_system_set).performClick();
        Activity settings = startNext(SystemSetActivity.class);
        settings.findViewById(R.id.item_clear_cache).performClick();
        idle(100);
        assertEquals(app.getString(R.string.public_clear_cache_success), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.item_about).performClick();
        Activity about = startNext(AboutActivity.class);
        assertEquals(AppUtil.getAppName(app), ((TextView) about.findViewById(R.id.tv_about)).getText().toString());
        assertEquals(AppUtil.getVersionName(app), ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void protectionGuideGoesFromBrandToStepsAndBack() {
        openMine().findViewById(R.id.item_app_protect).performClick();
        Activity guide = startNext(BackgroundRunTextActivity.class);
        RecyclerView list = (RecyclerView) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        String[] brands = app.getResources().getStringArray(R.array.arr_background_run);
        assertEquals(brands.length, list.getAdapter().getItemCount());
        clickRow(list, 0);
        assertEquals(app.getResources().getStringArray(R.array.arr_background_run_samsumg).length, list.getAdapter().getItemCount());
        clickRow(list, 0);
        assertTrue(list.getAdapter() instanceof BackgroundRunPhoneAdapter);
        assertTrue(list.getAdapter().getItemCount() > 0);

        guide.onBackPressed();
        assertEquals(app.getResources().getStringArray(R.array.arr_background_run_samsumg).length, list.getAdapter().getItemCount());
        guide.onBackPressed();
        assertEquals(brands.length, list.getAdapter().getItemCount());
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void countryPickerReturnsTheTappedCountry() {
        Intent intent = new Intent(app, CountryActivity.class).putExtra("countryEn", "China");
        Activity picker = Robolectric.buildActivity(CountryActivity.class, intent).setup().get();
        idle(500);
        ListView list = picker.findViewById(R.id.recyclerView);
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof CountryContent)
                || "China".equals(((CountryContent) list.getAdapter().getItem(row)).getEn())) {
            row++;
        }
        String picked = ((CountryContent) list.getAdapter().getItem(row)).getEn();
        list.performItemClick(null, row, row);
        picker.findViewById(R.id.view_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(picked, shadowOf(picker).getResultIntent().getStringExtra("countryEn"));
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    private MainActivity openMine() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("pageType", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(1000);
        return main;
    }

    private Activity startNext(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        idle(500);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
