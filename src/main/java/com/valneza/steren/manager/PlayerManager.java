/*
 * Routes music control commands to a pluggable MusicPlayer. When the player declines a command, it
 * falls back to system media key events or stream volume changes. One lazily created instance
 * holds the AudioManager, so init must run before any call that touches it; isPlaying is the only
 * method that checks for null. Play/pause, previous and next share one 100 ms debounce. Band
 * volume requests use a separate 300 ms gate.
 */
package com.valneza.steren.manager;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * 音乐控制
 */
public class PlayerManager {
    private static PlayerManager instance;

    public static PlayerManager getInstance() {
        if (instance == null)
            instance = new PlayerManager();
        return instance;
    }

    /**
     * Time of the last accepted play/pause, previous or next call. Because the three share it, a
     * next within 100 ms of a pause is ignored.
     */
    private long mCurrentTime = 0;
    private long mLastControlVolumeTime;
    private AudioManager audioManager;
    private final long DELAY_DOWN_TIME = 100;

    public void init(Application application) {
        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    private MusicPlayer musicPlayer;

    public static interface MusicPlayer {
        boolean play();

        boolean pause();

        boolean next();

        boolean previous();

        boolean volumeUp();

        boolean volumeDown();
    }

    public void setMusicPlayer(MusicPlayer musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    /**
     * Falls back to EmptyPlayer, whose methods all return false. Every command then takes the
     * system path until setMusicPlayer supplies a player.
     */
    private MusicPlayer getMusicPlayer() {
        if (musicPlayer == null)
            this.musicPlayer = new EmptyPlayer();
        return musicPlayer;
    }

    /**
     * 限制手环音量调节频率：300 毫秒内只允许一次
     */
    public boolean isCanAdjustBandMusicVolume() {
        // The timestamp is updated only when a request is accepted, so rejected calls do not
        // extend the 300 ms window.
        if (System.currentTimeMillis() - mLastControlVolumeTime <= 300)
            return false;
        mLastControlVolumeTime = System.currentTimeMillis();
        return true;
    }

    public int getMusicVolumePercent() {
        // Integer percentage truncated toward zero: volume 7 of 15 gives 700 / 15 = 46.
        return getCurrentMusicVolume() * 100 / getMaxMusicVolume();
    }

    public int getCurrentMusicVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxMusicVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void playOrPause() {
        if (System.currentTimeMillis() - mCurrentTime < DELAY_DOWN_TIME)
            return;
        mCurrentTime = System.currentTimeMillis();
        // If music is already active a pause is tried, otherwise play. A false return from the
        // player sends the matching media key instead.
        if (audioManager.isMusicActive()) {
            if (!getMusicPlayer().pause()) {
                sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
            }
        } else {
            if (!getMusicPlayer().play()) {
                sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
            }
        }
    }

    public boolean isPlaying() {
        if (audioManager != null) {
            return audioManager.isMusicActive();
        } else {
            return false;
        }
    }

    public void previous() {
        if (System.currentTimeMillis() - mCurrentTime < DELAY_DOWN_TIME)
            return;
        mCurrentTime = System.currentTimeMillis();
        if (!getMusicPlayer().previous()) {
            sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        }
    }

    public void next() {
        if (System.currentTimeMillis() - mCurrentTime < DELAY_DOWN_TIME)
            return;
        mCurrentTime = System.currentTimeMillis();
        if (!getMusicPlayer().next()) {
            sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
        }
    }

    /**
     * Volume changes are not debounced. If the player declines, the stream moves one step and the
     * system volume UI is shown.
     */
    public void volumeUp() {
        if (!getMusicPlayer().volumeUp())
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public void volumeDown() {
        if (!getMusicPlayer().volumeDown())
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Simulates a key press as a down event followed by an up event with the same times. The up
     * dispatch passes KeyEvent.ACTION_UP as its key code, which matches neither volume code, so it
     * always goes to dispatchMediaKeyEvent. The method always returns false.
     */
    public boolean sendMusicKeyEvent(int keyCode) {
        long eventTime = SystemClock.uptimeMillis();
        KeyEvent downEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0);
        dispatchMediaKeyToAudioService(downEvent, keyCode);
        KeyEvent upEvent = KeyEvent.changeAction(downEvent, KeyEvent.ACTION_UP);
        dispatchMediaKeyToAudioService(upEvent, KeyEvent.ACTION_UP);
        return false;
    }

    /**
     * Volume key codes adjust the music stream directly, and other codes go to AudioManager. Any
     * exception from that dispatch is printed and swallowed, so it never reaches the caller.
     */
    public void dispatchMediaKeyToAudioService(KeyEvent event, int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        } else {
            try {
                audioManager.dispatchMediaKeyEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Default player that declines every command, so all control goes through the system
     * fallbacks.
     */
    class EmptyPlayer implements MusicPlayer {

        @Override
        public boolean play() {
            return false;
        }

        @Override
        public boolean pause() {
            return false;
        }

        @Override
        public boolean next() {
            return false;
        }

        @Override
        public boolean previous() {
            return false;
        }

        @Override
        public boolean volumeUp() {
            return false;
        }

        @Override
        public boolean volumeDown() {
            return false;
        }
    }
}
