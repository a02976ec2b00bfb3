/*
 * Holds the two fixed parameter sets (channel id, channel name, importance and notification id)
 * that ForegroundServicePoster uses to build, post and cache its notifications.
 */
package com.valneza.steren.util;

import android.app.NotificationManager;

public class ForegroundServiceUtil {

    /**
     * The two ids differ, so the step and location notifications can be shown at the same time
     * without replacing each other.
     */
    private static final int FOREGROUND_SERVICE_ID = 1001;
    private static final int LOCATION_SERVICE_ID = 2001;

    public static final ForegroundParams FOREGROUND_SERVICE = new ForegroundParams("ForegroundService", "app_notification", NotificationManager.IMPORTANCE_HIGH, FOREGROUND_SERVICE_ID);

    public static final ForegroundParams GD_MAP_LOCATION_SERVICE = new ForegroundParams("location", "AMapBackgroundLocation", NotificationManager.IMPORTANCE_HIGH, LOCATION_SERVICE_ID);

    public static class ForegroundParams {
        public String channelId;
        public String channelName;
        public int importance;
        public int id;

        public ForegroundParams(String channelId, String channelName, int importance, int id) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.importance = importance;
            this.id = id;
        }
    }
}
