package com.valneza.steren.moudle.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.valneza.steren.R;
import android.os.PowerManager;
import android.os.SystemClock;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.moudle.home.activity.MainActivity;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.entity.SportHrEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.db.greendao.impls.SportHrImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.Timer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * What the workout tests share: a phone that passes the Sport tab's checks, the workout services bound
 * as Android binds them, positions handed to Android's LocationManager and the services' one-second clock.
 */
public final class SportRuns {
    private SportRuns() {
    }

    /** Location on and granted, overlay allowed, battery optimisation off; the start-up tasks done. */
    public static void preparePhone() {
        WatchRuns.preparePhone();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // The workout services loop a silent sound; the phone's player plays any of the app's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
    }

    /** The tabs on the Sport page. */
    public static MainActivity startSportTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pageType", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WatchRuns.idle(1000);
        return main;
    }

    /** Creates the service and lets binds to it reach it, as Android does for the app's own service. */
    public static <T extends android.app.Service> T bindable(Class<T> service) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<T> controller = Robolectric.buildService(service).create();
        T created = controller.get();
        Intent intent = new Intent(app, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service),
                created.onBind(intent));
        return created;
    }

    /** Opens the activity the given one started last. */
    public static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A GPS fix at the point, 5 m accurate, as the phone's GPS gives it. */
    public static void fix(double lat, double lon, double altitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAltitude(altitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        WatchRuns.idle(10);
    }

    /**
     * Saves a finished map workout as the map screen saves it: a GPS row per point (one each three
     * seconds, the record's start as their tag), heart rates averaging the given one and the record; returns the record.
     */
    public static MultipleSportEntity saveWorkout(int type, long start, int seconds, int calorie, int heartRate, double[]... points) {
        List<GpsDataEntity> track = new ArrayList<>();
        float distance = 0;
        for (int i = 0; i < points.length; i++) {
            GpsDataEntity row = new GpsDataEntity();
            row.setTimeStamp(start);
            row.setLatitude(points[i][0]);
            row.setLongitude(points[i][1]);
            row.setAltitude(points[i][2]);
            row.setTime(start * 1000 + i * 3000L);
            track.add(row);
            if (i > 0) {
                float[] segment = new float[1];
                Location.distanceBetween(points[i - 1][0], points[i - 1][1], points[i][0], points[i][1], segment);
                distance += segment[0];
            }
        }
        DbHelper.from(GpsDataImpl.class).update(track);
        if (heartRate > 0) {
            // Two samples ten seconds apart, 6 bpm below and above the given average.
            List<SportHrEntity> samples = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                SportHrEntity hr = new SportHrEntity();
                hr.setHr(heartRate - 6 + 12 * i);
                hr.setTimeStamp(start + 10 + 10 * i);
                samples.add(hr);
            }
            DbHelper.from(SportHrImpl.class).update(samples);
        }
        MultipleSportEntity record = new MultipleSportEntity();
        record.setSportType(type);
        record.setTimeStamp(start);
        record.setEndTime(start + seconds);
        record.setSportTime(seconds);
        record.setSportDistance(distance);
        record.setSportCalorie(calorie);
        DbHelper.from(MultipleSportImpl.class).update(record);
        return record;
    }

    /** Lays the list out on a tall phone screen, so that its rows exist as on a device. */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Holds the end button until the ring round it is full, then lifts the finger. The ring's runnable reposts itself until
     * a frame has drawn it further, so time moves on and the screen's frames are drawn here between the
     * looper's tasks.
     */
    public static void holdEnd(Activity activity) {
        View end = activity.findViewById(R.id.iv_sport_end);
        long now = SystemClock.uptimeMillis();
        end.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Canvas screen = new Canvas(Bitmap.createBitmap(Math.max(1, end.getWidth()), Math.max(1, end.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 2000 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            end.draw(screen);
        }
        long up = SystemClock.uptimeMillis();
        end.dispatchTouchEvent(MotionEvent.obtain(now, up, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * The service's one-second clock is a java.util.Timer on real time: it is stopped here and its
     * ticks are given on the main looper's time instead, one per second.
     */
    public static void tick(Object service, int seconds) {
        try {
            Field timer = service.getClass().getDeclaredField("mTimer");
            timer.setAccessible(true);
            Timer running = (Timer) timer.get(service);
            if (running != null) {
                running.cancel();
            }
            Field handler = service.getClass().getDeclaredField("mHandler");
            handler.setAccessible(true);
            Handler clock = (Handler) handler.get(service);
            for (int i = 0; i < seconds; i++) {
                // A stopped clock (the workout paused) gives no ticks.
                if (timer.get(service) != null) {
                    clock.sendEmptyMessage(1);
                }
                WatchRuns.idle(1000);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
