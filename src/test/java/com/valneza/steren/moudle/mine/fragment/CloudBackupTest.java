package com.valneza.steren.moudle.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.account.AccessToken;
import com.valneza.steren.bean.account.Token;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.entity.SleepEntity;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.db.greendao.impls.UserImpl;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.constant.ServerConstant;
import com.valneza.steren.network.impl.UserModel;
import com.valneza.steren.network.service.UserService;
import com.valneza.steren.util.BuildVersionUtil;
import com.valneza.steren.util.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Cloud backup on the Mine tab: the day's records go to the server and come back to an emptied database. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the app's singletons (network client, database) keep an earlier test's state.
@Config(instrumentedPackages = "sandbox.CloudBackupTest")
public class CloudBackupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        AppLocalData.getInstance().setAgreed(true);
        // The app's own switch of server, so that its services reach this test's server.
        ServerConstant.reBuildMode(BuildVersionUtil.BuildVersion.Mode.RELEASE);
        AccessToken.saveAccessToken(registerAndLogin("backup@example.org", "secret12"));
    }

    @Test
    public void uploadedRecordsComeBackToAFreshInstall() {
        long today = TimeUtil.getTimeStamp(0);
        StepEntity step = new StepEntity();
        step.setSteps(4321);
        step.setTimeStamp(today);
        step.setDetails("[0,10,20]");
        DbHelper.from(StepImpl.class).update(step);
        SleepEntity sleep = new SleepEntity();
        sleep.setTotal(420);
        sleep.setDeep(120);
        sleep.setTimeStamp(today);
        DbHelper.from(SleepImpl.class).update(sleep);
        HeartRate24HourEntity hr = new HeartRate24HourEntity();
        hr.setAvg(68);
        hr.setMax(120);
        hr.setMin(50);
        hr.setTimeStamp(today);
        DbHelper.from(HeartRate24HourImpl.class).update(hr);

        openMine().findViewById(R.id.item_upload_data).performClick();
        // The upload is done once the server reports the day's step record as its newest.
        await(() -> get(server.baseUrl() + "/sync/getTimeStamp").contains(String.valueOf(today)));

        DbHelper.from(StepImpl.class).getDao().deleteAll();
        DbHelper.from(SleepImpl.class).getDao().deleteAll();
        DbHelper.from(HeartRate24HourImpl.class).getDao().deleteAll();
        DbHelper.from(UserImpl.class).getDao().deleteAll();
        assertNull(DbHelper.from(StepImpl.class).queryByTime(today));

        openMine().findViewById(R.id.item_update_data).performClick();
        await(() -> DbHelper.from(HeartRate24HourImpl.class).queryByTime(today) != null);
        StepEntity steps = DbHelper.from(StepImpl.class).queryByTime(today);
        assertEquals(4321, steps.getSteps());
        assertEquals("[0,10,20]", steps.getDetails());
        assertEquals(420, DbHelper.from(SleepImpl.class).queryByTime(today).getTotal());
        assertEquals(68, DbHelper.from(HeartRate24HourImpl.class).queryByTime(today).getAvg());
    }

    private MainActivity openMine() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("pageType", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(1000);
        return main;
    }

    /** Registers with the code the server prints, then logs in, through the app's user model. */
    private static Token registerAndLogin(String user, String password) {
        UserModel model = new UserModel();
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        AtomicReference<Object> reply = new AtomicReference<>();
        try {
            model.getAuthCode(user, UserService.AuthCodeEnum.REGISTER, callback(reply));
            await(() -> reply.get() != null);
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile("verification code for " + Pattern.quote(user) + ".*: (\\d{6})").matcher(printed.toString());
        assertTrue(code.find());
        reply.set(null);
        model.register(user, password, "pkg", code.group(1), callback(reply));
        await(() -> reply.get() != null);
        reply.set(null);
        model.login(user, password, callback(reply));
        await(() -> reply.get() != null);
        return (Token) reply.get();
    }

    private static <T> SingleRespCallBack<T> callback(AtomicReference<Object> reply) {
        return new SingleRespCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                reply.set(data == null ? "" : data);
            }

            @Override
            public void onFail(int code, String error) {
                throw new AssertionError(code + " " + error);
            }
        };
    }

    private static String get(String url) {
        try {
            okhttp3.Request request = new okhttp3.Request.Builder().url(url)
                    .header("Authorization", AccessToken.getAccessToken().getToken()).build();
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                return response.body().string();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void await(Supplier<Boolean> done) {
        for (int i = 0; i < 100 && !done.get(); i++) {
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.get());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
