package com.valneza.steren.moudle.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.fitness.FitHistory;
import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.entity.SleepEntity;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.util.TimeUtil;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Google Fit: after the sign-in grants the Fit scopes, today's steps, heart rate and sleep go to Fit. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitActivityTest {
    private static final String EMAIL = "walker@example.org";
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        // The app's start-up tasks open the database on their own thread: let them end first.
        for (int i = 0; i < 500 && !TaskManager.getInstance().isEmpty(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        AppLocalData.getInstance().setAgreed(true);
    }

    @Test
    // A sandbox of its own: the app's singletons (network client, database) keep an earlier test's state.
    @Config(instrumentedPackages = "sandbox.GoogleFitActivityTest")
    public void linkingUploadsTodaysStepsHeartRateAndSleep() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("pageType", 3)).setup().get();
        idle(1000);
        long today = TimeUtil.getTodayTimestamp();
        StepEntity step = new StepEntity();
        step.setTimeStamp(today);
        step.setDetails("[0,0,120,0,300]");
        DbHelper.from(StepImpl.class).update(step);
        HeartRate24HourEntity hr = new HeartRate24HourEntity();
        hr.setTimeStamp(today);
        hr.setDetails("[0,70,0,75]");
        DbHelper.from(HeartRate24HourImpl.class).update(hr);
        SleepEntity sleep = new SleepEntity();
        sleep.setTimeStamp(today);
        sleep.setTotal(210);
        // Last night: 120 min awake (0), 60 light (1), 30 deep (2), from 22:00 (1320) to 01:30 (90).
        sleep.setDetails("[120-0,60-1,30-2,1320,90]");
        DbHelper.from(SleepImpl.class).update(sleep);

        main.findViewById(R.id.item_share_third_application).performClick();
        Activity list = Robolectric.buildActivity(ThirdShareListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(100);
        list.findViewById(R.id.item_google_fit).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GoogleFitActivity.class.getName(), next.getComponent().getClassName());
        GoogleFitActivity fit = Robolectric.buildActivity(GoogleFitActivity.class, next).setup().get();
        idle(100);
        TextView state = fit.findViewById(R.id.item_google_fit).findViewById(R.id.tv_right);
        assertEquals(app.getString(R.string.public_google_fit_unbind), state.getText().toString());

        fit.findViewById(R.id.item_google_fit).performClick();
        idle(100);
        Intent signIn = shadowOf(fit).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.getComponent().getClassName());
        signIn(EMAIL);
        shadowOf(fit).receiveResult(signIn, Activity.RESULT_OK, new Intent());

        for (int i = 0; i < 200 && FitHistory.of(EMAIL).size() < 5; i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertEquals(app.getString(R.string.public_google_fit_bind), state.getText().toString());
        List<String> sent = FitHistory.of(EMAIL);
        // Hourly steps; Fit's sleep segment types are 1 awake, 4 light, 5 deep.
        long night = today - 2 * 3600;
        assertEquals(Arrays.asList(
                "com.google.step_count.delta\n" + (today + 7200) + "-" + (today + 10800) + " steps=120",
                "com.google.step_count.delta\n" + (today + 14400) + "-" + (today + 18000) + " steps=300",
                "com.google.sleep.segment\n" + night + "-" + (night + 7200) + " sleep_segment_type=1\n"
                        + (night + 7200) + "-" + (night + 10800) + " sleep_segment_type=4\n"
                        + (night + 10800) + "-" + (night + 12600) + " sleep_segment_type=5",
                "com.google.heart_rate.bpm\n" + (today + 300) + "-" + (today + 600) + " bpm=70.0",
                "com.google.heart_rate.bpm\n" + (today + 900) + "-" + (today + 1200) + " bpm=75.0"), sent);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.GoogleFitActivityTest.sync")
    public void aSyncUploadsTheWatchsDayToLinkedFit() throws Exception {
        signIn(EMAIL);
        WatchRuns.preparePhone();
        AppLocalData.getInstance().setShowPermissionDialog(false);
        // Half-hour steps 1200 and 800 in 08:00-09:00, 500 in 18:00-18:30; sleep from 22:00
        // yesterday: 100 min light, 120 deep, 20 awake, 60 light.
        int[] halfHours = new int[48];
        halfHours[16] = 1200;
        halfHours[17] = 800;
        halfHours[36] = 500;
        int[] minutes = new int[300];
        for (int i = 0; i < minutes.length; i++) minutes[i] = i < 100 ? 1 : i < 220 ? 2 : i < 240 ? 0 : 1;
        AntWatch watch = new AntWatch("C0:11:22:33:46:01").setSteps(0, halfHours, 95, 1870).setSleep(0, 600, minutes);
        WatchRuns.startBound(watch, "ANT", 0);
        WatchRuns.runUntil(() -> FitHistory.of(EMAIL).size() >= 3);

        long today = TimeUtil.getTodayTimestamp();
        long night = today - 2 * 3600;
        assertEquals(Arrays.asList(
                "com.google.step_count.delta\n" + (today + 8 * 3600) + "-" + (today + 9 * 3600) + " steps=2000",
                "com.google.step_count.delta\n" + (today + 18 * 3600) + "-" + (today + 19 * 3600) + " steps=500",
                "com.google.sleep.segment\n" + night + "-" + (night + 6000) + " sleep_segment_type=4\n"
                        + (night + 6000) + "-" + (night + 13200) + " sleep_segment_type=5\n"
                        + (night + 13200) + "-" + (night + 14400) + " sleep_segment_type=1\n"
                        + (night + 14400) + "-" + (night + 18000) + " sleep_segment_type=4"), FitHistory.of(EMAIL));
    }

    /**
     * Keeps a signed-in account with the Fit scopes granted, as the sign-in screen's own store does
     * (the library's obfuscated names).
     */
    private static void signIn(String email) throws Exception {
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"email\":\"" + email + "\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"1\","
                + "\"grantedScopes\":[\"https://www.googleapis.com/auth/fitness.heart_rate.write\","
                + "\"https://www.googleapis.com/auth/fitness.activity.write\",\"https://www.googleapis.com/auth/fitness.sleep.write\"]}");
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
