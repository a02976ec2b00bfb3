/*
 * Lazily created singleton that writes heart-rate, step and sleep samples to the user's Google Fit
 * history. init must supply a Context before any other call, since the account lookup and every
 * upload read it. Callers check oAuthPermissionsApproved and, if false, call fitSignIn; each
 * upload wraps its sample in a raw data source, adds data points and inserts them asynchronously
 * through the History client, only logging success or failure.
 */
package com.valneza.steren.googlefit;

import android.app.Activity;
import android.content.Context;

import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * google fit 服务
 */

public class GoogleFitClient {
    private static GoogleFitClient INSTANCE;
    /**
     * Request code for the consent flow; the activity passed to fitSignIn gets it back in
     * onActivityResult.
     */
    public static final int GOOGLE_FIT_REQUEST_PERMISSION = 10001;

    /**
     * Write-only scopes for three data types; the permission check, the sign-in request and the
     * account lookup all use this one set, so adding a type makes oAuthPermissionsApproved false
     * until the user grants it.
     */
    private final FitnessOptions mOptions = FitnessOptions
            .builder()
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)//写心率
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)//写步数
            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)// 写睡眠
            .build();

    private Context mContext;

    public static GoogleFitClient getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GoogleFitClient();
        }
        return INSTANCE;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    public boolean oAuthPermissionsApproved() {
        return GoogleSignIn.hasPermissions(getGoogleAccount(), mOptions);
    }

    /**
     * Returns an account tied to these options, used for both the permission check and the History
     * client.
     */
    public GoogleSignInAccount getGoogleAccount() {
        return GoogleSignIn.getAccountForExtension(mContext, mOptions);
    }

    public void fitSignIn(Activity activity) {
        GoogleSignIn.requestPermissions(activity, GOOGLE_FIT_REQUEST_PERMISSION, getGoogleAccount(), mOptions);
    }

    /**
     * 上传google fit 心率
     */
    public void uploadHrData(GoogleFitHrData googleFitHrData) {

        // Stream name is the sample's simple class name, for example GoogleFitHrData, so each kind
        // of sample gets its own raw source under this app's package.
        DataSet dataSet = DataSet.create(new DataSource.Builder()
                .setAppPackageName(mContext)
                .setDataType(googleFitHrData.getType())
                .setStreamName(googleFitHrData.getClass().getSimpleName())
                .setType(DataSource.TYPE_RAW)
                .build());

        // Both times are read as seconds since the epoch; millisecond values would place the point
        // far in the future.
        DataPoint dataPoint = dataSet.createDataPoint()
                .setTimeInterval(googleFitHrData.startTime, googleFitHrData.endTime, TimeUnit.SECONDS);

        // getData yields an Integer that is unboxed into the float BPM field, so a null reading
        // throws before anything is sent.
        dataPoint.getValue(Field.FIELD_BPM).setFloat(googleFitHrData.getData());
        dataSet.add(dataPoint);

        Fitness.getHistoryClient(mContext, getGoogleAccount())
                .insertData(dataSet)
                .addOnSuccessListener(v -> LogUtil.d("插入心率数据成功"))
                .addOnFailureListener(e -> LogUtil.d("插入心率数据失败" + e.getMessage()));

    }

    /**
     * 上传步数
     */
    public void uploadStepData(GoogleFitStepData googleFitStepData) {
        DataSet dataSet = DataSet.create(new DataSource.Builder()
                .setAppPackageName(mContext)
                .setDataType(googleFitStepData.getType())
                .setStreamName(googleFitStepData.getClass().getSimpleName())
                .setType(DataSource.TYPE_RAW)
                .build());

        DataPoint dataPoint = dataSet.createDataPoint()
                .setTimeInterval(googleFitStepData.startTime, googleFitStepData.endTime, TimeUnit.SECONDS);

        dataPoint.getValue(Field.FIELD_STEPS).setInt(googleFitStepData.getData());
        dataSet.add(dataPoint);

        Fitness.getHistoryClient(mContext, getGoogleAccount())
                .insertData(dataSet)
                .addOnSuccessListener(v -> LogUtil.d("插入步数数据成功"))
                .addOnFailureListener(e -> LogUtil.d("插入步数数据失败" + e.getMessage()));
    }

    /**
     * 上传睡眠数据
     */
    public void uploadSleepData(GoogleFitSleepData googleFitSleepData) {

        DataSet dataSet = DataSet.create(new DataSource.Builder()
                .setAppPackageName(mContext)
                .setDataType(googleFitSleepData.getType())
                .setStreamName(googleFitSleepData.getClass().getSimpleName())
                .setType(DataSource.TYPE_RAW)
                .build());
        // Unlike the heart-rate and step uploads, the start time is read as milliseconds here, and
        // the sample's end time is not used; every end is derived from the segment lengths.
        List<GoogleFitSleepChildData> data = googleFitSleepData.getData();
        long startTime = googleFitSleepData.getStartTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // Example: a start of 23:00 with segments (2, 30) and (1, 90) yields 23:00 to 23:30 with
        // status 5, then 23:30 to 01:00 with status 4.
        for (int i = 0; i < data.size(); i++) {
            DataPoint dataPoint;
            GoogleFitSleepChildData sleepChildData = data.get(i);
            // The app's 0 awake, 1 light and 2 deep become Fit's 1, 4 and 5; statuses outside 0 to 2
            // stay at -1 and are not uploaded.
            int status = -1;
            switch (sleepChildData.status) {
                case 0: {
                    status = 1;
                }
                break;
                case 1: {
                    status = 4;
                }
                break;
                case 2: {

                    status = 5;
                }
                break;
            }

            calendar.add(Calendar.MINUTE, sleepChildData.total);

            long endTime = calendar.getTimeInMillis();

            LogUtil.d("开始时间:" + TimeUtil.formatTime(startTime / 1000, "yyyy-MM-dd HH:mm:ss") + " 第" + i + "次 时间: " + sleepChildData.total +
                    "结束时间:" + TimeUtil.formatTime(endTime / 1000, "yyyy-MM-dd HH:mm:ss") + " status:" + status);

            dataPoint = dataSet.createDataPoint().setTimeInterval(startTime,
                    endTime, TimeUnit.MILLISECONDS);

            dataPoint.getValue(Field.FIELD_SLEEP_SEGMENT_TYPE).setInt(status);
            // The next segment starts at this end even when this one is skipped, so an unknown
            // status leaves a gap rather than shifting later segments.
            startTime = calendar.getTimeInMillis();
            // 未知状态的片段不上传
            if (status != -1) {
                dataSet.add(dataPoint);
            }
        }
        // Sent even when every segment was skipped or the list was empty, leaving the data set
        // with no points.
        Fitness.getHistoryClient(mContext, getGoogleAccount())
                .insertData(dataSet)
                .addOnSuccessListener(v -> LogUtil.d("插入睡眠数据成功"))
                .addOnFailureListener(e -> LogUtil.d("插入睡眠数据失败" + e.getMessage()));

    }
}
