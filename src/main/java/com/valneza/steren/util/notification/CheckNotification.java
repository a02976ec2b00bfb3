package com.valneza.steren.util.notification;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;
import java.util.Set;

/**
 * 通知栏检测工具
 */
public class CheckNotification {

    /**
     * 判断 --通知使用权是否开启
     *
     * @param context
     * @return
     */
    public static boolean isNotificationListenerServiceEnabled(Context context) {
        // Only this app's package is checked against the enabled listener set, so any listener
        // declared in this package makes this true, not just NotifyService.
        boolean enable = false;
        String packageName = context.getPackageName();
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        if (packageNames.contains(packageName)) {
            enable = true;
        }
        return enable;
    }

    /**
     * 判断通知是否被启用
     *
     * @param context
     * @return
     */
    public static boolean isNotificationEnabled(Context context) {
        boolean result = false;
        // If the lookup throws, the exception is only printed and the result is false, so callers
        // cannot tell an error from notifications being off.
        try {
            result = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断指定服务是否在本进程中运行
     *
     * @param context
     * @param cls
     * @return
     */
    public static boolean ensureCollectorRunning(Context context, Class<?> cls) {
        // A match needs both this component and the current process id; the same service running
        // in another process does not count.
        ComponentName cn = new ComponentName(context, cls);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on the list, so the service is not missed because of a
        // short result.
        List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            return false;
        }
        boolean result = false;
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            //将自己的服务查找出来(也可能出现多个同名服务的情况)
            if (service.service.equals(cn) && service.pid == android.os.Process.myPid()) {
                result = true;
                break;
            }
        }
        //如果没找到则服务已被关闭
        return result;
    }

    /**
     * 重新启用通知监听服务
     */
    public static void reEnabledNotification(Context context) {
        //取消状态下NotifyService组件将不会运行
        enableNotification(context, false);
        //启动状态下NotifyService组件将会正常启动
        enableNotification(context, true);
    }

    /**
     * 启用或禁用监听服务
     *
     * @param enable
     */
    public static void enableNotification(Context context, boolean enable) {
        ComponentName cn = new ComponentName(context, NotifyService.class);
        PackageManager packageManager = context.getPackageManager();
        int flagEnableState = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        // DONT_KILL_APP keeps the app's process alive while the component state changes.
        packageManager.setComponentEnabledSetting(cn, flagEnableState, PackageManager.DONT_KILL_APP);
    }

    /**
     * 直接跳转到通知服务设置界面
     * 失败时尝试直接打开系统设置中的通知使用权界面
     */
    public static void openSetting(Activity activity) {
        Intent intent = new Intent();
        // Opens the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fallback: an explicit settings component with a fragment extra. Any failure here is
            // only printed, so nothing opens and the caller is not told. Only
            // ActivityNotFoundException leads here; other errors from the first attempt propagate.
            try {
                ComponentName cn = new ComponentName("com.android.settings",
                        "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                activity.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
