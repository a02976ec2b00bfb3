/*
 * Startup task that runs file-system setup and a chain of singleton initializations on a new
 * thread. It then reports finish or failure on the main thread. Any exception in the chain becomes
 * false through onErrorReturn, which leads to onWorkerFailed rather than a crash.
 * createAppCacheFile stores the external and system cache paths into AppConstant statics before
 * creating subfolders, and it runs first in the chain. debugAddData, in debug builds, fills each
 * health table with time-shifted copies of its most recent record.
 */
package com.valneza.steren.launcher.task.impl;

import android.app.Application;
import android.os.Build;
import android.os.Environment;

import com.valneza.steren.constant.AppConstant;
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
import com.valneza.steren.db.greendao.impls.BloodOxygenImpl;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.db.greendao.impls.BloodSugarImpl;
import com.valneza.steren.db.greendao.impls.BodyTemperatureImpl;
import com.valneza.steren.db.greendao.impls.EcgImpl;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.db.greendao.impls.HeartRateImpl;
import com.valneza.steren.db.greendao.impls.PressureImpl;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.launcher.task.base.BaseTask;
import com.valneza.steren.manager.RingtoneManager;
import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.sdk.manager.ANTFunctionManager;
import com.valneza.steren.util.BuildModelUtil;
import com.valneza.steren.util.CrashHandler;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.SpeechUtils;
import com.valneza.steren.util.Utils;
import com.valneza.steren.util.map.LocationUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ThreadTask extends BaseTask {

    @Override
    public void doWork(Application app) {
        super.doWork(app);
        // 放到子线程中初始化
        Observable.create((ObservableEmitter<Boolean> rxJavaOnSubscribe) -> {
            // Runs first so the AppConstant cache paths are set before the other initializers run.
            createAppCacheFile(app);
            //友盟第三方初始化动作
            initUmen(app);
            // 初始化本地化偏好config
            AppLocalData.getInstance().init(app);
            //铃声初始化
            RingtoneManager.getInstance().init(app);
            //定位初始化
            LocationUtil.getInstance().init(app);
            //本地crash初始化
            CrashHandler.getInstance().init(app);
            //初始化日志输入监听类
            LogMonitor.init(app);
            //初始化语音合成
            SpeechUtils.getInstance(app);
            //初始化ant
            ANTFunctionManager.getInstance().init(app);
            //初始化数据库
            DbHelper.getInstance().init(app);
            // Emits a single true; the emitter never calls onComplete, and the subscriber reacts
            // only to this value.
            rxJavaOnSubscribe.onNext(true);
        }).onErrorReturn(throwable -> {
            // Turns any error into false, so the subscriber reports failure instead of the error
            // reaching the global Rx handler.
            throwable.printStackTrace();
            logger.e(Utils.printThrowable(throwable));
            return false;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Runs on the main thread because of observeOn, so both callbacks are
                    // delivered there.
                    if (result) {
                        mCallback.onWorkerFinish(this);
                    } else {
                        mCallback.onWorkerFailed(this);
                    }
                });
    }

    /**
     * Does nothing outside debug builds. For each health table it reads the most recent record and
     * writes copies through update, each with an earlier numeric timestamp. Sleep, 24-hour heart
     * rate and blood pressure use day steps with 3,999 copies. The other six tables use hour steps
     * with 19,999 copies. A table with no record is skipped. Only the numeric timestamp changes;
     * timeStampStr and all values are copied unchanged.
     */
    private void debugAddData() {
        if (!BuildModelUtil.isDebug()) return;


        SleepEntity sleepEntity = DbHelper.from(SleepImpl.class)
                .getRecently();
        if (sleepEntity != null) {
            // i runs from 1 to 3,999, so no copy reuses the original timestamp. The last copy is
            // 86,400 × 3,999 = 345,513,600 earlier.
            for (int i = 1; i < 4000; i++) {
                SleepEntity newSleepEntity = new SleepEntity();
                newSleepEntity.setAwake(sleepEntity.getAwake());
                newSleepEntity.setDeep(sleepEntity.getDeep());
                newSleepEntity.setDetails(sleepEntity.getDetails());
                newSleepEntity.setLight(sleepEntity.getLight());
                newSleepEntity.setTotal(sleepEntity.getTotal());
                newSleepEntity.setTimeStampStr(sleepEntity.getTimeStampStr());
                // Each copy is shifted back by i days, e.g. i = 2 subtracts 172,800.
                newSleepEntity.setTimeStamp(getDelayTimeStamp(sleepEntity.getTimeStamp(), i));
                newSleepEntity.setUserId(sleepEntity.getUserId());

                // The same helper entity class is looked up again on every iteration.
                DbHelper.from(SleepImpl.class)
                        .update(newSleepEntity);
            }
        }

        HeartRate24HourEntity heartRate24HourEntity = DbHelper.from(HeartRate24HourImpl.class)
                .getRecently();
        if (heartRate24HourEntity != null) {
            for (int i = 1; i < 4000; i++) {
                HeartRate24HourEntity newHeartRate24HourEntity = new HeartRate24HourEntity();

                newHeartRate24HourEntity.setDetails(heartRate24HourEntity.getDetails());
                newHeartRate24HourEntity.setAvg(heartRate24HourEntity.getAvg());
                newHeartRate24HourEntity.setMax(heartRate24HourEntity.getMax());
                newHeartRate24HourEntity.setMin(heartRate24HourEntity.getMin());
                newHeartRate24HourEntity.setTimeStampStr(heartRate24HourEntity.getTimeStampStr());
                newHeartRate24HourEntity.setTimeStamp(getDelayTimeStamp(heartRate24HourEntity.getTimeStamp(), i));
                newHeartRate24HourEntity.setUserId(heartRate24HourEntity.getUserId());


                DbHelper.from(HeartRate24HourImpl.class)
                        .update(newHeartRate24HourEntity);
            }
        }

        BloodPressureEntity bloodPressureEntity = DbHelper.from(BloodPressureImpl.class)
                .getRecently();
        if (bloodPressureEntity != null) {
            for (int i = 1; i < 4000; i++) {
                BloodPressureEntity newBloodPressureEntity = new BloodPressureEntity();
                newBloodPressureEntity.setDetails(bloodPressureEntity.getDetails());
                newBloodPressureEntity.setDbp(bloodPressureEntity.getDbp());
                newBloodPressureEntity.setTimeStampStr(bloodPressureEntity.getTimeStampStr());
                newBloodPressureEntity.setTimeStamp(getDelayTimeStamp(bloodPressureEntity.getTimeStamp(), i));
                newBloodPressureEntity.setSbp(bloodPressureEntity.getSbp());
                newBloodPressureEntity.setUserId(bloodPressureEntity.getUserId());

                DbHelper.from(BloodPressureImpl.class)
                        .update(newBloodPressureEntity);
            }
        }

        HeartRateEntity heartRateEntity = DbHelper.from(HeartRateImpl.class)
                .getRecently();


        if (heartRateEntity != null) {
            // Hourly step: i = 19,999 subtracts 3,600 × 19,999 = 71,996,400, still within int
            // range.
            for (int i = 1; i < 20000; i++) {
                HeartRateEntity newHeartRateEntity = new HeartRateEntity();
                newHeartRateEntity.setDetails(heartRateEntity.getDetails());
                newHeartRateEntity.setTimeStampStr(heartRateEntity.getTimeStampStr());
                newHeartRateEntity.setTimeStamp(getDelayTimeStampHour(heartRateEntity.getTimeStamp(), i));
                newHeartRateEntity.setUserId(heartRateEntity.getUserId());
                newHeartRateEntity.setAvg(heartRateEntity.getAvg());
                newHeartRateEntity.setMax(heartRateEntity.getMax());
                newHeartRateEntity.setMin(heartRateEntity.getMin());
                DbHelper.from(HeartRateImpl.class)
                        .update(newHeartRateEntity);
            }
        }


        BloodOxygenEntity bloodOxygenEntity = DbHelper.from(BloodOxygenImpl.class)
                .getRecently();
        if (bloodOxygenEntity != null) {
            for (int i = 1; i < 20000; i++) {
                BloodOxygenEntity newBloodOxygenEntity = new BloodOxygenEntity();
                newBloodOxygenEntity.setDetails(bloodOxygenEntity.getDetails());
                newBloodOxygenEntity.setTimeStampStr(bloodOxygenEntity.getTimeStampStr());
                newBloodOxygenEntity.setTimeStamp(getDelayTimeStampHour(bloodOxygenEntity.getTimeStamp(), i));
                newBloodOxygenEntity.setUserId(bloodOxygenEntity.getUserId());
                newBloodOxygenEntity.setValue(bloodOxygenEntity.getValue());
                DbHelper.from(BloodOxygenImpl.class)
                        .update(newBloodOxygenEntity);
            }
        }


        EcgEntity ecgEntity = DbHelper.from(EcgImpl.class)
                .getRecently();

        if (ecgEntity != null) {
            for (int i = 1; i < 20000; i++) {
                EcgEntity newEcgEntity = new EcgEntity();
                newEcgEntity.setDetails(ecgEntity.getDetails());
                newEcgEntity.setTimeStampStr(ecgEntity.getTimeStampStr());
                newEcgEntity.setTimeStamp(getDelayTimeStampHour(ecgEntity.getTimeStamp(), i));
                newEcgEntity.setUserId(ecgEntity.getUserId());
                newEcgEntity.setValue(ecgEntity.getValue());
                DbHelper.from(EcgImpl.class)
                        .update(newEcgEntity);
            }
        }


        PressureEntity pressureEntity = DbHelper.from(PressureImpl.class)
                .getRecently();

        if (pressureEntity != null) {
            for (int i = 1; i < 20000; i++) {
                PressureEntity newPressureEntity = new PressureEntity();
                newPressureEntity.setDetails(pressureEntity.getDetails());
                newPressureEntity.setTimeStampStr(pressureEntity.getTimeStampStr());
                newPressureEntity.setTimeStamp(getDelayTimeStampHour(pressureEntity.getTimeStamp(), i));
                newPressureEntity.setUserId(pressureEntity.getUserId());
                newPressureEntity.setValue(pressureEntity.getValue());

                DbHelper.from(PressureImpl.class)
                        .update(newPressureEntity);
            }
        }


        BloodSugarEntity bloodSugarEntity = DbHelper.from(BloodSugarImpl.class)
                .getRecently();

        if (bloodSugarEntity != null) {
            for (int i = 1; i < 20000; i++) {
                BloodSugarEntity newBloodSugarEntity = new BloodSugarEntity();
                newBloodSugarEntity.setDetails(bloodSugarEntity.getDetails());
                newBloodSugarEntity.setTimeStampStr(bloodSugarEntity.getTimeStampStr());
                newBloodSugarEntity.setTimeStamp(getDelayTimeStampHour(bloodSugarEntity.getTimeStamp(), i));
                newBloodSugarEntity.setUserId(bloodSugarEntity.getUserId());
                newBloodSugarEntity.setValue(bloodSugarEntity.getValue());

                DbHelper.from(BloodSugarImpl.class)
                        .update(newBloodSugarEntity);
            }
        }


        BodyTemperatureEntity bodyTemperatureEntity = DbHelper.from(BodyTemperatureImpl.class)
                .getRecently();
        if (bodyTemperatureEntity != null) {
            for (int i = 1; i < 20000; i++) {
                BodyTemperatureEntity newBodyTemperatureEntity = new BodyTemperatureEntity();
                newBodyTemperatureEntity.setDetails(bodyTemperatureEntity.getDetails());
                newBodyTemperatureEntity.setTimeStampStr(bodyTemperatureEntity.getTimeStampStr());
                newBodyTemperatureEntity.setTimeStamp(getDelayTimeStampHour(bodyTemperatureEntity.getTimeStamp(), i));
                newBodyTemperatureEntity.setUserId(bodyTemperatureEntity.getUserId());
                newBodyTemperatureEntity.setValue(bodyTemperatureEntity.getValue());

                DbHelper.from(BodyTemperatureImpl.class)
                        .update(newBodyTemperatureEntity);
            }
        }


    }

    /**
     * Sets APP_CACHE_DIR to external storage/Android/data/<package>/cache. It falls back to
     * getExternalCacheDir only when that folder is missing and mkdirs fails. If the fallback is
     * null, the first path is stored anyway. It then stores the system cache path and creates the
     * temp picture, cloud OTA, log, firmware, font and image folders from AppConstant getters.
     */
    private void createAppCacheFile(Application application) {
        String cacheDirPath = Environment.getExternalStorageDirectory()
                + File.separator
                + "Android/data"
                + File.separator
                + application.getPackageName()
                + File.separator
                + "cache";

        File cacheFile = new File(cacheDirPath);
        //如果外部存储SD卡不可用,用app独享缓存目录代替
        if (!cacheFile.exists() && !cacheFile.mkdirs()) {
            cacheFile = application.getExternalCacheDir();
            if (cacheFile != null) {
                cacheDirPath = cacheFile.getAbsolutePath();
            }
        }
        AppConstant.APP_CACHE_DIR = cacheDirPath;

        // 初始化系统缓存目录
        File systemCacheDir = null;
        // getDataDir exists only from API 24. There, dataDir/cache is used if it exists, else
        // getCacheDir. Below API 24 getCacheDir is used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = application.getDataDir();
            systemCacheDir = new File(file, "cache");
            if (!systemCacheDir.exists()) {
                systemCacheDir = application.getCacheDir();
            }
        } else {
            systemCacheDir = application.getCacheDir();
        }
        // If no directory was found, APP_SYSTEM_CACHE_DIR keeps whatever value it held before.
        if (systemCacheDir != null) {
            AppConstant.APP_SYSTEM_CACHE_DIR = systemCacheDir.getAbsolutePath();
        }

        LogUtil.d("创建缓存目录:" + cacheDirPath);
        LogUtil.d("创建系统缓存目录:" + AppConstant.APP_SYSTEM_CACHE_DIR);

        //临时图片文件夹
        String tempPicFile = AppConstant.getTempPicFile();
        // Created only after both cache paths are stored in AppConstant.
        makeFile(tempPicFile);

        //cloudOTA文件夹
        String cloundBinFile = AppConstant.getCloudBinFile();
        makeFile(cloundBinFile);

        checkAndMakeDir();

    }

    /**
     * 初始化文件夹
     */
    private void checkAndMakeDir() {
        //日志报错指定路径
        String directory = AppConstant.getLogFile();
        // makeFile uses mkdir, which creates only the last path level, so each folder's parent
        // must already exist.
        makeFile(directory);
        //创建固件目录
        String firmwareFile = AppConstant.getFirmwareBinFile();
        makeFile(firmwareFile);
        //创建字体目录
        String fontFile = AppConstant.getFontBinFile();
        makeFile(fontFile);
        //创建图片目录
        String imageFile = AppConstant.getImageBinFile();
        makeFile(imageFile);

    }

    /**
     * Calls mkdir whenever the path is not an existing directory. The boolean result is not
     * checked, so a path that cannot be created is left as is without any error.
     */
    private void makeFile(File tempPicFile) {
        if (!tempPicFile.isDirectory() || !tempPicFile.exists()) {
            tempPicFile.mkdir();
        }

    }

    /**
     * String overload that wraps the path in a File and delegates to the overload above.
     */
    private void makeFile(String tempPicFile) {
        makeFile(new File(tempPicFile));
    }

    /**
     * Subtracts 86,400 per day, computed in int before widening to long; day = 3 gives timeStamp −
     * 259,200.
     */
    private long getDelayTimeStamp(long timeStamp, int day) {
        return timeStamp - 60 * 60 * 24 * day;
    }

    /**
     * Subtracts 3,600 per step, computed in int before widening; num = 5 gives timeStamp − 18,000.
     */
    private long getDelayTimeStampHour(long timeStamp, int num) {
        return timeStamp - 60 * 60 * num;
    }


    private void initUmen(Application app) {

    }

}
