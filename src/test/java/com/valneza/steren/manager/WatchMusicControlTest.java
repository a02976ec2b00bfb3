package com.valneza.steren.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Music control from the watch, with no media session to hand (no notification access): the keys
 * the watch sends reach the phone's players as media key presses and the volume keys move the
 * music volume.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchMusicControlTest {

    @Test
    @Config(instrumentedPackages = "sandbox.WatchMusicControlTest.ant")
    public void antWatchKeys() {
        AntWatch watch = new AntWatch("C0:11:22:33:56:01");
        // report class 0x80, event 0x8C (music) with its key: 4 next, 1 play/pause, 32 volume up
        control(watch, "ANT", new byte[]{(byte) 0x80, (byte) 0x8C, 6, 0, 1, 4}, new byte[]{(byte) 0x80, (byte) 0x8C, 6, 0, 1, 1},
                new byte[]{(byte) 0x80, (byte) 0x8C, 6, 0, 1, 32}, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PLAY, +1);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.WatchMusicControlTest.rd")
    public void rdWatchKeys() {
        RdWatch watch = new RdWatch("C0:11:22:33:56:02");
        // type 4, id 7 (music) with its key: 3 previous, 1 play, 6 volume down
        control(watch, "RD", RdWatch.frame(new byte[]{4, 7, 3}), RdWatch.frame(new byte[]{4, 7, 1}),
                RdWatch.frame(new byte[]{4, 7, 6}), KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY, -1);
    }

    private static void control(Watch watch, String company, byte[] track, byte[] play, byte[] volume,
                                int trackKey, int playKey, int volumeStep) {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        WatchRuns.preparePhone();
        WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(1000);

        watch.push(track);
        WatchRuns.run(300);
        watch.push(play);
        WatchRuns.run(300);
        // each press goes out as a key down and a key up
        List<Integer> pressed = new ArrayList<>();
        for (KeyEvent event : shadowOf(audio).getDispatchedMediaKeyEvents()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) pressed.add(event.getKeyCode());
        }
        assertEquals(List.of(trackKey, playKey), pressed);

        watch.push(volume);
        WatchRuns.run(300);
        assertEquals(5 + volumeStep, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
