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
// A sandbox of its own: the app's singletons (network client, database) keep an earlier test's state.
@Config(instrumentedPackages = "sandbox.GoogleFitActivityTest")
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
        // 120 min of status 0, 60 of status 1, 30 of status 2, from minute 1320 (22:00).
        sleep.setDetails("[120-0,60-1,30-2,1320,1530]");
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
        // The sign-in screen keeps the account it signed in, with the scopes the user granted, as
        // its own store does (the library's obfuscated names).
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"email\":\"" + EMAIL + "\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"1\","
                + "\"grantedScopes\":[\"https://www.googleapis.com/auth/fitness.heart_rate.write\","
                + "\"https://www.googleapis.com/auth/fitness.activity.write\",\"https://www.googleapis.com/auth/fitness.sleep.write\"]}");
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        shadowOf(fit).receiveResult(signIn, Activity.RESULT_OK, new Intent());

        for (int i = 0; i < 200 && FitHistory.of(EMAIL).size() < 5; i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertEquals(app.getString(R.string.public_google_fit_bind), state.getText().toString());
        List<String> sent = FitHistory.of(EMAIL);
        long night = today + 22 * 3600;
        assertEquals(Arrays.asList(
                "com.google.step_count.delta\n" + (today + 3600) + "-" + (today + 5400) + " steps=120",
                "com.google.step_count.delta\n" + (today + 7200) + "-" + (today + 9000) + " steps=300",
                "com.google.sleep.segment\n" + night + "-" + (night + 7200) + " sleep_segment_type=4\n"
                        + (night + 7200) + "-" + (night + 10800) + " sleep_segment_type=5\n"
                        + (night + 10800) + "-" + (night + 12600) + " sleep_segment_type=1",
                "com.google.heart_rate.bpm\n" + (today + 300) + "-" + (today + 600) + " bpm=70.0",
                "com.google.heart_rate.bpm\n" + (today + 900) + "-" + (today + 1200) + " bpm=75.0"), sent);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
