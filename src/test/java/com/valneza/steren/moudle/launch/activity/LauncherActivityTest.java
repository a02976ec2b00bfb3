package com.valneza.steren.moudle.launch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.device.fragment.DeviceFragment;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.home.fragment.HomeFragment;
import com.valneza.steren.moudle.mine.fragment.MineFragment;
import com.valneza.steren.moudle.sport.fragment.SportFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the launcher waits for the start-up tasks, asks for the consent on a first run and
 * then opens the four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
    }

    @Test
    public void firstRunAsksConsentThenOpensTheFourTabs() {
        Activity launcher = launch();
        clickLatestDialog(R.id.tv_right);
        clickLatestDialog(R.id.tv_right);
        assertTrue(AppLocalData.getInstance().isAgreed());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        idle(1000);
        assertShown(main, HomeFragment.class);
        int[] tabs = {R.id.tab_sport, R.id.tab_device_page, R.id.tab_mine_page};
        Class<?>[] fragments = {SportFragment.class, DeviceFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle(1000);
            assertShown(main, fragments[i]);
        }
        // turned, the screen comes back on the tab it showed
        controller.recreate();
        idle(1000);
        assertShown(controller.get(), MineFragment.class);

        Intent mine = new Intent(app, MainActivity.class).putExtra("pageType", 3);
        assertShown(Robolectric.buildActivity(MainActivity.class, mine).setup().get(), MineFragment.class);
    }

    @Test
    public void laterRunGoesStraightToTheTabs() {
        AppLocalData.getInstance().setAgreed(true);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheConsentLeavesTheApp() {
        Activity launcher = launch();
        clickLatestDialog(R.id.tv_left);
        assertTrue(launcher.isFinishing());
        assertFalse(AppLocalData.getInstance().isAgreed());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        idle(5000);
        return launcher;
    }

    private static void clickLatestDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        idle(500);
    }

    private static void assertShown(MainActivity main, Class<?> type) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        assertNotNull(type.getSimpleName(), fragment);
        assertTrue(type.getSimpleName(), fragment.isVisible());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
