/*
 * Defers the first weather refresh to the next top of the hour with a one-shot WorkManager job.
 * When that job runs it queues a forecast fetch and hands over to the hourly WeatherUpdateWorker
 * schedule. The one-shot request's id is kept in static memory so restart can cancel it before
 * scheduling again.
 */
package com.valneza.steren.weather;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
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

public class WeatherUpdateDelayWorker extends Worker {
    private static final String TAG = "WeatherUpdateDelayWorker";
    private static UUID mUUid;
    public static void start(Context context){
        Calendar cal = Calendar.getInstance(); // 当前日期
        int minute = cal.get(Calendar.MINUTE); // 获取分钟
        // Calendar.MINUTE is 0 to 59, so delay lands in 1 to 60; at 10:45 minute is 45 and delay
        // is 15.
        int delay = 60;//默认一小时
        if(minute<60){
            //距离下一个整点还有多久
            delay = 60 - minute;
        }
        // Only minute 0 gives delay 60, so exactly on the hour the periodic worker is restarted at
        // once and no one-shot job is queued.
        if(delay %60 == 0){
            //整点了,直接更新
            WeatherUpdateWorker.restart(HBManager.getInstance().getApplication());
            return;
        }
        Constraints.Builder builder = new Constraints.Builder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setRequiresDeviceIdle(false);   //不要求设备空闲
        }
        Constraints constraints = builder.setRequiresCharging(false)   //不要求设备正在充电
                .build();

        WorkRequest work = new OneTimeWorkRequest.Builder(WeatherUpdateDelayWorker.class)
                .setConstraints(constraints) //需要的约束条件
                .setInitialDelay(delay, TimeUnit.MINUTES)//设置延时
                .build();
        // Kept only in this process's memory; after a process restart it is null, and restart then
        // has no id to cancel older one-shot work by.
        mUUid = work.getId();
        LogMonitor.logPrint("延迟同步天气信息:",delay,"分钟");
        WorkManager.getInstance(context).enqueue(work);
    }
    public static void restart(Context context){
        LogMonitor.logPrint("第一次延迟同步天气信息,重试");
        // Clears this process's pending one-shot job and the whole periodic chain, then recomputes
        // the delay from the current minute.
        if(mUUid!=null){
            WorkManager.getInstance(context).cancelWorkById(mUUid);
        }
        WeatherUpdateWorker.cancel(context);
        WeatherUpdateDelayWorker.start(context);
    }
    public WeatherUpdateDelayWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        LogMonitor.logPrint("第一次延迟同步天气信息,同步完成后开始走定时同步流程");
        // Queues the forecast request through RxUtil.delayStart with 5000 and does not wait for
        // it; the periodic schedule is restarted right away and aligned to the next hour.
        RxUtil.delayStart(5000, aLong -> {
        }, () -> HBManager.getInstance().getWeatherForecast());
        WeatherUpdateWorker.restart(HBManager.getInstance().getApplication());
        return Result.success();
    }
}
