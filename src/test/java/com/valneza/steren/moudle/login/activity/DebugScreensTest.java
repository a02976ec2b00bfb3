package com.valneza.steren.moudle.login.activity;

import static org.junit.Assert.assertArrayEquals;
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
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.veldetra.sdk.bean.constans.MessageEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The developers' screens no other screen opens: the notification push tester (with a bound watch
 * of each kind), the sample-data screen and the lock-screen window, each opened as the host opens
 * an explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(instrumentedPackages = "sandbox.DebugScreensTest.pushTesterAnt")
    public void pushTesterSendsTheTypedTextAndEachMessageTypeToTheAntWatch() {
        WatchRuns.preparePhone();
        // a watch that takes the expanded message types, so each type goes out as it is
        AntWatch watch = new AntWatch("C0:11:22:33:44:63")
                .setFunctionList(new byte[]{5, (byte) 0xFF, (byte) 0xFF, 0, 0, 0, 6, 5, (byte) 0xFF, 0x3F, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        WatchRuns.startBound(watch, "ANT", 2);
        MsgTestActivity screen = Robolectric.buildActivity(MsgTestActivity.class).setup().get();
        ViewGroup buttons = screen.findViewById(R.id.parent);
        assertEquals(MessageEnum.values().length, buttons.getChildCount());
        assertEquals(MessageEnum.values()[0].getRemark(), ((TextView) buttons.getChildAt(0)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_msg)).setText("hello");
        // before the watch is connected: a toast and nothing sent
        screen.findViewById(R.id.tv_wx).performClick();
        // Lets ButterKnife take clicks again (it posts that to the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());

        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(1000);
        assertTrue(watch.getWritten(0x02, 0x11).isEmpty());
        screen.findViewById(R.id.tv_wx).performClick();
        WatchRuns.runUntil(() -> !watch.getWritten(0x02, 0x11).isEmpty());
        // message content: text length (4 bytes LE), type 3 (WeChat), length of the last packet, the text
        assertArrayEquals(new byte[]{2, 0x11, 5, 0, 0, 0, 0, 3, 0, 0, 0, 0, 5, 'h', 'e', 'l', 'l', 'o'},
                watch.getWritten(0x02, 0x11).get(0));

        // a type button sends its fixed text, in two packets, as that type (the first: incoming call, 0)
        buttons.getChildAt(0).performClick();
        WatchRuns.runUntil(() -> watch.getWritten(0x02, 0x11).size() == 3);
        byte[] first = watch.getWritten(0x02, 0x11).get(1);
        byte[] second = watch.getWritten(0x02, 0x11).get(2);
        assertEquals(0, first[7]);
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        text.write(first, 13, first.length - 13);
        text.write(second, 4, second.length - 4);
        assertEquals("\u6d4b\u8bd5\u6587\u672c", new String(text.toByteArray(), StandardCharsets.UTF_8));
        WatchRuns.idle(100);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.DebugScreensTest.pushTesterRd")
    public void pushTesterSendsTheTypedTextToTheRdWatch() {
        WatchRuns.preparePhone();
        // the phone's SMS app, which the RD path compares each package with
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.mms");
        RdWatch watch = new RdWatch("C0:11:22:33:44:64");
        WatchRuns.startBound(watch, "RD", 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        MsgTestActivity screen = Robolectric.buildActivity(MsgTestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_msg)).setText("hello");
        screen.findViewById(R.id.tv_wx).performClick();
        WatchRuns.runUntil(() -> !watch.getCommands(0x03, 0x31).isEmpty());
        // notification: the watch's page of the app (3, WeChat), then the text in UTF-16LE
        byte[] frame = watch.getCommands(0x03, 0x31).get(0);
        assertArrayEquals(new byte[]{3, 0x31, 3, 'h', 0, 'e', 0, 'l', 0, 'l', 0, 'o', 0}, Arrays.copyOfRange(frame, 6, frame.length));
        // fifty numbered texts as SMS, half a second apart, while the screen stays free
        long pressed = System.nanoTime();
        screen.findViewById(R.id.tv_dx).performClick();
        assertTrue(System.nanoTime() - pressed < 2_000_000_000L);
        WatchRuns.runUntil(() -> watch.getCommands(0x03, 0x31).size() == 3);
        WatchRuns.idle(100);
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
