/*
 * Runs data syncs through a sync delegate and stores the readings it receives in the local
 * database. Each syncStart builds a fresh delegate from the company reported by ConnectDelegate,
 * marks a sync as running, and starts the delegate. When the delegate's completion listener fires,
 * or syncComplete is called, it records the finish time, reports progress 100 and stop, and
 * refreshes weather. On the first run it fetches a location or uses the saved city; after clear()
 * it reuses stored weather. It then uploads today's steps, sleep and heart rate to Google Fit on a
 * pool thread. The save methods build one entity per reading type and pass it to that type's
 * DbHelper update.
 */
package com.valneza.steren.sdk.manager;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.valneza.steren.bean.SleepBean;
import com.valneza.steren.constant.UploadInfoBuilder;
import com.valneza.steren.constant.UploadInfoRequest;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.BloodOxygenEntity;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.greendao.entity.BloodSugarEntity;
import com.valneza.steren.db.greendao.entity.BodyTemperatureEntity;
import com.valneza.steren.db.greendao.entity.EcgEntity;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.entity.HeartRateEntity;
import com.valneza.steren.db.greendao.entity.PressureEntity;
import com.valneza.steren.db.greendao.entity.SleepEntity;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.BloodOxygenImpl;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.db.greendao.impls.BloodSugarImpl;
import com.valneza.steren.db.greendao.impls.BodyTemperatureImpl;
import com.valneza.steren.db.greendao.impls.EcgImpl;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.db.greendao.impls.HeartRateImpl;
import com.valneza.steren.db.greendao.impls.PressureImpl;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.SleepDataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.googlefit.GoogleFitClient;
import com.valneza.steren.googlefit.GoogleFitHrData;
import com.valneza.steren.googlefit.GoogleFitSleepChildData;
import com.valneza.steren.googlefit.GoogleFitSleepData;
import com.valneza.steren.googlefit.GoogleFitStepData;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.SyncDataCallBack;
import com.valneza.steren.sdk.connect.ConnectDelegate;
import com.valneza.steren.sdk.manager.sync.delegate.ANTSyncDelegate;
import com.valneza.steren.sdk.manager.sync.delegate.BaseSyncDelegate;
import com.valneza.steren.sdk.manager.sync.delegate.RDSyncDelegate;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.thread.GlobalThreadPools;
import com.valneza.steren.weather.WeatherUpdateService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lazily created singleton; the sync flags and last-sync time live on this one instance and are
 * shared by every caller.
 */
public class SyncManager {
    private static SyncManager instance;
    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(SyncManager.class);

    /**
     * Replaced on every syncStart, so listeners are attached to each new delegate inside
     * initDelegate.
     */
    private BaseSyncDelegate mDelegate;
    /**
     * Wall-clock milliseconds of the last finished sync; 0 means no sync has finished since the
     * instance was created.
     */
    private long mLastSyncTime;

    /**
     * Chooses the weather step after a sync: true starts a location fetch or a saved-city update,
     * false only pushes stored weather. Only clear() sets it, to false, and nothing here sets it
     * back.
     */
    private boolean isFirst = true;
    /**
     * Reset to false by the completion listener, syncStop, syncComplete or setSync(false).
     */
    private boolean isSync = false; //正在同步中 防止二次启动同步

    private SyncManager() {
        initDelegate();
    }

    /**
     * Any company string other than "ANT", including null (equals on the literal never throws),
     * selects the RD delegate.
     */
    private void initDelegate() {
        if ("ANT".equals(ConnectDelegate.getInstance().getCompany())) {
            mDelegate = new ANTSyncDelegate();
        } else {
            mDelegate = new RDSyncDelegate();
        }

        // Does the same finish steps as syncComplete, except that it does not call stopSync on the
        // delegate.
        mDelegate.setOnCompleteListener(() -> {
            isSync = false;
            logger.d("同步完成");
            mLastSyncTime = System.currentTimeMillis();
            //埋点
            UploadInfoRequest.uploadInfo(UploadInfoBuilder.sync(true));
            // Progress is forced to 100 before the stop callback, so listeners see a full bar even
            // if the delegate reported less.
            SyncDataCallBack.onSyncProgress(100);
            SyncDataCallBack.onSyncStop();
            if (isFirst) {
                final Application application = HBManager.getInstance().getApplication();
                // A location fetch is only started when auto-location is on and at least one
                // location permission is granted; otherwise the saved city is used, and if there
                // is none the weather is left as is.
                if (AppLocalData.getInstance().isAutoLocationEnable() && isLocationPermissionEnable(application)) {
                    //同步完成 获取位置 更新天气
                    LocationUtil.getInstance().startOnceLocation();
                } else {
                    City city = DataManager.getCity();
                    if (null != city) {
                        //无法定位时 用已保存的城市更新天气
                        WeatherUpdateService.startUpdateWeather(application, city, true);
                    }
                }
            } else {
                Weather weather = DataManager.getWeather();
                if (null != weather) {
                    HBManager.getInstance().setWeather(weather);
                }
            }
            //上传GoogleFit
            uploadToGoogleFit();

        }).setOnStartListener(() -> {
            // Start is reported before progress 0, so a listener can set up its progress display
            // first.
            SyncDataCallBack.onSyncStart();
            SyncDataCallBack.onSyncProgress(0);
        });
    }

    /**
     * True if either fine or background location is granted; holding one of the two is enough.
     */
    private boolean isLocationPermissionEnable(Context context) {
        return !AppPermissionsManager.lacksPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                || !AppPermissionsManager.lacksPermission(context,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * Double-checked creation so that concurrent first calls build only one instance.
     */
    public static SyncManager getInstance() {
        if (null == instance) {
            synchronized (SyncManager.class) {
                if (null == instance) {
                    instance = new SyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Changes only the flag: it neither starts nor stops the delegate nor fires callbacks.
     */
    public void setSync(boolean sync) {
        isSync = sync;
    }

    public boolean isSync() {
        return isSync;
    }

    /**
     * 开始同步
     */
    public void syncStart() {
        // A second start while one is running is ignored, so the running delegate is never
        // replaced mid-sync.
        if (isSync) {
            logger.d("已经开始同步了，请稍等");
            return;
        }
        logger.d("开始同步...");
        isSync = true;
        // The delegate is rebuilt before each sync, so a change in the company reported by
        // ConnectDelegate takes effect on the next start.
        initDelegate();
        if (null != mDelegate) {
            mDelegate.startSync();
        }
    }

    /**
     * 停止同步
     */
    public void syncStop() {
        // Calling stop when no sync runs does nothing, so the stop callback and the upload below
        // fire once per running sync.
        if (!isSync) {
            logger.d("同步已结束或未进行同步...");
            return;
        }
        logger.d("停止同步...");
        isSync = false;
        if (null != mDelegate) {
            mDelegate.stopSync();
        }
        // The upload below is built with sync(false), unlike the sync(true) sent on completion.
        SyncDataCallBack.onSyncStop();
        //埋点
        UploadInfoRequest.uploadInfo(UploadInfoBuilder.sync(false));

    }

    /**
     * 同步结束
     */
    public void syncComplete() {
        // No guard on isSync: calling this twice repeats the upload, the callbacks, the weather
        // step and the Google Fit upload.
        isSync = false;
        logger.d("同步完成...");
        if (null != mDelegate) {
            mDelegate.stopSync();
        }
        mLastSyncTime = System.currentTimeMillis();
        //埋点
        UploadInfoRequest.uploadInfo(UploadInfoBuilder.sync(true));
        SyncDataCallBack.onSyncProgress(100);
        SyncDataCallBack.onSyncStop();
        if (isFirst) {
            final Application application = HBManager.getInstance().getApplication();
            if (AppLocalData.getInstance().isAutoLocationEnable() && isLocationPermissionEnable(application)) {
                LocationUtil.getInstance().startOnceLocation();
            } else {
                City city = DataManager.getCity();
                if (null != city) {
                    WeatherUpdateService.startUpdateWeather(application, city, true);
                }
            }
        } else {
            Weather weather = DataManager.getWeather();
            if (null != weather) {
                HBManager.getInstance().setWeather(weather);
            }
        }
        //上传GoogleFit
        uploadToGoogleFit();
    }

    /**
     * Sets isFirst to false for the rest of the instance's life, so later completions only push
     * stored weather.
     */
    public void clear() {
        isFirst = false;
    }

    /**
     * 上传数据至Google Fit
     */
    private void uploadToGoogleFit() {
        // Initialised on every upload; nothing runs unless Google Fit OAuth permissions are
        // already approved.
        GoogleFitClient.getInstance().init(HBManager.getInstance().getApplication());
        if (!GoogleFitClient.getInstance().oAuthPermissionsApproved()) {
            return;
        }
        // Database reads and uploads run on a pool thread, so the completion path returns before
        // any upload happens.
        GlobalThreadPools.getInstance().execute(() -> {
            // Today's start in seconds: the sleep code multiplies it by 1000 for Calendar, and the
            // step and heart-rate slots add seconds to it.
            long dayTime = TimeUtil.getTodayTimestamp();
            //查询当天日期
            StepEntity stepEntity = DbHelper.from(StepImpl.class).queryByTime(dayTime);
            SleepDataManager sleepDataManager = DataManagerHelper.from(SleepDataManager.class);
            // Only the first entry of day offset 0 is uploaded; an empty list leaves sleepBean
            // null and skips the sleep upload.
            List<SleepBean> sleepItems = sleepDataManager.getDayData(0);//睡眠只上传当日的
            SleepBean sleepBean = null;
            if (!sleepItems.isEmpty()) {
                sleepBean = sleepItems.get(0);
            }
            HeartRate24HourEntity heartRate24HourEntity = DbHelper.from(HeartRate24HourImpl.class).queryByTime(dayTime);
            //步数上传，根据记录的每小时上传相关数据,且只上传当前日期的数据
            if (null != stepEntity) {
                String stepDetails = stepEntity.getDetails();
                // Expects a bracketed list such as "[0,200,0]", which becomes "0,200,0". Each
                // entry must be a plain integer, since Integer.parseInt rejects spaces or other
                // text.
                stepDetails = stepDetails.substring(1, stepDetails.length() - 1);//去掉前后两个括号
                String[] steps = stepDetails.split(",");
                int length = steps.length;
                Integer halfHourStep;
                // Entry i is the hour slot starting i*3600 seconds after dayTime. For example,
                // index 7 with 200 steps uploads 200 for dayTime+25200 to dayTime+28800.
                for (int i = 0; i < length; i++) {
                    halfHourStep = Integer.parseInt(steps[i]);
                    // Empty slots are skipped, so only slots with steps become Google Fit entries.
                    if (halfHourStep > 0) {
                        //计算具体的开始时间
                        long startTime = dayTime + i * 60 * 60;
                        long endTime = startTime + 60 * 60;
                        GoogleFitClient.getInstance().uploadStepData(new GoogleFitStepData(startTime, endTime, halfHourStep));
                    }
                }
            }
            //睡眠上传
            if (null != sleepBean) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(TimeUtil.getTodayTimestamp() * 1000L);
                // The start is a minute offset from today's midnight; a start later than the end
                // lies on the day before, so 1320 before an end of 420 becomes 22:00 yesterday.
                calendar.set(Calendar.MINUTE, sleepBean.getStartTime() - (sleepBean.getStartTime() > sleepBean.getEndTime() ? 24 * 60 : 0));
                // Sleep times are in milliseconds from Calendar, while the step and heart-rate
                // slots are sent in seconds.
                long startTime = calendar.getTimeInMillis();
                List<GoogleFitSleepChildData> childDataList = new ArrayList<>();
                List<SleepBean.SleepItem> items = sleepBean.getSleepItems();
                // Each sleep item becomes one child entry of its status and total, in list order.
                for (SleepBean.SleepItem item : items) {
                    childDataList.add(new GoogleFitSleepChildData(item.getStatus(), item.getTotal()));
                }
                // The end is also an offset from today's midnight, not from the start time.
                calendar.setTimeInMillis(TimeUtil.getTodayTimestamp() * 1000L);
                calendar.set(Calendar.MINUTE, sleepBean.getEndTime());
                // With an end of 420 minutes, this is 07:00 today, and Calendar normalises minute
                // values over 59.
                long endTime = calendar.getTimeInMillis();
                GoogleFitSleepData googleFitSleepData = new GoogleFitSleepData(startTime, endTime, childDataList);
                GoogleFitClient.getInstance().uploadSleepData(googleFitSleepData);
            }

            //心率上传
            //心率详情以五分钟为单位
            if (null != heartRate24HourEntity) {
                // Same bracketed-list format as the step details; each entry is a five-minute
                // slot.
                String heartRateDetails = heartRate24HourEntity.getDetails();
                heartRateDetails = heartRateDetails.substring(1, heartRateDetails.length() - 1);//去掉前后两个括号
                String[] heartRates = heartRateDetails.split(",");
                int length = heartRates.length;
                Integer heartRate;
                for (int i = 0; i < length; i++) {
                    heartRate = Integer.parseInt(heartRates[i]);
                    if (heartRate > 0) {
                        //计算具体的开始时间
                        long startTime = dayTime + i * 5 * 60;
                        long endTime = startTime + 5 * 60;
                        GoogleFitClient.getInstance().uploadHrData(new GoogleFitHrData(startTime, endTime, heartRate));
                    }
                }
            }
        });
    }

    /**
     * 保存步数数据
     *
     * @param step      步数
     * @param realDis   实际距离
     * @param distance  Km距离
     * @param distanceM 英里距离
     * @param calories  Kcal卡路里
     * @param timestamp 时间戳
     * @param details   详情 [0,0,0,0,0,0,0,200,200,200,0]
     */
    public void saveStepData(int step, int realDis, float distance, float distanceM, int calories, long timestamp,
            String details) {
        // Logs every value except realDis before saving.
        LogUtil.d("保存步数数据: step:" + step + " distance:" + distance + " distanceMi:" + distanceM
                + " calories:" + calories + " timeStamp:" + timestamp + " details:" + details);
        StepEntity stepEntity = new StepEntity();
        stepEntity.setSteps(step);
        stepEntity.setDistance(distance);
        stepEntity.setDistanceMi(distanceM);
        stepEntity.setCalories(calories);
        stepEntity.setRealDistance(realDis);
        stepEntity.setTimeStamp(timestamp);
        // An empty or null details string leaves the entity's details unset instead of storing it.
        if (!TextUtils.isEmpty(details)) {
            stepEntity.setDetails(details);
        }
        DbHelper.from(StepImpl.class).update(stepEntity);
    }

    /**
     * 保存睡眠数据
     *
     * @param total     总时长
     * @param deep      深睡时长
     * @param light     浅睡时长
     * @param awake     清醒时长
     * @param timestamp 时间戳
     * @param details   详情
     */
    public void saveSleepData(int total, int deep, int light, int awake, long timestamp, String details) {
        // Unlike saveStepData, details is stored as passed, even when empty.
        SleepEntity sleepEntity = new SleepEntity();
        sleepEntity.setTotal(total);
        sleepEntity.setDeep(deep);
        sleepEntity.setLight(light);
        sleepEntity.setAwake(awake);
        sleepEntity.setTimeStamp(timestamp);
        sleepEntity.setDetails(details);
        DbHelper.from(SleepImpl.class).update(sleepEntity);
    }


    /**
     * 保存心率数据
     *
     * @param avg       平均心跳
     * @param max       最大心跳
     * @param min       最小心跳
     * @param timestamp 时间戳 （测试时间）
     * @param details   详情（当天的所有数据）
     */
    public void saveHRData(int avg, int max, int min, long timestamp, String details) {
        // Readings with an average below 30 or of 255 and above are dropped without saving; max
        // and min are not checked. For example, avg 0 is skipped and avg 72 is saved.
        if (avg < 30 || avg >= 255) {
            return;
        }
        HeartRateEntity heartRateEntity = new HeartRateEntity();
        heartRateEntity.setAvg(avg);
        heartRateEntity.setMax(max);
        heartRateEntity.setMin(min);
        heartRateEntity.setTimeStamp(timestamp);
        heartRateEntity.setDetails(details);
        DbHelper.from(HeartRateImpl.class).update(heartRateEntity);
    }

    public void save24HourHRData(int avg, int max, int min, long timestamp, String details) {
        // Same average range as saveHRData, for the 24-hour record that the Google Fit upload
        // later reads for today's slots.
        if (avg < 30 || avg >= 255) {
            return;
        }

        HeartRate24HourEntity heartRate24HourEntity = new HeartRate24HourEntity();
        heartRate24HourEntity.setAvg(avg);
        heartRate24HourEntity.setMax(max);
        heartRate24HourEntity.setMin(min);
        heartRate24HourEntity.setTimeStamp(timestamp);
        heartRate24HourEntity.setDetails(details);
        DbHelper.from(HeartRate24HourImpl.class).update(heartRate24HourEntity);
    }

    /**
     * 保存血压数据
     *
     * @param sbp       收缩压
     * @param dbp       舒张压
     * @param timestamp 时间戳
     * @param details   详情（当天的所有数据）
     */
    public void saveBpData(int sbp, int dbp, long timestamp, String details) {
        // Systolic and diastolic values are stored without range checks, unlike the heart-rate
        // saves.
        BloodPressureEntity bpEntity = new BloodPressureEntity();
        bpEntity.setSbp(sbp);
        bpEntity.setDbp(dbp);
        bpEntity.setTimeStamp(timestamp);
        bpEntity.setDetails(details);
        DbHelper.from(BloodPressureImpl.class).update(bpEntity);
    }

    /**
     * 保存血氧数据
     *
     * @param value     平均测量值
     * @param timestamp 时间戳
     * @param details   详情（当天的所有数据）
     */
    public void saveBoData(int value, long timestamp, String details) {
        // Stores one value and its details with no validation; details is stored as passed.
        BloodOxygenEntity boEntity = new BloodOxygenEntity();
        boEntity.setValue(value);
        boEntity.setTimeStamp(timestamp);
        boEntity.setDetails(details);
        DbHelper.from(BloodOxygenImpl.class).update(boEntity);
    }

    /**
     * 保存心电数据
     *
     * @param value     平均测量值
     * @param timestamp 时间戳
     * @param details   详情（当天的所有数据）
     */
    public void saveEcgData(int value, long timestamp, String details) {
        // Same shape as saveBoData, written through the ECG table helper.
        EcgEntity ecgEntity = new EcgEntity();
        ecgEntity.setValue(value);
        ecgEntity.setTimeStamp(timestamp);
        ecgEntity.setDetails(details);
        DbHelper.from(EcgImpl.class).update(ecgEntity);
    }

    /**
     * 保存压力数据
     *
     * @param value     平均测量值
     * @param timestamp 时间戳
     * @param details   详情（当天的所有数据）
     */
    public void savePressureData(int value, long timestamp, String details) {
        // Same shape as saveBoData, written through the pressure table helper.
        PressureEntity pressureEntity = new PressureEntity();
        pressureEntity.setValue(value);
        pressureEntity.setTimeStamp(timestamp);
        pressureEntity.setDetails(details);
        DbHelper.from(PressureImpl.class).update(pressureEntity);
    }

    /**
     * 保存血糖数据
     *
     * @param value     平均测量值
     * @param timestamp 时间戳
     * @param details   详情（当天的所有数据）
     */
    public void saveBloodSugarData(float value, long timestamp, String details) {
        // The value is a float here, unlike the int values of the oxygen, ECG and pressure saves.
        BloodSugarEntity bsEntity = new BloodSugarEntity();
        bsEntity.setValue(value);
        bsEntity.setTimeStamp(timestamp);
        bsEntity.setDetails(details);
        DbHelper.from(BloodSugarImpl.class).update(bsEntity);
    }

    /**
     * 保存体温数据
     *
     * @param value     平均测量值
     * @param timestamp 时间戳
     * @param details   详情（当天的所有数据）
     */
    public void saveBodyTemperature(float value, long timestamp, String details) {
        // Float value, stored like saveBloodSugarData but through the body-temperature helper.
        BodyTemperatureEntity btEntity = new BodyTemperatureEntity();
        btEntity.setValue(value);
        btEntity.setTimeStamp(timestamp);
        btEntity.setDetails(details);
        DbHelper.from(BodyTemperatureImpl.class).update(btEntity);
    }

    public String getLastSyncTime() {
        // Before any sync has finished in this instance, an empty string is returned rather than a
        // formatted time.
        if (0 == mLastSyncTime) {
            return "";
        }
        // mLastSyncTime is in milliseconds and is divided by 1000 to get seconds, the same unit as
        // the getTodayTimestamp values this file works with, before formatting.
        return TimeUtil.formatTime(mLastSyncTime / 1000, "yyyy-MM-dd HH:mm");
    }
}
