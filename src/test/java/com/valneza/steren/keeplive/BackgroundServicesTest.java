package com.valneza.steren.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.util.ForegroundServicePoster;
import com.valneza.steren.worker.service.WorkService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;

/**
 * The services MainActivity starts: the foreground keep-alive with its step notification, the
 * watch list refresh, and the debug overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        // Retrofit is built once per class loader, which the tests share.
        RequestManager.reBuildRetrofit(server.baseUrl());
        AppLocalData.getInstance().setAgreed(true);
    }

    @Test
    public void mainStartsTheForegroundServiceWhoseNotificationShowsTheSteps() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = nextStarted(ForegroundService.class);
        assertNotNull("foreground service started", started);
        ForegroundService service = Robolectric.buildService(ForegroundService.class, started).create().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);

        // A step sync updates the same notification in place.
        assertTrue(ForegroundServicePoster.enableMainForeground(app, 4321, 73));
        Notification posted = shadowOf(app.getSystemService(android.app.NotificationManager.class))
                .getNotification(shadowOf(service).getLastForegroundNotificationId());
        View views = posted.contentView.apply(app, null);
        assertTrue(((TextView) views.findViewById(R.id.tv_title)).getText().toString().endsWith(" 4321"));
        assertEquals("73 %", ((TextView) views.findViewById(R.id.tv_progress)).getText().toString());

        Robolectric.buildService(ForegroundService.class, started).create().destroy();
        assertFalse(ForegroundServicePoster.enableBackgroundService(app, 1f, 1));
    }

    @Test
    public void withoutLocationPermissionTheForegroundServiceWaits() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(nextStarted(ForegroundService.class));
    }

    @Test
    public void workServiceStoresTheServersWatchListThenStops() {
        AppLocalData.getInstance().setSmartWatchDeviceList("");
        ServiceController<WorkService> controller = Robolectric.buildService(WorkService.class).create();
        for (int i = 0; i < 100 && AppLocalData.getInstance().getSmartWatchDeviceList().isEmpty(); i++) {
            idle(100);
        }
        assertTrue(AppLocalData.getInstance().getSmartWatchDeviceList().contains("functionList"));
        idle(100);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void workServiceGivesUpAfterFiveFailedTries() {
        AppLocalData.getInstance().setSmartWatchDeviceList("");
        server.server().stop();
        ServiceController<WorkService> controller = Robolectric.buildService(WorkService.class).create();
        for (int i = 0; i < 300 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            idle(100);
        }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals("", AppLocalData.getInstance().getSmartWatchDeviceList());
    }

    @Test
    public void debugOverlayStopsItselfInThisReleaseBuild() {
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<FloatWindowService> controller = Robolectric.buildService(FloatWindowService.class).create();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertTrue(((ShadowWindowManagerImpl) shadowOf(
                (android.view.WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews().isEmpty());
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }

    @Test
    public void keepAliveJobStartsAServiceOnlyWhenNoneOfTheAppsRuns() {
        // Nothing in the app schedules the job; the system runs it once scheduled.
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        scheduler.schedule(new JobInfo.Builder(1, new ComponentName(app, AliveJobService.class))
                .setPeriodic(15 * 60 * 1000L).build());
        AliveJobService job = Robolectric.buildService(AliveJobService.class).create().get();
        assertTrue(job.onStartJob(null));
        idle(10);
        assertNotNull(nextStarted(DownloadService.class));
        assertTrue(shadowOf(job).getIsJobFinished());
        assertFalse(shadowOf(job).getIsRescheduleNeeded());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ForegroundService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        assertTrue(job.onStartJob(null));
        idle(10);
        assertNull(nextStarted(DownloadService.class));
    }

    private Intent nextStarted(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
