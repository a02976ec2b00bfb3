/*
 * Static helpers that turn finished device sync records into stored values. Step, sleep and
 * 24-hour heart-rate records are reduced to totals plus a bracketed, comma-separated detail
 * string, then saved through SyncManager with a timestamp built from the day offset.
 * Blood-pressure and blood-oxygen readings keep their own record time. Sport sessions and their
 * GPS points are written through DbHelper. Metre distances are converted to kilometres and miles
 * truncated to one decimal, and step details can be encoded from an array to a string and decoded
 * back.
 */
package com.valneza.steren.sdk.manager.sync.data;

import android.text.TextUtils;

import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.bean.RealData;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.StepData;
import com.valneza.steren.convert.bean.BoData;
import com.valneza.steren.convert.bean.BpData;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.sdk.callback.RealDataCallBack;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthDataHandler {

    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(HealthDataHandler.class);


    /**
     * Truncates metres to tenths of a kilometre. distance / 100 is integer division, so the floor
     * changes nothing, and dividing by 10 gives the result. For 1234 m, 1234 / 100 = 12, which
     * becomes 1.2, is formatted as "1.2" and is parsed back to 1.2f.
     */
    public static float m2KmAnt(int distance) {
        double distanceJ = Math.floor(distance / 100);
        double distanceCal = distanceJ / 10;
        String format = StringUtil.format("%.1f", distanceCal);
        return Float.parseFloat(format);
    }

    /**
     * 将距离换算得到里程
     *
     * @param distance 设备返回的距离，单位：m
     * @return 返回里程
     */
    public static float m2Miles(int distance) {
        // Works in whole yards from m2Yds, builds tenths of a mile in one of two ways, and then
        // truncates the sum to one decimal.
        int yds = (int) m2Yds(distance);
        double i = 0;
        float miles;
        int jFlo = yds;
        // Below one mile, each 176 yards adds 0.1 and each further 18 yards adds 0.01. For 1000 m:
        // 1090 yd, 1090 / 176 = 6 gives 0.6, and 34 / 18 = 1 gives 0.01, so the sum is 0.61.
        if (jFlo < 1760) {
            int i1 = jFlo % 176 / 18;
            i += (float) ((jFlo / 176) / 10.0);
            i += i1 / 100.0;
        } else {
            // From one mile up, yards become tenths of a mile by truncation. 2000 m is 2180 yd,
            // 2180 / 1760 * 10 = 12.39, the cast gives 12, and the result is 1 + 0.2 = 1.2.
            int temJ = jFlo;
            temJ = (int) ((temJ / 1760.0) * 10);

            i += (temJ / 10);
            i += (temJ % 10) / 10.0;
        }
        miles = (float) i;
        // Flooring to tenths drops the hundredths added below one mile, so 0.61 becomes 0.6.
        double milesInt = Math.floor(miles * 10) / 10.0f;

        String format = StringUtil.format("%.1f", milesInt);
        return Float.parseFloat(format);
    }

    /**
     * 实时步数的回调
     */
    public static void onANTRealDataFinish(RealData realData) {

        logger.d("实时步数回调");
        if (realData != null) {
            int readStepData = realData.getStep();
            // Progress toward the step goal as a whole percentage, rounded down: 5000 steps
            // against a 10000 target gives 50.
            int targetStep = (int) ((realData.getStep() * 100) / DataManager.getTargetConfig().getStep());
            float readDistanceKm = m2KmAnt(realData.getDistance());
            float readDistanceMi = m2Miles(realData.getDistance());
            int readCalorieData = realData.getCalories();
            // Distance is sent in kilometres or miles depending on DataManager.isMetric(), and
            // every value is passed as a string.
            RealDataCallBack.onSyncStep(0, String.valueOf(readStepData),
                    String.valueOf(targetStep),
                    String.valueOf(DataManager.isMetric() ? readDistanceKm : readDistanceMi),
                    String.valueOf(readCalorieData),
                    TimeUtil.getFormatTime(0, "yyyy/MM/dd"));
        }
    }


    /**
     * 步数数据同步完成的监听回调
     *
     * @param day      和当前时间的天数差
     * @param stepData 步数数据
     */
    public static void onANTSyncStepFinish(int day, StepData stepData) {
        if (stepData != null) {
            int saveStepData = stepData.getStep();
            float distanceKm = m2KmAnt(stepData.getDistance());
            float distanceMi = m2Miles(stepData.getDistance());
            int calorieData = stepData.getCalories();
            // The saved timestamp comes from the day offset. The raw metre distance is saved
            // alongside both converted forms.
            long timeStamp = TimeUtil.getTimeStamp(day);
            String details = encryptionStepDetails(stepData.getDetails());
            logger.d("同步步数完成，步数 = " + saveStepData + ",距离 = " + distanceKm + ",距离distanceMi = " + distanceMi + ",卡路里 = " + calorieData);
            SyncManager.getInstance().saveStepData(saveStepData, stepData.getDistance(), distanceKm, distanceMi, calorieData, timeStamp, details);
        }
    }

    /**
     * 计算总步数
     */
    public static int getTotal(int[] detail) {
        int total = 0;
        for (int step : detail) {
            total += step;
        }
        return total;
    }

    /**
     * 将步数详情数组转换为字符串
     * 数组长度为 24 时逐个输出，否则每两个数值相加后输出
     */
    public static String encryptionStepDetails(int[] details) {
        if (details == null) {
            return "";
        }

        StringBuilder detailBuilder = new StringBuilder();
        detailBuilder.append("[");
        // Exactly 24 entries are written one value each. Any other length is summed in adjacent
        // pairs, so 48 entries become 24 and an odd last entry is dropped. For example, {1,2,3,4}
        // gives "[3,7]".
        if (details.length == 24) {
            for (int i = 0; i < details.length; i++) {
                detailBuilder.append(details[i]).append(",");
            }
        } else {
            for (int i = 0; i < details.length / 2; i++) {
                detailBuilder.append(details[2 * i] + details[2 * i + 1]).append(",");
            }
        }
        // Removes the trailing comma. When no value was written, this removes the opening bracket
        // instead, so an empty or one-entry array gives "]".
        detailBuilder.deleteCharAt(detailBuilder.length() - 1);
        detailBuilder.append("]");
        String s = detailBuilder.toString().trim();
        logger.d(",details = " + s);
        return s;
    }

    /**
     * 将步数详情转换为数组
     *
     * @param stepDetails 步数数据的 json 字符串
     * @return 返回由 24 个数值组成的步数数组
     */
    public static int[] decryptStepDetails(String stepDetails) {
        if (TextUtils.isEmpty(stepDetails)) {
            return new int[0];
        }
        String s = stepDetails.replace("[", "").replace("]", "");
        String[] split = s.split(",");
        // Only strings with exactly 24 fields are accepted, which matches what
        // encryptionStepDetails emits from 24 or 48 values. Any other count is logged and returns
        // an empty array. Fields are not trimmed, so a space inside one makes parseInt throw.
        if (split.length != 24) {
            logger.e("解密步数详情数据错误!");
            return new int[0];
        }
        int[] detailsInt = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            detailsInt[i] = Integer.parseInt(split[i]);
        }
        return detailsInt;
    }


    /**
     * 睡眠数据同步完成的监听回调
     */
    public static void onANTSyncSleepFinish(int day, SleepData sleepData) {
        if (sleepData != null) {
            // The total counts deep and light sleep only. Awake time is passed separately.
            int totals = sleepData.getDeep() + sleepData.getLight();
            int deep = sleepData.getDeep();
            int shallow = sleepData.getLight();
            int wake = sleepData.getAwake();
            long timeStamp = TimeUtil.getTimeStamp(day);
            List<SleepData.Item> sleepDataList = sleepData.getItems();
            String sleepDetails = "";
            // Details are built only when items exist, in the form "[time-state,...,start,end]".
            // Items (100,1) and (200,2) with start 90 and end 300 give "[100-1,200-2,90,300]".
            // Without items, an empty string is saved.
            if (sleepDataList != null && sleepDataList.size() > 0) {
                StringBuilder detailBuilder = new StringBuilder();
                detailBuilder.append("[");
                for (SleepData.Item item : sleepDataList) {
                    detailBuilder.append(item.getTime() + "-" + item.getState() + ",");
                }
                detailBuilder.append(sleepData.getStartTime() + ",");
                detailBuilder.append(sleepData.getEndTime() + ",");
                detailBuilder.deleteCharAt(detailBuilder.length() - 1);
                detailBuilder.append("]");
                sleepDetails = detailBuilder.toString().trim();
                logger.d(",details = " + sleepDetails);
            }
            logger.d("同步睡眠完成，total = " + totals + ",deep = " + deep + ",light = " + shallow + ",awake = " + wake + ",day = " + day + ",details = " + sleepDetails);
            SyncManager.getInstance().saveSleepData(totals, deep, shallow, wake, timeStamp, sleepDetails);
        }
    }

    /**
     * 24小时心率数据同步完成的监听回调
     */
    public static void onANTSyncHRFinish(int day, HRData hrData) {
        if (hrData != null) {
            int heartRateMax = hrData.getMax();
            int heartRateMin = hrData.getMin();
            int heartRateValue = hrData.getAvg();
            long timeStamp = TimeUtil.getTimeStamp(day);
            int[] detail = hrData.getDetails();
            String heartDetails = "";
            // Samples are joined as "[a,b,...]". A null or empty array saves an empty string.
            if (detail != null && detail.length > 0) {
                StringBuilder detailBuilder = new StringBuilder();
                detailBuilder.append("[");
                for (int i = 0; i < detail.length; i++) {
                    detailBuilder.append(detail[i] + ",");
                }
                detailBuilder.deleteCharAt(detailBuilder.length() - 1);
                detailBuilder.append("]");
                heartDetails = detailBuilder.toString().trim();
                logger.d(",details = " + heartDetails);
            }
            logger.d("同步心率完成，value = " + heartRateValue + ",max = " + heartRateMax + ",min = " + heartRateMin + ",day = " + day + ",details = " + heartDetails);
            // The average is stored as the main heart-rate value, next to max and min.
            SyncManager.getInstance().save24HourHRData(heartRateValue, heartRateMax, heartRateMin, timeStamp, heartDetails);
        }
    }

    /**
     * Multiplies by 1.09 using int multiplication and then float division: 1000 m gives 109000 /
     * 100f = 1090.0 yards.
     */
    public static float m2Yds(int distance) {
        return (distance * 109) / 100f;
    }

    /**
     * 当同步单个血压数据结束后，通过这个回调进行处理
     */
    public static void onANTSyncBpFinish(int day, BpData bpData) {
        if (bpData != null) {
            // The reading's own time is stored rather than one derived from the day offset, with
            // an empty detail string.
            long timestamp = bpData.getTime();
            SyncManager.getInstance().saveBpData(bpData.getSbp(), bpData.getDbp(), timestamp, "");
        }
    }

    /**
     * 当同步单个血氧数据结束后，通过这个回调进行处理
     */
    public static void onANTSyncBoFinish(int day, BoData boData) {
        if (boData != null) {
            // As with blood pressure, the reading's own time is stored with an empty detail
            // string.
            long timestamp = boData.getTime();
            SyncManager.getInstance().saveBoData(boData.getValue(), timestamp, "");
        }

    }

    public static void addSportData(SportData sportData) {
        if (sportData == null) {
            return;
        }
        LogUtil.d("保存运动数据。。。" + sportData);
        MultipleSportEntity multipleSportEntity = new MultipleSportEntity();
        multipleSportEntity.setSportType(sportData.getSportType());
        multipleSportEntity.setTimeStamp(sportData.getStartDate());
        multipleSportEntity.setEndTime(sportData.getEndDate());
        multipleSportEntity.setSportTime(sportData.getSportTime());
        multipleSportEntity.setSportDistance(sportData.getSportDistance());
        multipleSportEntity.setSportCalorie(sportData.getSportCalories());
        multipleSportEntity.setSportHR(sportData.getSportHR());
        multipleSportEntity.setSportStep(sportData.getSportStep());
        // The session is marked as coming from the device. Its start date serves as its timestamp,
        // which also links its GPS rows.
        multipleSportEntity.setIsFromDevice(true);

        DbHelper.from(MultipleSportImpl.class).update(multipleSportEntity);
        List<List<SportData.SportGps>> gpsList = sportData.getGpsList();
        List<GpsDataEntity> gpsDataEntityList = new ArrayList<>();
        // GPS rows for this start timestamp are deleted before the new points are added, so
        // syncing the same session again replaces its track instead of appending to it.
        DbHelper.from(GpsDataImpl.class).delete(multipleSportEntity.getTimeStamp());
        // The nested point lists are flattened into one list, which is written with a single
        // update call after the loop.
        for (List<SportData.SportGps> gpsLists : gpsList) {
            for (SportData.SportGps gps : gpsLists) {
                LogUtil.d("gps数据:" + gps.toString());
                GpsDataEntity gpsDataEntity = new GpsDataEntity();
                gpsDataEntity.setTime(gps.startTimeStamp * 1000L);
                gpsDataEntity.setTimeStamp(multipleSportEntity.getTimeStamp());
                gpsDataEntity.setLatitude(gps.latitude);
                gpsDataEntity.setLongitude(gps.longitude);
                gpsDataEntity.setIsFromDevice(true);
                gpsDataEntityList.add(gpsDataEntity);
            }
        }
        DbHelper.from(GpsDataImpl.class).update(gpsDataEntityList);
    }

}
