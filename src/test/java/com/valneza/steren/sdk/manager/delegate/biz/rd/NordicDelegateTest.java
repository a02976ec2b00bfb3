package com.valneza.steren.sdk.manager.delegate.biz.rd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.impls.BloodOxygenImpl;
import com.valneza.steren.db.greendao.impls.HeartRateImpl;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.RdWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * What an RD watch sends on its own reaches the phone through the protocol parser and
 * NordicDelegate: find phone, music keys and measured values.
 */
@RunWith(RobolectricTestRunner.class)
public class NordicDelegateTest {

    @Test
    @Config(instrumentedPackages = "sandbox.NordicDelegateTest.rd")
    public void watchFramesReachThePhone() {
        Application app = RuntimeEnvironment.getApplication();
        WatchRuns.preparePhone();
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        RdWatch watch = new RdWatch("C0:11:22:33:44:62");
        WatchRuns.startBound(watch, "RD", 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(1000);

        watch.push(RdWatch.frame(new byte[]{0x04, 0x02, 1}));
        WatchRuns.run(200);
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        watch.push(RdWatch.frame(new byte[]{0x04, 0x02, 0}));
        WatchRuns.run(200);
        assertFalse(shadowOf(vibrator).isVibrating());

        AudioManager audio = app.getSystemService(AudioManager.class);
        watch.push(RdWatch.frame(new byte[]{0x04, 0x07, 4}));
        WatchRuns.run(200);
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());

        watch.push(RdWatch.frame(new byte[]{0x0A, 0x06, 72}));
        watch.push(RdWatch.frame(new byte[]{0x0A, 0x0A, 97}));
        WatchRuns.run(500);
        assertEquals(72, DbHelper.from(HeartRateImpl.class).getLast().getAvg());
        assertEquals(97, DbHelper.from(BloodOxygenImpl.class).getLast().getValue());
        // out of range: 255 bpm and 0 % are not saved over the readings of this minute
        watch.push(RdWatch.frame(new byte[]{0x0A, 0x06, (byte) 255}));
        watch.push(RdWatch.frame(new byte[]{0x0A, 0x0A, 0}));
        WatchRuns.run(500);
        assertEquals(72, DbHelper.from(HeartRateImpl.class).getLast().getAvg());
        assertEquals(97, DbHelper.from(BloodOxygenImpl.class).getLast().getValue());
        WatchRuns.idle(100);
    }
}
