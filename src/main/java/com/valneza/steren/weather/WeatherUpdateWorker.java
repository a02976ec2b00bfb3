/*
 * Keeps an hourly WorkManager job whose first run falls at the next top of the hour, and each run
 * queues a forecast fetch through HBManager. restart cancels the existing chain by id and by tag
 * before enqueueing a fresh one, so repeated calls replace the schedule instead of stacking it.
 */
package com.valneza.steren.weather;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.RxUtil;

import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class WeatherUpdateWorker extends Worker {
    public static final String TAG = "WeatherUpdateWorker";
    /**
     * Static memory only; cancel also matches the worker's class tag so work from earlier processes
     * is covered.
     */
    private static UUID mUUid;
    public static void start(Context context){
        if(context == null){
            return;
        }
        Constraints.Builder builder = new Constraints.Builder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setRequiresDeviceIdle(false);   //不要求设备空闲
        }
        Constraints constraints = builder.setRequiresCharging(false)   //不要求设备正在充电
                .build();
        Calendar cal = Calendar.getInstance(); // 当前日期
        int minute = cal.get(Calendar.MINUTE); // 获取分钟
        // Minute ranges 0 to 59, so delay is 1 to 60; at minute 0 the first run comes a full hour
        // later, and at 10:20 it comes after 40 minutes.
        int delay = 60;//默认一小时
        if(minute<60){
            //距离下一个整点还有多久
            delay = 60 - minute;
        }
        //开始时间为下一个整点
        WorkRequest work = new PeriodicWorkRequest.Builder(WeatherUpdateWorker.class, 60,TimeUnit.MINUTES)
                .setConstraints(constraints) //需要的约束条件
                .setInitialDelay(delay, TimeUnit.MINUTES)//设置延时
                .build();
        mUUid = work.getId();
        WorkManager.getInstance(context).enqueue(work);
    }
    public static void restart(Context context){
        LogMonitor.logPrint("延迟同步天气信息流程结束,开始定时更新天气信息 可能存在1分钟延迟");
        // Cancel must come before start; otherwise the tag cancel would also remove the request
        // that start just enqueued.
        cancel(context);
        start(context);
    }
    public static void cancel(Context context){
        if(mUUid!=null){
            WorkManager.getInstance(context).cancelWorkById(mUUid);
        }
        WorkManager.getInstance(context).cancelAllWorkByTag(WeatherUpdateWorker.class.getName());
    }
    public WeatherUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        LogMonitor.logPrint("天气更新服务 60分钟更新一次");
        // Returns success without waiting for the fetch, so WorkManager sees each run finish at
        // once and keeps the 60 minute period whatever the request's outcome.
        RxUtil.delayStart(5000, aLong -> {
        }, () -> HBManager.getInstance().getWeatherForecast());
        return Result.success();
    }
}
