/*
 * Shows and refreshes two ongoing notifications for the app's services: one with a step count and
 * a percentage bar, and one with elapsed time and distance. The create methods register a channel,
 * build a notification from a custom layout and cache it in a static map keyed by its params.
 * enableMainForeground creates the step notification and starts it in the foreground on first use.
 * On later calls, both enable methods rebuild the cached notification's views and re-post it under
 * the same id. disableForeground leaves the foreground state and drops the cache entry, so the
 * next enableMainForeground call builds a new notification.
 */
package com.valneza.steren.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.valneza.steren.App;
import com.valneza.steren.R;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.keeplive.BackgroundManager;

import java.math.BigDecimal;
import java.util.HashMap;

public class ForegroundServicePoster {

    /**
     * Keyed by getKey(params). Entries are added only by the create methods and removed by
     * disableForeground, or when the service cannot be started in the foreground.
     */
    private static final HashMap<String, Notification> NOTIFICATION_CHANNEL_HASH_MAP = new HashMap<>();

    /**
     * 将service设置成前台服务（显示步数与进度），已创建通知时只更新数据
     */
    public static boolean enableMainForeground(Context context, int steps, int progress) {
        // Below API 26 nothing is shown and false is returned, which also keeps createChannel's
        // API 26 NotificationChannel from being reached on older systems.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        // Only the upper end is capped: 130 becomes 100, while a negative value is passed on
        // unchanged to the bar and the text.
        progress = Math.min(100, progress);

        Notification notification;
        ForegroundServiceUtil.ForegroundParams params = ForegroundServiceUtil.FOREGROUND_SERVICE;
        String key = getKey(params);
        // 存在已经创建的通知，更新数据
        if ((notification = NOTIFICATION_CHANNEL_HASH_MAP.get(key)) == null) {
            // 未创建 重新创建
            if (context instanceof Service) {
                // The created notification is already cached when the background check runs, which
                // is why the branch below removes it again; if it stayed, the next call would take
                // the update path and never call startForeground.
                final Notification createdNotification = createMainForegroundNotification(context, params, steps, progress);
                if (BackgroundManager.isBackground()) {
                    // 后台不可调用 startForeground
                    LogUtil.d("context : " + context.getClass().getSimpleName() + " 正在后台 无法启动前台服务!!");
                    NOTIFICATION_CHANNEL_HASH_MAP.remove(key);
                    return false;
                } else {
                    ((Service) context).startForeground(params.id, createdNotification);
                }
            } else { // context 非Service 无法使用startForeground
                // Without a Service nothing is started and nothing is cached, so a later call made
                // with a Service still takes the create path.
                return false;
            }
        } else {
            // 获取NotificationManager实例
            NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            // Update path: the cached notification's views are replaced with fresh ones holding the
            // new data, then re-posted with the same id so the shown notification is replaced.
            RemoteViews contentViews = notification.contentView;
            if (contentViews != null) {
                // A new RemoteViews starts with no recorded actions, so it carries only this
                // update's text and progress rather than adding them to everything the cached
                // views already hold.
                contentViews = new RemoteViews(contentViews.getPackage(), contentViews.getLayoutId());
                notification.contentView = contentViews;
                updateForegroundMainRemoteView(steps, progress, contentViews);
            }
            RemoteViews bigContentViews = notification.bigContentView;
            if (bigContentViews != null) {
                bigContentViews = new RemoteViews(bigContentViews.getPackage(), bigContentViews.getLayoutId());
                notification.bigContentView = bigContentViews;
                updateForegroundMainRemoteView(steps, progress, bigContentViews);
            }
            // Posting under params.id, 1001 here, replaces the notification already shown instead
            // of adding a second one.
            notificationManager.notify(params.id, notification);
        }
        return true;
    }

    /**
     * Only refreshes the location notification and never creates one, so
     * createBackgroundNotification must first have been called with GD_MAP_LOCATION_SERVICE;
     * otherwise this returns false and shows nothing. It never calls startForeground.
     */
    public static boolean enableBackgroundService(Context context, float distance, int validTimeSum) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        Notification notification;
        ForegroundServiceUtil.ForegroundParams params = ForegroundServiceUtil.GD_MAP_LOCATION_SERVICE;
        String key = getKey(params);
        // 存在已经创建的通知，更新数据
        if ((notification = NOTIFICATION_CHANNEL_HASH_MAP.get(key)) == null) {
            return false;
        } else {
            // 获取NotificationManager实例
            NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            RemoteViews contentViews = notification.contentView;
            if (contentViews != null) {
                contentViews = new RemoteViews(contentViews.getPackage(), contentViews.getLayoutId());
                notification.contentView = contentViews;
                updateBackgroundServiceRemoteView(distance, validTimeSum, contentViews);
            }
            RemoteViews bigContentViews = notification.bigContentView;
            if (bigContentViews != null) {
                bigContentViews = new RemoteViews(bigContentViews.getPackage(), bigContentViews.getLayoutId());
                notification.bigContentView = bigContentViews;
                updateBackgroundServiceRemoteView(distance, validTimeSum, bigContentViews);
            }
            notificationManager.notify(params.id, notification);
        }
        return true;
    }

    /**
     * 停止前台服务，并移除缓存的通知
     */
    public static boolean disableForeground(Context context, ForegroundServiceUtil.ForegroundParams params) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        if (params == null) {
            return false;
        }

        // stopForeground(true) also removes the shown notification; with a non-Service context
        // this step is skipped, but the cache entry is still dropped and true is still returned.
        if (context instanceof Service) {
            ((Service) context).stopForeground(true);
        }

        // Dropping the entry is what makes the next enableMainForeground call build the
        // notification and call startForeground again.
        NOTIFICATION_CHANNEL_HASH_MAP.remove(getKey(params));

        return true;
    }

    /**
     * Needs API 26 because of createChannel, and this method makes no version check itself. It
     * does not call startForeground; the notification is only cached, so that
     * enableBackgroundService can later update it.
     */
    public static Notification createBackgroundNotification(Context context, ForegroundServiceUtil.ForegroundParams params, float distance, int validTimeSum) {

        // 创建通知渠道
        createChannel(context, params);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, params.channelId);

        // 创建通知自定义内容视图
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_main_background_service);

        updateBackgroundServiceRemoteView(distance, validTimeSum, remoteView);


        // One RemoteViews instance serves as both the normal and the expanded content, so both
        // show the same data until an update gives each its own copy.
        Notification notification = builder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(null)
                .setShowWhen(true)
                .setCustomBigContentView(remoteView)
                .setContent(remoteView)
                .setChannelId(params.channelId)
                .setSilent(true)
                // Android 7.1 以下使用，7.1以上 channel.setImportance();
                .setPriority(NotificationManager.IMPORTANCE_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build();
        // Any notification cached earlier under the same key is replaced, so a second create call
        // discards the first.
        saveToMap(params, notification);
        return notification;
    }

    /**
     * 创建一个前台服务Notification
     */
    public static Notification createMainForegroundNotification(Context context, ForegroundServiceUtil.ForegroundParams params, int steps, int progress) {
        // 创建通知渠道
        createChannel(context, params);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, params.channelId);

        // 创建通知自定义内容视图
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_main_foreground);

        updateForegroundMainRemoteView(steps, progress, remoteView);


        Notification notification = builder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(null)
                .setShowWhen(true)
                .setCustomBigContentView(remoteView)
                .setContent(remoteView)
                .setChannelId(params.channelId)
                .setSilent(true)
                // Android 7.1 以下使用，7.1以上 channel.setImportance();
                .setPriority(NotificationManager.IMPORTANCE_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build();
        saveToMap(params, notification);
        return notification;
    }

    private static void createChannel(Context context, ForegroundServiceUtil.ForegroundParams params) {
        NotificationChannel channel = new NotificationChannel(
                params.channelId,
                params.channelName,
                params.importance
        );
        channel.enableLights(false);
        channel.setLightColor(Color.BLUE);
        channel.enableVibration(false);
        channel.setSound(null, null);
        channel.setVibrationPattern(null);
        // 锁屏界面上不显示这条通知
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        // 是否在桌面icon右上角展示小红点
        channel.setShowBadge(true);
        // 获取NotificationManager实例
        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1, then 125 / 60 = 2, then 5,
     * shown as "01:02:05". Hours never wrap, so 360000 seconds shows "100:00:00".
     */
    private static void updateBackgroundServiceRemoteView(float distance, int validTimeSum, RemoteViews remoteView) {
        //计算 运动的累积时间
        int minute, second, hour;
        hour = validTimeSum / 3600;
        minute = validTimeSum % 3600 / 60;
        second = validTimeSum % 60;
        String validTime = StringUtil.format("%02d:%02d:%02d", hour, minute, second);

        //累积时间
        remoteView.setTextViewText(R.id.tv_time, App.getInstance().getString(R.string.sports_mapView_timeLong) + " : " + validTime);

        float distanceResult = UnitChangeUtil.getDistance(distance);
        // Floors to two decimals instead of rounding, so 1.239 → 1.23. The floor is applied to the
        // float's shortest decimal string, not its exact binary value.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(distanceResult)).setScale(2, BigDecimal.ROUND_FLOOR);

        distanceResult = bigDecimal.floatValue();
        // The zero check also catches a negative zero, which equals 0, so it too is shown as
        // "0.00".
        final String distanceValue = distanceResult == 0 ? "0.00" : StringUtil.format("%.2f", distanceResult);
        remoteView.setTextViewText(R.id.tv_title, distanceValue + " " + (DataManager.isMetric() ? App.getInstance().getString(R.string.public_unit_km) : App.getInstance().getString(R.string.public_unit_mi)));
    }

    private static void updateForegroundMainRemoteView(int steps, int progress, RemoteViews remoteView) {
        remoteView.setTextViewText(R.id.tv_title, StringUtil.format("%s %d", App.getInstance().getResources().getString(R.string.homePage_detail_understand_steps), steps));
        // The bar's maximum is fixed at 100, matching the cap in enableMainForeground; the same
        // value is shown as text, so 42 gives "42 %".
        remoteView.setProgressBar(R.id.pgb_progress, 100, progress, false);
        remoteView.setTextViewText(R.id.tv_progress, progress + " %");
    }

    private static String getKey(ForegroundServiceUtil.ForegroundParams params) {
        // Plain concatenation: "location", "AMapBackgroundLocation" and 2001 give
        // "locationAMapBackgroundLocation2001". Changing any of these public fields after caching
        // makes the entry unreachable under the new key.
        return params.channelId + params.channelName + params.id;
    }

    private static void saveToMap(ForegroundServiceUtil.ForegroundParams params, Notification notification) {
        NOTIFICATION_CHANNEL_HASH_MAP.put(getKey(params), notification);
    }

}
