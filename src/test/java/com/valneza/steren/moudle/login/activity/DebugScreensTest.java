package com.valneza.steren.moudle.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valneza.steren.R;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.RequestManager;
import com.veldetra.sdk.bean.constans.MessageEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The developers' screens no other screen opens: the notification push tester, the sample-data
 * screen and the lock-screen window, each opened as the host opens an explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushTesterOffersOneButtonPerMessageTypeAndSendsNothingWhileDisconnected() {
        MsgTestActivity screen = Robolectric.buildActivity(MsgTestActivity.class).setup().get();
        ViewGroup buttons = screen.findViewById(R.id.parent);
        assertEquals(MessageEnum.values().length, buttons.getChildCount());
        assertEquals(MessageEnum.values()[0].getRemark(), ((TextView) buttons.getChildAt(0)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_msg)).setText("hello");
        screen.findViewById(R.id.tv_wx).performClick();
        // Lets ButterKnife take clicks again (it posts that to the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sampleScreenShowsTheFixedSleepAndAsksForThePersonInfo() throws Exception {
        List<String> asked = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", exchange -> {
            asked.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] body = "{\"code\":200,\"message\":\"\",\"data\":\"{}\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
            AppLocalData.getInstance().setServerUrl(url);
            RequestManager.reBuildRetrofit(url);
            TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
            TextView deep = screen.findViewById(R.id.sleep_layout).findViewById(R.id.tv_deep);
            assertTrue(deep.getText().toString(), deep.getText().toString().startsWith("5 "));

            screen.getPersonInfo(null);
            for (int i = 0; i < 50 && asked.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals("[GET /api/personinfo/get]", asked.toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void lockWindowShowsOverTheKeyguardAndWakesAnOffScreen() {
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class).setup();
        int flags = controller.get().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);

        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        controller.newIntent(new Intent(app, LockActivity.class));
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertEquals("bright", shadowOf(wakeLock).getTag());
        assertFalse(wakeLock.isHeld());
    }
}
