package com.valneza.steren.sdk.manager.delegate.biz.ant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.impls.HeartRateImpl;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The delegates the ANT kind registers on connection, each driven by the watch stand-in: what the
 * watch reports (find phone, music keys, a measurement, a setting) goes through the SDK's parser
 * to KeyEventDelegate, MusicDelegate, MeasureDelegate and PushDelegate, and a queued command goes
 * out through PullDelegate.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchEventDelegatesTest {

    @Test
    @Config(instrumentedPackages = "sandbox.WatchEventDelegatesTest.ant")
    public void reportsReachThePhoneAndQueuedCommandsReachTheWatch() {
        Application app = RuntimeEnvironment.getApplication();
        WatchRuns.preparePhone();
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        AntWatch watch = new AntWatch("C0:11:22:33:44:61");
        WatchRuns.startBound(watch, "ANT", 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(1000);

        // key events: find phone rings and vibrates, stop finding ends it (reports are [0x80][code][length LE][values])
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        watch.push(new byte[]{(byte) 0x80, (byte) 0x88, 4, 0});
        WatchRuns.run(200);
        assertTrue(shadowOf(vibrator).isVibrating());
        watch.push(new byte[]{(byte) 0x80, (byte) 0x89, 4, 0});
        WatchRuns.run(200);
        assertFalse(shadowOf(vibrator).isVibrating());

        // music key "next" (bit 4): a media key press, down and up
        watch.push(new byte[]{(byte) 0x80, (byte) 0x8C, 6, 0, 1, 4});
        WatchRuns.run(200);
        List<KeyEvent> keys = shadowOf(app.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents();
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());

        // a heart rate measured on the watch: state 2 (done), mode 0, 72 bpm, saved
        watch.push(new byte[]{(byte) 0x80, (byte) 0x84, 8, 0, 2, 0, 0, 72});
        WatchRuns.run(500);
        assertEquals(72, DbHelper.from(HeartRateImpl.class).getLast().getAvg());
        // 255 is out of range: not saved over the reading of this minute
        watch.push(new byte[]{(byte) 0x80, (byte) 0x84, 8, 0, 2, 0, 0, (byte) 255});
        WatchRuns.run(500);
        assertEquals(72, DbHelper.from(HeartRateImpl.class).getLast().getAvg());

        // the raise-to-wake switch reported off, then on: kept as the watch's setting
        watch.push(new byte[]{(byte) 0x80, (byte) 0x94, 6, 0, 1, 0});
        WatchRuns.run(200);
        assertFalse(DataManager.isScreenBright());
        watch.push(new byte[]{(byte) 0x80, (byte) 0x94, 6, 0, 1, 1});
        WatchRuns.run(200);
        assertTrue(DataManager.isScreenBright());

        // a watch without the multi-package protocol gets each clock as a queued command
        SmartClock clock = new SmartClock();
        clock.setEnable(true);
        clock.setHour(7);
        clock.setMinute(30);
        clock.setRepeatMode(new boolean[7]);
        HBManager.getInstance().setSmartClock(Collections.singletonList(clock));
        WatchRuns.runUntil(() -> !watch.getWritten(0x01, 0x13).isEmpty());
        // clock 0, switched on with no repeat days, 07:30
        assertArrayEquals(new byte[]{1, 0x13, 8, 0, 0, 1, 7, 30}, watch.getWritten(0x01, 0x13).get(0));
        WatchRuns.idle(100);
    }
}
