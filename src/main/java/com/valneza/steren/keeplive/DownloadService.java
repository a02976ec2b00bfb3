package com.valneza.steren.keeplive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by {@link AliveJobService} when none of the app's services runs: a sticky started
 * service that keeps the app's process, and with it the watch connection, alive.
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after it is killed.
        return START_STICKY;
    }
}
