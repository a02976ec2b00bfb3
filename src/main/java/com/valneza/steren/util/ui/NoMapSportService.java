/*
 * Bound service that drives a once-per-second UI tick for sports recorded without location. A
 * client binds, takes the service from MyBinder.getService(), registers an OnTimeChangedListener
 * and calls startTimer(). A Timer thread then posts a message each second to a main-looper
 * Handler, which calls onTimerUpdate() on the main thread. stopTimer() or onDestroy() ends the
 * ticks.
 */
package com.valneza.steren.util.ui;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.valneza.steren.moudle.sport.callback.OnTimeChangedListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 用于适配0GPS的运动服务。
 */
public class NoMapSportService extends Service {
    private MediaPlayer mMediaPlayer;
    private final int WHAT_UPDATE_PAGE_DATA = 1;
    private OnTimeChangedListener listener;
    private Timer mTimer;//用于定制化UI更新
    private MyBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        public NoMapSportService getService() {
            return NoMapSportService.this;
        }
    }

    public void setListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startNoVoiceMedia();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        stopMediaPlayer();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == WHAT_UPDATE_PAGE_DATA) {
                if (listener != null) {
                    listener.onTimerUpdate();
                }
            }
        }
    };

    public void startTimer() {
        // The null check makes repeated calls harmless, so only one Timer runs; the first tick
        // comes after 1000 ms, then one every 1000 ms.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(WHAT_UPDATE_PAGE_DATA);
                }
            }, 1000, 1000);
        }
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // A cancelled Timer cannot be scheduled again, so the field is cleared to let
            // startTimer() create a fresh one.
            mTimer = null;
        }
    }

    private void startNoVoiceMedia() {

    }

    private void stopMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY the system does not recreate the service after killing its process
        // until a client starts or binds it again.
        return START_NOT_STICKY;
    }
}
