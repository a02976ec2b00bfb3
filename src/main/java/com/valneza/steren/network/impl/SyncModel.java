/*
 * Keeps the local health tables (steps, sleep, all-day heart rate, blood pressure, blood oxygen,
 * blood sugar, ECG, pressure and temperature) in step with the server in both directions. get
 * reads nine per-type timestamps saved as JSON on the first user row and sends them with the
 * server request. It passes each returned record to its table's update, then saves the response's
 * timestamps on a user row for the next call. update first fetches the server's timestamps, then
 * collects local records from each of them to the end of today. It converts those records with the
 * matching parser and posts them as one JSON body.
 */
package com.valneza.steren.network.impl;

import android.text.TextUtils;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.BloodOxygenEntity;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.greendao.entity.BloodSugarEntity;
import com.valneza.steren.db.greendao.entity.BodyTemperatureEntity;
import com.valneza.steren.db.greendao.entity.EcgEntity;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.entity.PressureEntity;
import com.valneza.steren.db.greendao.entity.SleepEntity;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.entity.UserEntity;
import com.valneza.steren.db.greendao.impls.BloodOxygenImpl;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.db.greendao.impls.BloodSugarImpl;
import com.valneza.steren.db.greendao.impls.BodyTemperatureImpl;
import com.valneza.steren.db.greendao.impls.EcgImpl;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.db.greendao.impls.PressureImpl;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.db.greendao.impls.UserImpl;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.network.bean.TimeStampParam;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.inter.ISyncModel;
import com.valneza.steren.network.parser.AllDayHRParser;
import com.valneza.steren.network.parser.BloodPressureParser;
import com.valneza.steren.network.parser.BloodSugarParser;
import com.valneza.steren.network.parser.BoParser;
import com.valneza.steren.network.parser.BodyTemperatureParser;
import com.valneza.steren.network.parser.EcgParser;
import com.valneza.steren.network.parser.ParserFactory;
import com.valneza.steren.network.parser.PressureParser;
import com.valneza.steren.network.parser.SleepParser;
import com.valneza.steren.network.parser.StepParser;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.resp.RespSync;
import com.valneza.steren.network.service.SyncService;
import com.valneza.steren.util.GsonUtils;

import java.util.Calendar;
import java.util.List;

import okhttp3.RequestBody;

/**
 * mImpl comes from BaseModel, whose constructor is given SyncService.class here; every method
 * below builds its call on mImpl and hands it to a PipLine.
 */
public class SyncModel extends BaseModel<SyncService> implements ISyncModel {

    public SyncModel() {
        super(SyncService.class);
    }

    /**
     * 获取数据
     */
    @Override
    public void get(SingleRespCallBack<Boolean> callBack) {
        // Only the first user row is read, with no filter on the current user id, so whatever
        // getFirst returns decides where the download starts.
        UserEntity entity = DbHelper.from(UserImpl.class).getFirst();

        // All nine start at zero, so with no user row or with empty JSON, each data type is
        // requested from timestamp 0.
        long stepTimeStamp = 0, sleepTimeStamp = 0, heartRateTimeStamp = 0,
                bloodPressureTimeStamp = 0, boTimeStamp = 0, bloodSugarTimeStamp = 0,
                ecgTimeStamp = 0, pressureTimeStamp = 0, tempTimeStamp = 0;

        if (entity != null && !TextUtils.isEmpty(entity.getJson())) {
            // The stored JSON is the one written by updateLocalData from respSync.getTimeStamp(),
            // parsed here back into a single TimeStampParam.
            TimeStampParam t = GsonUtils.parserJsonToArrayBean(entity.getJson(), TimeStampParam.class);
            stepTimeStamp = t.getStepTimeStamp();
            sleepTimeStamp = t.getSleepTimeStamp();
            heartRateTimeStamp = t.getHeartRateTimeStamp();
            bloodPressureTimeStamp = t.getBloodPressureTimeStamp();
            boTimeStamp = t.getBloodOxygenTimeStamp();
            bloodSugarTimeStamp = t.getBloodSugarTimeStamp();
            ecgTimeStamp = t.getEcgTimeStamp();
            pressureTimeStamp = t.getPressureTimeStamp();
            tempTimeStamp = t.getTemperatureTimeStamp();
        }

        // The nine timestamps are passed in a fixed order matching the service's get parameters;
        // swapping two would ask the server for one type using another type's timestamp.
        new PipLine<RespSync>()
                .request(mImpl.get(stepTimeStamp, sleepTimeStamp,
                        heartRateTimeStamp, bloodPressureTimeStamp,
                        boTimeStamp, bloodSugarTimeStamp, ecgTimeStamp,
                        pressureTimeStamp, tempTimeStamp),
                        new SingleRespCallBack<RespSync>() {

                            @Override
                            public void onSuccess(RespSync respSync) {

                                // A null response returns here without calling callBack, so the
                                // caller then gets neither success nor failure.
                                if (respSync == null)
                                    return;

                                //更新本地数据
                                updateLocalData(respSync);

                                // callBack may be null; success is reported as true only after
                                // updateLocalData has run without throwing.
                                if (callBack != null) {
                                    callBack.onSuccess(true);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // The failure code and message are passed on unchanged.
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }

                        });

    }

    /**
     * Each of the nine types is handled the same way: its parser's convert turns the server list
     * into entities, and each entity goes to that table's update one by one. The timestamps are
     * saved last. If any earlier step throws, the old timestamps stay stored, and the next get
     * starts again from them.
     */
    private void updateLocalData(RespSync respSync) {

        // An empty converted list writes nothing for that type and moves on to the next.
        List<StepEntity> stepEntities = ParserFactory.from(StepParser.class)
                .convert(respSync.getStepData());

        for (StepEntity stepEntity : stepEntities) {
            DbHelper.from(StepImpl.class).update(stepEntity);
        }

        List<SleepEntity> sleepEntities = ParserFactory.from(SleepParser.class)
                .convert(respSync.getSleepData());

        for (SleepEntity sleepEntity : sleepEntities) {
            DbHelper.from(SleepImpl.class).update(sleepEntity);
        }

        List<HeartRate24HourEntity> heartRateEntities = ParserFactory.from(AllDayHRParser.class)
                .convert(respSync.getHeartRateData());

        for (HeartRate24HourEntity heartRateEntity : heartRateEntities) {
            DbHelper.from(HeartRate24HourImpl.class).update(heartRateEntity);
        }

        List<BloodPressureEntity> bloodPressureEntities = ParserFactory
                .from(BloodPressureParser.class)
                .convert(respSync.getBloodPressureData());

        for (BloodPressureEntity bp : bloodPressureEntities) {
            DbHelper.from(BloodPressureImpl.class).update(bp);
        }

        List<BloodOxygenEntity> boEntities = ParserFactory.from(BoParser.class)
                .convert(respSync.getBloodOxygenData());

        for (BloodOxygenEntity bo : boEntities) {
            DbHelper.from(BloodOxygenImpl.class).update(bo);
        }

        List<BloodSugarEntity> bsEntities = ParserFactory.from(BloodSugarParser.class)
                .convert(respSync.getBloodSugarData());

        for (BloodSugarEntity bs : bsEntities) {
            DbHelper.from(BloodSugarImpl.class).update(bs);
        }

        List<PressureEntity> pressureEntities = ParserFactory.from(PressureParser.class)
                .convert(respSync.getPressureData());

        for (PressureEntity pressureEntity : pressureEntities) {
            DbHelper.from(PressureImpl.class).update(pressureEntity);
        }

        List<EcgEntity> ecgEntities = ParserFactory.from(EcgParser.class)
                .convert(respSync.getEcgData());

        for (EcgEntity ecgEntity : ecgEntities) {
            DbHelper.from(EcgImpl.class).update(ecgEntity);
        }

        List<BodyTemperatureEntity> btEntities = ParserFactory
                .from(BodyTemperatureParser.class)
                .convert(respSync.getTemperatureData());

        for (BodyTemperatureEntity bt : btEntities) {
            DbHelper.from(BodyTemperatureImpl.class).update(bt);
        }

        // A fresh UserEntity is built from the current user id rather than the row read in get.
        // Its JSON becomes the starting point for the next get.
        UserEntity userEntity = new UserEntity();
        userEntity.setUserId(AppLocalData.getInstance().getUserId());
        userEntity.setJson(GsonUtils.toJsonString(respSync.getTimeStamp()));
        DbHelper.from(UserImpl.class).update(userEntity);

    }

    /**
     * 获取服务器上当前用户数据中最新数据的时间戳
     */
    @Override
    public void getTimeStamp(SingleRespCallBack<TimeStampParam> callBack) {

        // The caller's callback is passed straight through, so it receives the server's
        // TimeStampParam or the failure as-is.
        new PipLine<TimeStampParam>()
                .request(mImpl.getTimeStamp(), callBack);

    }

    /**
     * 上传数据到服务器
     */
    @Override
    public void update(SingleRespCallBack<Boolean> callBack) {

        // The upload waits for the server's latest timestamps, so only local records from those
        // points onward are sent rather than the whole table.
        getTimeStamp(new SingleRespCallBack<TimeStampParam>() {
            @Override
            public void onSuccess(TimeStampParam timeStampParam) {

                // getRespSync runs inside this callback, after the timestamps arrive, and its
                // result is serialized with Gson into the request body.
                RequestBody body = RequestManager.createRequestBody(GsonUtils.toJsonString(getRespSync(timeStampParam)));

                // The server's String reply is not inspected; any success is reported to the
                // caller as true.
                new PipLine<String>()
                        .request(mImpl.update(body), new SingleRespCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (callBack != null) {
                                    callBack.onSuccess(true);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });

            }

            @Override
            public void onFail(int code, String msg) {
                // If the timestamp request fails, its code and message go to the caller and no
                // upload is attempted.
                if (callBack != null) {
                    callBack.onFail(code, msg);
                }
            }
        });

    }

    /**
     * Builds the upload payload from the given per-type start timestamps. Each type is queried
     * separately from its own start up to the same end of today.
     */
    private RespSync getRespSync(TimeStampParam t) {

        long stepTimeStamp = t.getStepTimeStamp();
        long sleepTimeStamp = t.getSleepTimeStamp();
        long heartRateTimeStamp = t.getHeartRateTimeStamp();
        long bloodPressureTimeStamp = t.getBloodPressureTimeStamp();
        long boTimeStamp = t.getBloodOxygenTimeStamp();
        long bloodSugarTimeStamp = t.getBloodSugarTimeStamp();
        long ecgTimeStamp = t.getEcgTimeStamp();
        long pressureTimeStamp = t.getPressureTimeStamp();
        long tempTimeStamp = t.getTemperatureTimeStamp();

        // Calendar.getInstance() gives the current local time, and only hour, minute and second
        // are moved to 23:59:59. The milliseconds are left as they were but are removed by the
        // integer division below. For example, 86,399,456 ms becomes 86,399.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 59);
        // endTimeStamp is in seconds and shares a queryByTime call with the server-supplied start
        // timestamps.
        long endTimeStamp = instance.getTimeInMillis() / 1000;

        // Records dated later today are included because the upper bound is the end of the day,
        // not the current moment.
        List<StepEntity> stepEntities = DbHelper.from(StepImpl.class)
                .queryByTime(stepTimeStamp, endTimeStamp);

        List<SleepEntity> sleepEntities = DbHelper.from(SleepImpl.class)
                .queryByTime(sleepTimeStamp, endTimeStamp);

        List<HeartRate24HourEntity> heartRate24HourEntities =
                DbHelper.from(HeartRate24HourImpl.class)
                        .queryByTime(heartRateTimeStamp, endTimeStamp);

        List<BloodPressureEntity> bloodPressureEntities =
                DbHelper.from(BloodPressureImpl.class)
                        .queryByTime(bloodPressureTimeStamp, endTimeStamp);

        List<BloodOxygenEntity> boEntities = DbHelper.from(BloodOxygenImpl.class)
                .queryByTime(boTimeStamp, endTimeStamp);

        List<BodyTemperatureEntity> temperatureEntities =
                DbHelper.from(BodyTemperatureImpl.class)
                        .queryByTime(tempTimeStamp, endTimeStamp);

        List<PressureEntity> pressureEntities = DbHelper.from(PressureImpl.class)
                .queryByTime(pressureTimeStamp, endTimeStamp);

        List<EcgEntity> ecgEntities = DbHelper.from(EcgImpl.class)
                .queryByTime(ecgTimeStamp, endTimeStamp);

        List<BloodSugarEntity> bloodSugarEntities = DbHelper.from(BloodSugarImpl.class)
                .queryByTime(bloodSugarTimeStamp, endTimeStamp);

        // Each parser's from turns local entities back into the server's form, the reverse of the
        // convert used in updateLocalData. The same parser class serves each type in both
        // directions.
        RespSync respSync = new RespSync();
        respSync.setStepData(ParserFactory.from(StepParser.class)
                .from(stepEntities));
        respSync.setSleepData(ParserFactory.from(SleepParser.class)
                .from(sleepEntities));
        respSync.setHeartRateData(ParserFactory.from(AllDayHRParser.class)
                .from(heartRate24HourEntities));
        respSync.setBloodPressureData(ParserFactory.from(BloodPressureParser.class)
                .from(bloodPressureEntities));
        respSync.setBloodOxygenData(ParserFactory.from(BoParser.class)
                .from(boEntities));
        respSync.setTemperatureData(ParserFactory.from(BodyTemperatureParser.class)
                .from(temperatureEntities));
        respSync.setPressureData(ParserFactory.from(PressureParser.class)
                .from(pressureEntities));
        respSync.setEcgData(ParserFactory.from(EcgParser.class)
                .from(ecgEntities));
        respSync.setBloodSugarData(ParserFactory.from(BloodSugarParser.class)
                .from(bloodSugarEntities));
        return respSync;
    }
}
