/*
 * Holds two shared callback objects. BACKGROUND_CALL_BACK reacts to front or back changes from
 * BackgroundManager. APPLICATION_LIFE_CYCLE_CALL_BACK counts activity lifecycle events and writes
 * the background flag back to BackgroundManager. When a MainActivity starts and no
 * foreground-service intent is stored, it starts the app's services and applies the stored
 * language. The stored service intents act as "already launched" markers, so later starts skip
 * those services.
 */
package com.valneza.steren.launcher.task.constans;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.valneza.steren.App;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.keeplive.BackgroundManager;
import com.valneza.steren.keeplive.FloatWindowService;
import com.valneza.steren.keeplive.ForegroundService;
import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.moudle.device.adapter.AppLanguageAdapter;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.BuildModelUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.worker.service.WorkService;

import java.util.Locale;

public class CallBackTaskImpl {

    public static final BackgroundCallBack BACKGROUND_CALL_BACK = new BackgroundCallBack();
    public static final ApplicationLifeCycleCallBack APPLICATION_LIFE_CYCLE_CALL_BACK = new ApplicationLifeCycleCallBack();

    /**
     * 监听标识 判断app在前台还是后台
     */
    public static class BackgroundCallBack implements BackgroundManager.CallBack {
        /**
         * Time of the last state change in ms. It stays 0 until the first change, so the first
         * qualifying call never triggers a refresh.
         */
        private long lastBackgroundTime;

        @Override
        public void onStateChanged(boolean isFront) {

            // Acts only when isFront is false; the log text below calls this case returning to the
            // foreground.
            if (!isFront) {
                long timeInterval = System.currentTimeMillis() - lastBackgroundTime;
                // Example: last change at 1,000,000 ms and now 1,150,000 ms gives 150,000 ≥
                // 120,000, so the forecast is fetched; a gap of 60,000 ms fetches nothing.
                if (timeInterval >= 1000 * 120L && lastBackgroundTime > 0) {
                    //切换到前台 如果距离上次退出到后台的时间大于2min 再次获取天气数据
                    HBManager.getInstance().getWeatherForecast();
                }
                LogMonitor.logPrint("app回到前台 上一次退出到后台时间 "+lastBackgroundTime+"  现在的时间:"+System.currentTimeMillis());
            }
            // Updated on every change in either direction, so the interval is measured from the
            // most recent change of any kind.
            lastBackgroundTime=System.currentTimeMillis();
        }

    }


    public static class ApplicationLifeCycleCallBack implements Application.ActivityLifecycleCallbacks {

        private LogUtil.Logger logger = LogUtil.Logger.getLogger(ApplicationLifeCycleCallBack.class);


        /**
         * Activities started minus activities stopped; zero or below means the app is in the
         * background.
         */
        private int mBackgroundCount;
        /**
         * Activities created minus destroyed; it is only logged.
         */
        private int liveCount;
        /**
         * A non-null intent marks that service as launched, so startService does not launch it
         * again.
         */
        private Intent mForegroundServiceIntent, mWorkServiceIntent;

        /**
         * Starts the foreground service and the work service at most once each while their intents
         * stay set. The debug float window service is started on every call.
         */
        public void startService(Context context) {
            if (mForegroundServiceIntent == null) {
                mForegroundServiceIntent = new Intent(context, ForegroundService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 34+ the foreground service starts only when checkLocationPermissions
                    // returns an empty list. Otherwise the intent is cleared so a later
                    // MainActivity start tries again. That early return also skips the work
                    // service.
                    if (Build.VERSION.SDK_INT >= 34) {
                        //判断是否勾选定位权限
                        boolean active = AppPermissionsManager.checkLocationPermissions(context, false).isEmpty();
                        logger.d("定位权限是否起效:" + active);
                        if (!active) {
                            mForegroundServiceIntent = null;
                            return;
                        }

                        App.getInstance().startForegroundService(mForegroundServiceIntent);

                    } else {
                        App.getInstance().startForegroundService(mForegroundServiceIntent);
                    }
                } else {
                    // Below API 26 the foreground service is started with a plain startService.
                    context.startService(mForegroundServiceIntent);
                }
            }
            if (mWorkServiceIntent == null) {
                mWorkServiceIntent = new Intent(context, WorkService.class);
                context.startService(mWorkServiceIntent);
            }
            if (BuildModelUtil.isDebug()) {
                //开启悬浮窗
                context.startService(new Intent(context, FloatWindowService.class));
            }
            logger.d("启动服务");
        }

        /**
         * Reports whether the foreground intent is stored, not whether the service is actually
         * running.
         */
        public boolean isForegroundServiceStart() {
            return mForegroundServiceIntent != null;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            liveCount++;
            logger.i(activity + "onActivityCreated, liveCount = " + liveCount);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            logger.i(activity + "onActivityStarted");
            // Example: A started (1), B started (2), A stopped (1) stays foreground; B stopped (0)
            // flags background.
            mBackgroundCount++;
            // 切到前台 mBackgroundCount == 1
            // 切到后台 mBackgroundCount == 0
            BackgroundManager.setBackgroundState(mBackgroundCount <= 0);
            logger.i("Started是否在后台？" + BackgroundManager.isBackground());
            // The language is applied together with each attempt to start the foreground service.
            // Once the intent is stored, later MainActivity starts skip both.
            if (activity instanceof MainActivity && !isForegroundServiceStart()) {
                startService(activity);
                changeAppLanguage(activity);
            }

        }

        @Override
        public void onActivityResumed(Activity activity) {
            logger.i(activity + "onActivityResumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            logger.i(activity + "onActivityPaused");

        }

        @Override
        public void onActivityStopped(Activity activity) {
            logger.i(activity + "onActivityStopped");
            mBackgroundCount--;
            // 切到前台 mBackgroundCount == 1
            // 切到后台 mBackgroundCount == 0
            BackgroundManager.setBackgroundState(mBackgroundCount <= 0);
            logger.i("Stopped是否在后台？" + BackgroundManager.isBackground());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            logger.i(activity + "onActivitySaveInstanceState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            liveCount--;
            logger.i(activity + "onActivityDestroyed,liveCount = " + liveCount);
        }

        /**
         * 判断是否更改语言
         *
         * @param activity
         */
        private void changeAppLanguage(Activity activity) {
            String lang = AppLocalData.getInstance().getAppLocalLanguage();
            // An empty stored value or FOLLOW_SYSTEM returns early and leaves the current
            // configuration as it is.
            if (TextUtils.isEmpty(lang)) {
                return;
            }
            AppLanguageAdapter.Language language = AppLanguageAdapter.Language.stringToLanguage(lang);
            if (language == AppLanguageAdapter.Language.FOLLOW_SYSTEM) {
                return;
            }
            Locale locale = new Locale(language.getCode(), language.getCountry());
            Resources resources = App.getInstance().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            // The layout direction is set from the locale, so right-to-left locales also mirror
            // layouts.
            config.setLayoutDirection(locale);
            config.locale = locale;
            // Updates the application's Resources obtained from App, not the activity's own
            // Resources.
            resources.updateConfiguration(config, dm);
        }


    }

}
