/*
 * Runs the bottom panel of a live outdoor workout screen. It adds up distance, calories and pace
 * from location updates the host activity pushes in, and counts one second per onSportTimeChanged
 * call. Heart rate comes from the real-time heart-rate stream or, when the device supports sport
 * interaction, from interaction packets. The host must implement IMapView, and the static
 * MapControllerListener must be set before initDatas runs, since every path calls it without a
 * null check. Callbacks registered in initEvents are removed in onReleaseView; the pause, lock,
 * sound and expand buttons flip flags, update visibility and report to the listener.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.SportInteraction;
import com.veldetra.sdk.callback.biz.RealHeartRateCallBack;
import com.veldetra.sdk.callback.biz.SportInteractionCallBack;
import com.veldetra.sdk.callback.impl.listener.RealHeartRateListener;
import com.veldetra.sdk.callback.impl.listener.SportInteractionListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.component.LockScreenView;
import com.valneza.steren.component.RoundView;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.sport.callback.MapControllerListener;
import com.valneza.steren.moudle.sport.view.IMapView;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.ExerciseStateCallBack;
import com.valneza.steren.util.BaseDialog;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.ForegroundServicePoster;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.SpeechUtils;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.UnitChangeUtil;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.util.map.MultipleSportDataManager;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MapBottomFragment extends BaseFragment {

    /**
     * Scale factor passed to SpanStringUtil with each value substring the panel highlights.
     */
    private static final float PROPORTION_SMALL = 1.73f;
    /**
     * Static, so every instance shares the one listener set through setMapControllerListener.
     */
    private static MapControllerListener mapControllerListener;

    /**
     * Starts true, so the workout counts as running from the first update; it gates onLatLngUpdate
     * and both heart-rate callbacks.
     */
    private boolean isRunning = true;
    /**
     * True while the panel is collapsed; toggled by the view_sport click.
     */
    private boolean isClose;
    private boolean isSoundClose;
    /**
     * While true, OnClickEvent ignores every click and the pause, continue and end buttons stay
     * hidden.
     */
    private boolean isLockScreen;

    private IMapView mMapActivity;
    /**
     * Compared against the AMapLocation accuracy constants in updateViewData; holds its initial
     * value until the first onLocationUpdate.
     */
    private int gpsStatus = 1;

    @BindView(R.id.tv_distance_data)
    TextView tvDistance;
    @BindView(R.id.tv_distance_data_unit)
    TextView tvDistanceUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_avg_pace)
    TextView tvAvgPace;
    @BindView(R.id.iv_gps)
    ImageView ivGps;
    @BindView(R.id.iv_sport)
    ImageView ivSport;
    @BindView(R.id.view_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.view_sport)
    View viewSport;
    @BindView(R.id.view_start_end)
    RelativeLayout viewStartEnd;
    @BindView(R.id.iv_sport_continue)
    View ivSportContinue;
    @BindView(R.id.iv_sport_end)
    RoundView ivSportEnd;
    @BindView(R.id.iv_sport_pause)
    View ivSportPause;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.view_lock)
    View viewLock;
    @BindView(R.id.lock_screen_view)
    LockScreenView lockScreenView;

    /**
     * Both thresholds must be met for a record to count, in endSport and in the device exit
     * callback alike.
     */
    private final float SPORT_DISTANCE_MIN = 100;//运动结束时距离最小值
    private final long SPORT_TIME_MIN = 60;//运动结束时时间最小值 s

    /**
     * Elapsed seconds, incremented once per onSportTimeChanged call and restored from saved state.
     */
    private int mSportTime;
    /**
     * Meters, summed from straight-line segments between consecutive points.
     */
    private float mSportDistance = 0;
    private int weight;
    private int mSportCalorie = 0;
    private int mSportHR = 0;
    /**
     * Seconds per distance unit, split into minutes and seconds for display.
     */
    private int mSportPace = 0;

    /**
     * 600 seconds, so a time announcement is spoken every ten minutes.
     */
    private int DEFAULT_VOICE_HINT_TIMES = 10 * 60;
    /**
     * Meters at the last distance announcement, truncated to a whole number; the next one waits
     * until distance grows a full unit past it.
     */
    private long mLastSportDistance = 0l;

    /**
     * At most one sample per ten seconds, timestamped in epoch seconds; getHrData returns this
     * same list.
     */
    private final List<DbHeartRate> mHrData = new ArrayList<>();
    private long mLastSaveHrTime = 0l;
    private Dialog mEndSportDialog;
    /**
     * When true, every elapsed second pushes time, calories and distance to the device.
     */
    private boolean isSupportSportInteraction = false;
    /**
     * Taps on pause or continue within 500 ms of the previous accepted tap are dropped.
     */
    private final long PAUSE_RESUME_DELAY = 500;
    private long mLastPauseResumeTime;

    protected boolean isMetric;

    /**
     * One stored heart-rate sample: epoch seconds and beats per minute.
     */
    public static class DbHeartRate {
        public long time;
        public int value;

        public DbHeartRate(long time, int value) {
            this.time = time;
            this.value = value;
        }
    }

    /**
     * Real-time heart rate is used only while running and only when the function list does not
     * report sport interaction, leaving interaction packets as the sole source then; readings
     * outside 30–254 are dropped.
     */
    private final RealHeartRateCallBack mRealHeartRateCallBack = new RealHeartRateCallBack() {

        @Override
        public void onData(int heartRate) {
            if (!isRunning) {
                return;
            }

            FunctionList functionList = DataManager.getFunctionList();
            if (functionList != null && functionList.isSupportSportInteraction()) {
                return;
            }

            if (heartRate < 30 || heartRate >= 255) {
                return;
            }

            mSportHR = heartRate;
            String value = mSportHR == 0 ? "--" : String.valueOf(mSportHR);
            String heartRateStr = getString(R.string.sports_mapView_heart_rate, value);
            UiUtil.setText(tvHeartRate, getSpannableString(heartRateStr, PROPORTION_SMALL, value));

            long time = System.currentTimeMillis();
            // mLastSaveHrTime starts at 0, so the first valid reading is always stored; later ones
            // need 10,000 ms to have passed.
            if (time - mLastSaveHrTime >= 10 * 1000) {
                mHrData.add(new DbHeartRate(System.currentTimeMillis() / 1000, heartRate));
                mLastSaveHrTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * Device-side state changes: onResume and onPause mirror the button path but pass true to the
     * listener, while performSportState passes false.
     */
    private final ExerciseStateCallBack.ICallBack mExerciseStateCallBack = new ExerciseStateCallBack.ICallBack() {
        @Override
        public void onExit() {
            isSupportSportInteraction = false;
            // A record is kept only with at least 100 m and 60 s; otherwise it is reported as not
            // kept.
            if (mSportDistance >= SPORT_DISTANCE_MIN && mSportTime >= SPORT_TIME_MIN) {
                mapControllerListener.onSportRecordFinished(true);
            } else {
                mapControllerListener.onSportRecordFinished(false);
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResume() {
            isRunning = true;
            setSportState();
            mapControllerListener.onResume(true);
        }

        @Override
        public void onPause() {
            isRunning = false;
            setSportState();
            mapControllerListener.onPause(true);
        }
    };

    /**
     * After a disconnect the heart-rate field shows "--" and sport interaction is turned off,
     * which stops the per-second sync.
     */
    private final ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {

        @Override
        public void onDisconnected() {
            mSportHR = 0;
            String value = mSportHR == 0 ? "--" : String.valueOf(mSportHR);
            String heartRateStr = getString(R.string.sports_mapView_heart_rate, value);
            UiUtil.setText(tvHeartRate, getSpannableString(heartRateStr, PROPORTION_SMALL, value));
            isSupportSportInteraction = false;
            mapControllerListener.onSupportsPortInteractionChanged(false);
        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onConnecting() {

        }
    };

    /**
     * A packet is accepted only when its time equals the activity's getTime(); on a mismatch
     * interaction is marked unsupported and the packet is dropped.
     */
    private SportInteractionCallBack mSportInteractionCallBack = new SportInteractionCallBack() {
        @Override
        public void onData(SportInteraction sportInteraction) {
            if (sportInteraction.getTime() != mMapActivity.getTime()) {
                isSupportSportInteraction = false;
                mapControllerListener.onSupportsPortInteractionChanged(false);
                return;
            } else {
                isSupportSportInteraction = true;
                mapControllerListener.onSupportsPortInteractionChanged(true);
            }

            // An accepted packet still needs a running workout and a heart rate in 30–254 before
            // it updates the display.
            if (!isRunning || !isSupportSportInteraction || sportInteraction.getHr() < 30 || sportInteraction.getHr() >= 255) {
                return;
            }

            mSportHR = sportInteraction.getHr();
            String value = mSportHR == 0 ? "--" : String.valueOf(mSportHR);
            String heartRateStr = getString(R.string.sports_mapView_heart_rate, value);
            UiUtil.setText(tvHeartRate, getSpannableString(heartRateStr, PROPORTION_SMALL, value));
            if (mSportHR < 30 || mSportHR >= 255) {
                return;
            }

            // Same ten-second throttle as the real-time stream, sharing mLastSaveHrTime, so
            // samples from both sources are spaced together.
            long time = System.currentTimeMillis();
            if (time - mLastSaveHrTime >= 10 * 1000) {
                mHrData.add(new DbHeartRate(System.currentTimeMillis() / 1000, mSportHR));
                mLastSaveHrTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * Fails fast when the host activity does not implement IMapView, since later calls cast
     * nothing and use mMapActivity directly.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof IMapView)) {
            throw new IllegalArgumentException(context + "一定要是IMapActivity");
        }
        mMapActivity = (IMapView) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_map_bottom;
    }

    /**
     * Interaction support is read from the function list only when mMapActivity.isFirstConnected()
     * is true; the listener is told the result, then the views are filled once with current,
     * possibly restored, values.
     */
    @Override
    protected void initDatas() {
        isMetric = DataManager.isMetric();
        ivSound.setEnabled(false);
        weight = DataManager.getPersonInfo().getWeight();
        if (mMapActivity.isFirstConnected()) {
            final FunctionList functionList = DataManager.getFunctionList();
            if (functionList != null) {
                isSupportSportInteraction = functionList.isSupportSportInteraction();
            }
        } else {
            isSupportSportInteraction = false;
        }
        mapControllerListener.onSupportsPortInteractionChanged(isSupportSportInteraction);
        updateViewData();
    }

    /**
     * Unlocking is not handled here: while locked only the lockScreenView callback can clear the
     * lock.
     */
    @OnClick({R.id.iv_auto_move, R.id.view_sport, R.id.iv_sport_continue, R.id.iv_sport_pause, R.id.iv_sound, R.id.iv_lock})
    public void OnClickEvent(View view) {
        if (isLockScreen) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_auto_move:
                mapControllerListener.autoMoveCenter();
                break;
            case R.id.view_sport:
                isClose = !isClose;
                setSportView();
                mapControllerListener.onExpanded(isClose);
                break;
            case R.id.iv_sport_pause:
                performSportState(false);
                break;
            case R.id.iv_sport_continue:
                performSportState(true);
                break;
            case R.id.iv_sound:
                isSoundClose = !isSoundClose;
                setSoundState();
                mapControllerListener.onSoundStatusChanged(isSoundClose);
                break;
            case R.id.iv_lock:
                setLockScreen(true);
                break;
        }
    }

    /**
     * Debounce: with an accepted tap at 1000 ms, a tap at 1300 ms is dropped and one at 1600 ms is
     * accepted; the zero check lets the very first tap through. Device-side pause and resume do
     * not update the timestamp.
     */
    private void performSportState(boolean resume) {
        if (mLastPauseResumeTime != 0l && (System.currentTimeMillis() - mLastPauseResumeTime < PAUSE_RESUME_DELAY)) {
            return;
        }

        mLastPauseResumeTime = System.currentTimeMillis();
        isRunning = resume;
        setSportState();
        if (resume) {
            mapControllerListener.onResume(false);
        } else {
            mapControllerListener.onPause(false);
        }
    }

    /**
     * The end button only ends the workout through its unLock callback, which fires on a long
     * press; a plain tap shows a hint toast instead.
     */
    @Override
    protected void initEvents() {
        super.initEvents();
        lockScreenView.setICallBack(() -> setLockScreen(false));
        mapControllerListener.onCreate();
        ivSportEnd.setICallBack(new RoundView.ICallBack() {
            @Override
            public void unLock() {
                endSport();
            }

            @Override
            public void onClick() {
                ToastUtil.show(getApplicationContext(), R.string.sports_mapView_longTouchEndSports);
            }
        });

        // Returning true consumes every touch on the bottom panel.
        relBottom.setOnTouchListener((v, event) -> true);

        // Each registration here has a matching removal in onReleaseView.
        ListenerRouter.from(RealHeartRateListener.class).setCallBack(mRealHeartRateCallBack);
        ListenerRouter.from(SportInteractionListener.class).setCallBack(mSportInteractionCallBack);
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        CallBackManager.getInstance().registerExerciseStateCallBack(mExerciseStateCallBack);
    }

    @Override
    protected void onReleaseView() {
        super.onReleaseView();
        ListenerRouter.from(RealHeartRateListener.class).setCallBack(null);
        ListenerRouter.from(SportInteractionListener.class).setCallBack(null);
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        CallBackManager.getInstance().unregisterExerciseStateCallBack(mExerciseStateCallBack);
        // Stops any announcement still playing when the view is released.
        SpeechUtils.getInstance(getApplicationContext()).stopSpeak();
    }

    /**
     * Distance is checked before time, so 80 m after five minutes shows the distance dialog, not
     * the time one.
     */
    private void endSport() {
        if (mSportDistance < SPORT_DISTANCE_MIN) {
            showDataNotValidDialog(R.string.sports_mapView_distanceInvalid);
        } else if (mSportTime < SPORT_TIME_MIN) {
            showDataNotValidDialog(R.string.sports_mapView_timeLongInvalid);
        } else {
            mapControllerListener.onSportRecordFinished(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only time, distance and calories survive recreation; heart rate and pace start from zero
        // and pace is recomputed on the next location update.
        outState.putInt("sportTime", mSportTime);
        outState.putFloat("sportDistance", mSportDistance);
        outState.putInt("sportCalorie", mSportCalorie);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mSportTime = savedInstanceState.getInt("sportTime", 0);
            mSportDistance = savedInstanceState.getFloat("sportDistance", 0f);
            mSportCalorie = savedInstanceState.getInt("sportCalorie", 0);
        }
    }

    /**
     * At most one dialog shows at a time; its right button reports the record as not kept, and its
     * left button does nothing further.
     */
    private void showDataNotValidDialog(int message) {
        if (mEndSportDialog != null && mEndSportDialog.isShowing()) {
            return;
        }
        mEndSportDialog = DialogUtil.showEndSportDialog(getActivity(), message, new BaseDialog.ICallBack() {
            @Override
            public void onLeft() {

            }

            @Override
            public void onRight() {
                mapControllerListener.onSportRecordFinished(false);
            }
        });
    }

    public static void setMapControllerListener(MapControllerListener listener) {
        mapControllerListener = listener;
    }

    public List<DbHeartRate> getHrData() {
        return mHrData;
    }

    public int getSportTime() {
        return mSportTime;
    }

    public float getSportDistance() {
        return mSportDistance;
    }

    public int getSportCalorie() {
        return mSportCalorie;
    }

    /**
     * False until onLocationUpdate reports a valid fix, so no distance accrues before then.
     */
    private boolean isAMapLocationValid = false;

    /**
     * With an invalid fix only pace is recomputed from existing totals; for imperial units meters
     * are scaled by 0.6214, so 5000 m is passed as 3107.
     */
    public void onLatLngUpdate(LatLng newLatLng, LatLng lastLatLng) {
        if (!isRunning) {
            return;
        }

        if (!isAMapLocationValid) {
            //定位无效时只更新配速
            mSportPace = MultipleSportDataManager.calcPace(mSportTime, isMetric ? mSportDistance : mSportDistance * 0.6214f);
            return;
        }

        // The first point has no predecessor and adds no distance; calories use body weight and
        // distance in kilometers.
        if (lastLatLng != null) {
            float distance = AMapUtils.calculateLineDistance(lastLatLng, newLatLng);
            mSportDistance += distance;
            mSportCalorie = (int) LocationUtil.calcCalorie(weight, mSportDistance / 1000);
            mSportPace = MultipleSportDataManager.calcPace(mSportTime, isMetric ? mSportDistance : mSportDistance * 0.6214f);
        }
    }

    /**
     * When isDrawPath is false the fix counts as invalid, so distance stops accumulating while
     * pace keeps updating.
     */
    public void onLocationUpdate(AMapLocation aMapLocation, boolean isDrawPath) {
        gpsStatus = aMapLocation.getGpsAccuracyStatus();
        isAMapLocationValid = isDrawPath ? LocationUtil.isLocationValid(aMapLocation) : false;
    }

    /**
     * Each call adds exactly one second; the device sync sends distance truncated to whole meters.
     */
    public void onSportTimeChanged() {
        this.mSportTime++;
        updateViewData();
        if (isSupportSportInteraction) {
            mapControllerListener.syncSportDataToDevice(mSportTime, mSportCalorie, (int) mSportDistance);
        }
    }

    private void updateViewData() {
        // Meters in one kilometer or, for imperial units, in one mile.
        int distanceValue = isMetric ? 1000 : 1609;

        //语音播报
        if (mSportTime >= DEFAULT_VOICE_HINT_TIMES && mSportTime % DEFAULT_VOICE_HINT_TIMES == 0) {
            SpeechUtils.getInstance(getApplicationContext())
                    .startSpeak(StringUtil.format(getString(R.string.sports_mapView_voice_minute_xxx), mSportTime / 60));
        } else if (mSportDistance - mLastSportDistance >= distanceValue) {
            // Stores current distance, not the unit boundary: at 2013.7 m it stores 2013, says 2,
            // and the next announcement comes at 3013 m.
            mLastSportDistance = (long) mSportDistance;
            SpeechUtils.getInstance(getApplicationContext())
                    .startSpeak(StringUtil.format(getString(isMetric ? R.string.sports_mapView_voice_km_xxx : R.string.sports_mapView_voice_mi_xxx), (int) mLastSportDistance / distanceValue));
        }


        //距离
        float distance = UnitChangeUtil.getDistance(mSportDistance);
        // Floors to two decimals through the decimal string, so 1.239 shows as 1.23, not 1.24.
        distance = new BigDecimal(Float.toString(distance)).setScale(2,BigDecimal.ROUND_FLOOR).floatValue();
        // Zero distance shows as "0.00".
        String distanceValueStr = mSportDistance == 0 ? "0.00" : StringUtil.format("%.2f",distance);
        UiUtil.setText(tvDistance, distanceValueStr);
        UiUtil.setText(tvDistanceUnit, isMetric ? R.string.public_unit_km : R.string.public_unit_mi);


        //时间
        String timeValue = StringUtil.format("%02d:%02d:%02d", mSportTime / 3600,
                (mSportTime % 3600) / 60, mSportTime % 60);
        // 3725 seconds formats as "01:02:05".
        String time = getString(R.string.sports_mapView_time, timeValue);
        UiUtil.setText(tvTime, getSpannableString(time, PROPORTION_SMALL, timeValue));

        //卡路里
        String calValue = mSportCalorie == 0f ? "0" : String.valueOf(mSportCalorie);
        String calorie = getString(R.string.sports_mapView_calorie, calValue);
        UiUtil.setText(tvCalorie, getSpannableString(calorie, PROPORTION_SMALL, calValue));

        //心率
        String value = mSportHR == 0 ? "--" : String.valueOf(mSportHR);
        String heartRateStr = getString(R.string.sports_mapView_heart_rate, value);
        UiUtil.setText(tvHeartRate, getSpannableString(heartRateStr, PROPORTION_SMALL, value));

        //配速
        String speedValue = StringUtil.format("%d'%d''", mSportPace / 60, mSportPace % 60);
        // 330 seconds formats as 5'30''; seconds are not zero-padded, so 305 gives 5'5''.
        String speed = getString(R.string.sports_mapView_avg_pace, speedValue);
        // For imperial units the distance unit inside the label is swapped for the mile unit.
        speed = buildAvgSpeed(speed);
        UiUtil.setText(tvAvgPace, getSpannableString(speed, PROPORTION_SMALL, speedValue));

        //gps
        switch (gpsStatus) {
            // Status values other than these three leave the icon unchanged.
            case AMapLocation.GPS_ACCURACY_GOOD:
                UiUtil.setImageResource(ivGps, R.mipmap.icon_gps_3);
                break;
            case AMapLocation.GPS_ACCURACY_BAD:
                UiUtil.setImageResource(ivGps, R.mipmap.icon_gps_2);
                break;
            case AMapLocation.GPS_ACCURACY_UNKNOWN:
                UiUtil.setImageResource(ivGps, R.mipmap.icon_gps_1);
                break;
            default:
                break;
        }
        //更新后台
        ForegroundServicePoster.enableBackgroundService(getActivity(), mSportDistance, mSportTime);
    }

    /**
     * The given value is the only highlighted substring, colored and scaled by propSmall.
     */
    private SpannableString getSpannableString(String src, float propSmall, String value) {
        return SpanStringUtil.createSpannableString(getResources(), R.color.color_000000, src, propSmall, new String[]{value});
    }

    /**
     * Replaces the text from just past the last "/" up to the first closing parenthesis with the
     * mile unit string, after removing "%s" and all whitespace from it.
     */
    private String buildAvgSpeed(String preStr) {
        if (isMetric) {
            return preStr;
        }
        int startIndex = getSpeedEnd(preStr);
        int endIndex = getEnd(preStr);
        if (startIndex == -1 || endIndex == -1) {
            return preStr;
        }

        String newStr = preStr.substring(0, startIndex)
                + getString(R.string.homePage_detail_stepType_details_distance_mi).replaceAll("%s", "").replaceAll("\\s", "")
                + preStr.substring(endIndex);
        return newStr;
    }

    private int getEnd(String sumStr, String child) {
        return sumStr.indexOf(child);
    }

    /**
     * Looks for an ASCII ")" first and falls back to a full-width one when it is missing or at
     * position 0.
     */
    private int getEnd(String str) {
        int index = getEnd(str, ")");
        return index <= 0 ? getEnd(str, "）") : index;
    }

    /**
     * Returns the index just past the last "/": for "a/b/c" it finds 1 (index 2), then 1 in "b/c"
     * (index 4), then none, so 4; with no "/" it returns 0.
     */
    private int getSpeedEnd(String str) {
        int index = 0; //记录上一次/的下标位置
        int pos = 0;//查询位置
        int firstIndex;
        while ((firstIndex = str.substring(pos > 0 ? pos : 0).indexOf("/")) != -1) {
            index = index + firstIndex + 1;
            pos = index;
        }
        return index;
    }

    /**
     * End and continue show only while paused, pause only while running, and all three are hidden
     * while locked.
     */
    private void setSportState() {
        UiUtil.setVisibility(ivSportEnd, !isLockScreen && !isRunning);
        UiUtil.setVisibility(ivSportContinue, !isLockScreen && !isRunning);
        UiUtil.setVisibility(ivSportPause, !isLockScreen && isRunning);
    }

    /**
     * Applies the same visibility rules as setSportState after updating the lock flag.
     */
    private void setLockScreen(boolean isLockScreen) {
        this.isLockScreen = isLockScreen;
        UiUtil.setVisibility(viewLock, this.isLockScreen);
        UiUtil.setVisibility(viewSport, !this.isLockScreen);
        mapControllerListener.onLockStatusChanged(this.isLockScreen);
        UiUtil.setVisibility(ivSportEnd, !isLockScreen && !isRunning);
        UiUtil.setVisibility(ivSportContinue, !isLockScreen && !isRunning);
        UiUtil.setVisibility(ivSportPause, !isLockScreen && isRunning);
    }

    private void setSoundState() {
        UiUtil.setImageResource(ivSound, isSoundClose ? R.mipmap.icon_sound_close : R.mipmap.icon_sound_open);
    }

    /**
     * Collapsing hides the pace line and the start/end row and swaps the toggle icon.
     */
    private void setSportView() {
        UiUtil.setVisibility(tvAvgPace, !isClose);
        UiUtil.setVisibility(viewStartEnd, !isClose);
        UiUtil.setImageResource(ivSport, isClose ? R.mipmap.icon_sport_close : R.mipmap.icon_sport_open);
    }
}
