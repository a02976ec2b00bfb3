/*
 * Bound service that listens to the LocationUtil singleton, filters each fix, forwards it to an
 * OnLocationChangedListener and keeps accepted points in memory as DbLocation records. For its
 * whole life it also plays a looping raw audio clip under a partial wake lock. startLocation()
 * starts positioning and a one-second Timer whose ticks reach listener.onTimerUpdate() on the main
 * thread. The Timer doubles as the recording switch, because fixes that arrive while it is null
 * are dropped. onDestroy() stops both, releases the player and unregisters the callback.
 */
package com.valneza.steren.util.ui;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.valneza.steren.R;
import com.valneza.steren.moudle.sport.callback.OnLocationChangedListener;
import com.valneza.steren.util.map.LocationUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SportLocationService extends Service {
    private MediaPlayer mMediaPlayer;
    private OnLocationChangedListener listener;
    private final int WHAT_UPDATE_PAGE_DATA = 1;
    /**
     * Accepted fixes accumulate here for the service's lifetime; nothing in this class removes
     * them.
     */
    private List<DbLocation> dbLocations = new ArrayList<>();

    private Timer mTimer;//用于定制化UI更新
    private MyBinder binder = new MyBinder(SportLocationService.this);


    public class MyBinder extends Binder {

        /**
         * The binder holds the service only weakly, and onDestroy() drops that reference through
         * clear().
         */
        private final WeakReference<SportLocationService> service;

        public MyBinder(SportLocationService boundService) {
            service = new WeakReference<>(boundService);
        }

        public void clear() {
            service.clear();
        }

        public SportLocationService getService() {
            SportLocationService boundService = service.get();
            // Once the reference is cleared, the enclosing instance is returned instead, so
            // getService() never yields null.
            if (boundService == null) {
                return SportLocationService.this;
            }
            return boundService;
        }
    }

    public void setListener(OnLocationChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The callback stays registered until onDestroy(), but fixes are ignored until
        // startLocation() creates the Timer.
        LocationUtil.getInstance().addListener(iCallBack);
        startNoVoiceMedia(); //在onCreate()中初始化 MediaPlayer
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocation(); //停止定位
        stopMediaPlayer();
        LocationUtil.getInstance().destroyLocation();
        LocationUtil.getInstance().removeListener(iCallBack);
        binder.clear();
    }

    public void enableBackgroundLocation() {
        LocationUtil.getInstance().enableBackgroundLocation();
    }

    public void disableBackgroundLocation() {
        LocationUtil.getInstance().disableBackgroundLocation();
    }

    //开始定位
    public void startLocation() {
        LocationUtil.getInstance().startLocation();
        startTimer();
    }

    public void stopLocation() {
        LocationUtil.getInstance().stopLocation();
        stopTimer();
    }
    private void startTimer() {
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

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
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

    public List<DbLocation> getDbLocationData(){
        // Returns the live list, not a copy, so callers see later additions, and any change they
        // make alters the service's data.
        return dbLocations;
    }

    private float getDebugWeiDu() {
        return 0;
    }

    private float getDebugJingDu() {
        return 0;
    }

    double lat = 22.655914306640625;
    double lng = 114.0139389038086;


    private void startNoVoiceMedia() {
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.no_notice);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The partial wake lock is held while the clip plays, which keeps the CPU running when the
        // screen is off.
        mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mMediaPlayer.start();
    }

    private void stopMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private LatLng mLastLocation;
    private LocationUtil.ICallBack iCallBack = new LocationUtil.ICallBack() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // A non-zero error code marks a failed fix, which is dropped before it is logged
                // or forwarded.
                if (location.getErrorCode() != 0) {
                    return;
                }
                LocationUtil.getInstance().printLocation(location);
                // Without a Timer, recording has not started or has been stopped, so the fix is
                // logged but neither forwarded nor stored.
                if (mTimer == null) {
                    return;
                }
                boolean isNormalLocation = LocationUtil.isLocationValid(location);
                // A fix whose latitude and longitude exactly equal the previous point is marked
                // abnormal. For example, a previous (22.5, 114.0) and a new (22.5, 114.0) give
                // false, so the listener is told the fix is abnormal and it is not stored.
                if (mLastLocation != null) {
                    if (mLastLocation.latitude == location.getLatitude() && mLastLocation.longitude == location.getLongitude()) {
                        isNormalLocation = false;
                    } else {
                        isNormalLocation = LocationUtil.isLocationValid(location);
                    }
                }
                // Both debug offsets return 0, so latLng holds the fix's own coordinates.
                LatLng latLng = new LatLng(location.getLatitude() + getDebugJingDu(), location.getLongitude() + getDebugWeiDu());
                if (listener != null) {
                    listener.onLocationChanged(location, isNormalLocation);
                    // The previous point passed here is null for the first fix after the service
                    // is created.
                    listener.onLatLngChanged(latLng, mLastLocation);
                }
                // The previous point is updated for every fix that gets this far, abnormal ones
                // included, so the next duplicate check compares against it.
                mLastLocation = latLng;
                if (isNormalLocation) {
                    dbLocations.add(new DbLocation(location));
                }
            }
        }

        @Override
        public void onLocationResult(String errorString) {

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /**
     * Snapshot of an accepted fix; as an inner class it needs the service instance, which supplies
     * the debug offsets.
     */
    public class DbLocation {
        public double latitude;
        public double longitude;
        public double altitude;
        public long time;

        public DbLocation(AMapLocation location) {
            this.latitude = location.getLatitude() + getDebugJingDu();
            this.longitude = location.getLongitude() + getDebugWeiDu();
            this.altitude = location.getAltitude();
            // The timestamp is the creation time minus 2000 ms, not the fix's own time.
            this.time = System.currentTimeMillis() - 1000 * 2;
        }
    }
}
