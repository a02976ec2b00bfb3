/*
 * Service whose only job is to keep itself in the foreground: onCreate promotes it through
 * ForegroundServicePoster and stops it when that returns false, and onDestroy removes the
 * foreground state.
 */
package com.valneza.steren.keeplive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valneza.steren.util.ForegroundServicePoster;
import com.valneza.steren.util.ForegroundServiceUtil;
import com.valneza.steren.util.LogUtil;

public class ForegroundService extends Service {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(ForegroundService.class);

    public ForegroundService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!ForegroundServicePoster.enableMainForeground(this, 0, 0)) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ForegroundServicePoster.disableForeground(this, ForegroundServiceUtil.FOREGROUND_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it; the intent, which is
        // null on such a restart, is never read.
        return START_STICKY;

    }

}
