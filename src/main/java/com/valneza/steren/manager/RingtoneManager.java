/*
 * Plays the device ringtone and vibrates for up to 30 seconds, with a one-second tick posted
 * through CommonUtil. The singleton must get init first, which stores the context and builds the
 * inner runnable; that runnable resolves a Ringtone once and keeps the ringing state. playRingtone
 * and stopRingtone on the outer object just forward to it, and the optional CallBack hears when
 * ringing starts and ends. The tick restarts the ringtone when it has stopped, repeats the
 * vibration, and ends everything once the time limit passes.
 */
package com.valneza.steren.manager;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;

import java.lang.reflect.Field;

/**
 * 手机铃声管理类
 */

public class RingtoneManager {

    /**
     * 开始响铃的时间
     */
    private long ringStartTime = 0;
    /**
     * 响铃持续时间
     */
    private static final long RING_TONE_TIME = 30 * 1000;

    /**
     * Created lazily by getInstance; it stays null until the first call.
     */
    private static RingtoneManager instance;

    private RingtoneManager() {

    }
    /**
     * 单例模式 获取实例
     */
    public static RingtoneManager getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from each creating one.
        if (null == instance) {
            synchronized (RingtoneManager.class) {
                if (null == instance) {
                    instance = new RingtoneManager();
                }
            }
        }
        return instance;
    }

    /**
     * Read by getSystemDefultRingtoneUri, so it must be set before the runnable is built.
     */
    private Context context;
    private VibrateAndMediaRunnable mRunnable;

    /**
     * Sets the context before building the runnable, because the runnable's constructor resolves
     * the ringtone through that field; without init, play and stop do nothing.
     */
    public void init(Context context) {
        this.context = context;
        mRunnable = new VibrateAndMediaRunnable(context);
    }

    private CallBack mCallback;

    public void setCallback(CallBack callback) {
        mCallback = callback;
    }

    /**
     * Called on whichever thread invokes play or stop; onRingtoneFinished only fires when a ring
     * that was active is stopped.
     */
    public interface CallBack {
        /**
         * 触发
         */
        void onRingtone();

        /**
         * 关闭
         */
        void onRingtoneFinished();
    }

    /**
     * Holds all live ringing state and acts as the repeating task: each run checks the elapsed
     * time, keeps sound and vibration going, and reposts itself.
     */
    class VibrateAndMediaRunnable implements Runnable {
        private long ringStartTime = 0;

        /**
         * True from playRingtone until stopRingtone; run and stopRingtone both use it to decide
         * whether there is anything to keep going or to tear down.
         */
        private boolean isRingOrVibrate = false;
        private Context mContext;
        private Vibrator mVib;
        private Ringtone ringtone;

        public VibrateAndMediaRunnable(Context context) {
            this.mContext = context;
            mVib = (Vibrator) mContext
                    .getSystemService(Context.VIBRATOR_SERVICE);
            // Resolved once here, so a later change to the system ringtone is not picked up; it is
            // null when no URI could be found, and then only vibration runs.
            ringtone = genearRingtone(context);
        }

        /**
         * 播放 手机默认铃声
         */
        public void playRingtone() {
            // Clears any leftover pending tick before starting a fresh ring.
            if (!isRingOrVibrate) {
                stopRingtone();
                CommonUtil.removeRunnable(this);    //播放前移除
            }
            isRingOrVibrate = true;
            // Calling this again while already ringing resets the start time, so the 30 second
            // window starts over.
            ringStartTime = System.currentTimeMillis();
            CommonUtil.removeRunnable(this);
            // The first tick runs as soon as the poster gets to it, and each run then reposts
            // itself every second.
            CommonUtil.postDelayed(this, 0);
            if (mCallback != null)
                mCallback.onRingtone();
        }

        /**
         * 关闭手机铃声
         */
        public void stopRingtone() {
            // Returns at once when not ringing, so repeated stops send only one
            // onRingtoneFinished.
            if (!isRingOrVibrate) return;
            CommonUtil.removeRunnable(this);
            if (mVib != null && mVib.hasVibrator()) {
                mVib.cancel();
            }
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }
            if (mCallback != null)
                mCallback.onRingtoneFinished();
            // Cleared last, after the callback, so the callback still runs while the flag shows
            // ringing.
            isRingOrVibrate = false;
        }

        @Override
        public void run() {

            // A tick left over after a stop takes the else branch and only makes sure nothing is
            // rescheduled.
            if (isRingOrVibrate) {
                // For example, started at t=0: ticks at 0, 1000 ... 29000 ms keep ringing, and the
                // tick at 30000 ms stops and does not repost.
                if (System.currentTimeMillis() - ringStartTime >= RING_TONE_TIME) {
                    stopRingtone();
                } else {
                    // When looping could not be set or playback ended, the ringtone is started
                    // again on the next tick, so sound comes back within about a second.
                    if (ringtone != null && !ringtone.isPlaying()) {
                        // On API 28 and later Ringtone can loop on its own; older versions go
                        // through the reflection helper.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            ringtone.setLooping(true);
                        } else {
                            setRingtoneRepeat(ringtone);
                        }
                        ringtone.play();
                    }

                    if (mVib.hasVibrator()) {
                        // The pattern is 200 ms off, 400 on, 700 off, 900 on, about 2.2 s in all,
                        // with no repeat index; it is requested again on every one-second tick.
                        mVib.vibrate(new long[]{200, 400, 700, 900}, -1);
                    }
                    // Reposting is what drives the loop; only the timeout branch and stopRingtone
                    // end it.
                    CommonUtil.postDelayed(this, 1000);
                }
            } else {
                stopRingtone();
                CommonUtil.removeRunnable(this);
            }
        }
    }

    /**
     * 不用SDK反射循环播放
     */
    private void setRingtoneRepeat(Ringtone r) {
        // Reaches the MediaPlayer held in the Ringtone's private mAudio field and turns looping
        // on; the three listed exceptions are printed, and the ringtone then plays without
        // looping.
        try {
            Field field = Ringtone.class.getDeclaredField("mAudio");
            field.setAccessible(true);
            ((MediaPlayer) field.get(r)).setLooping(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private MediaPlayer mMediaPlayer;
    private Vibrator mVib;
    private boolean isRingOrVibrate = false;
    private Runnable vibrateAndMediaRunnable=new Runnable() {
        @Override
        public void run() {
            if (isRingOrVibrate) {
                if (System.currentTimeMillis() - ringStartTime >= RING_TONE_TIME){


                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    if (mVib !=null) {
                        mVib.cancel();
                        mVib = null;
                    }
                }
                    CommonUtil.postDelayed(this,  1000);
            } else {
                CommonUtil.removeRunnable(this);
            }

        }
    };

    /**
     * 播放 手机默认铃声
     */
    public void playRingtone() {
        // mRunnable is null until init has run, so these calls do nothing before then.
        if (mRunnable != null) {
            mRunnable.playRingtone();
        }
    }

    /**
     * 关闭手机铃声
     */
    public void stopRingtone() {
        if (mRunnable != null) {
            mRunnable.stopRingtone();
        }
    }

    /**
     * Returns the user's chosen ringtone URI, or null when the lookup throws; null sends the
     * caller to genearDefaultUri.
     */
    private Uri getSystemDefultRingtoneUri() {
        try {
            return android.media.RingtoneManager.getActualDefaultRingtoneUri(context,
                    android.media.RingtoneManager.TYPE_RINGTONE);
        } catch (Exception e) {
            LogUtil.d("获取铃声url路径出错,error:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to the first entry in the system ringtone list; it returns null when there is no
     * cursor, no rows, or an exception, and the cursor is always closed.
     */
    private Uri genearDefaultUri(Context context) {
        Uri uri = null;
        android.media.RingtoneManager manager = null;
        Cursor cursor = null;
        try {
            manager = new android.media.RingtoneManager(context);
            manager.setType(android.media.RingtoneManager.TYPE_RINGTONE);
            cursor = manager.getCursor();
            if (cursor == null) {
                return null;
            }
            // With zero rows moveToFirst is false, so this returns null before a URI is looked up.
            if (cursor.getCount() == 0) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
            }
            // After moveToFirst the position is 0, so the URI of the first ringtone in the list is
            // taken.
            if (cursor.moveToFirst()) {
                int ringtoneId = cursor.getPosition();
                uri = manager.getRingtoneUri(ringtoneId);
            }
        } catch (Exception e) {
            LogUtil.d("获取铃声url路径出错,error:" + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return uri;
    }

    /**
     * Tries the user's default ringtone first, then the first system ringtone, and returns null if
     * neither gives a URI.
     */
    private Ringtone genearRingtone(Context context) {
        Ringtone ringtone = null;
        Uri uri = getSystemDefultRingtoneUri();
        if (uri == null) {
            uri = genearDefaultUri(context);
        }
        if (uri == null) {
            return ringtone;
        }

        ringtone = android.media.RingtoneManager.getRingtone(context, uri);
        return ringtone;
    }
}
