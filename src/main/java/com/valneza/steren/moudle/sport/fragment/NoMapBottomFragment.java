/*
 * Runs the bottom control panel of a sport session that has no map. It shows the elapsed time and
 * heart rate, offers pause, continue, end, sound and lock buttons, and reports each user or device
 * action to the NoMapControllerListener supplied by the host. The host must implement INoMapView,
 * and setNoMapControllerListener must be called before the views are set up, because initDatas and
 * initEvents call the listener at once. Elapsed seconds only advance through onSportTimeChanged.
 * Heart rate comes from either the real-time callback or sport-interaction packets, and a sample
 * is added to getHrData at most once every ten seconds.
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
import com.valneza.steren.moudle.sport.callback.NoMapControllerListener;
import com.valneza.steren.moudle.sport.view.INoMapView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.ExerciseStateCallBack;
import com.valneza.steren.util.BaseDialog;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.SpeechUtils;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class NoMapBottomFragment extends BaseFragment {
    private NoMapControllerListener noMapControllerListener;
    /**
     * Host activity, cast in onAttach. It supplies the first-connection flag and the time that
     * interaction packets are checked against.
     */
    private INoMapView mMapActivity;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_heart_rate_hint)
    TextView tvHeartRateHint;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.iv_sport_end)
    RoundView ivSportEnd;
    @BindView(R.id.iv_sport_continue)
    View ivSportContinue;
    @BindView(R.id.iv_sport_pause)
    View ivSportPause;
    @BindView(R.id.view_lock)
    View viewLock;
    @BindView(R.id.lock_screen_view)
    LockScreenView lockScreenView;
    @BindView(R.id.view_bottom)
    RelativeLayout relBottom;

    /**
     * While false, heart-rate readings are dropped, and the continue and end buttons show instead
     * of pause.
     */
    private boolean isRunning = true;
    /**
     * While true, OnClickEvent ignores every button and all three control buttons stay hidden
     * until LockScreenView's callback unlocks.
     */
    private boolean isLockScreen;
    /**
     * Wall-clock millis of the last accepted pause or continue tap, 0 before the first one;
     * compared with PAUSE_RESUME_DELAY.
     */
    private long mLastPauseResumeTime;

    private Dialog mEndSportDialog;
    //默认1分钟
    private final long SPORT_TIME_MIN = 60;
    /**
     * Elapsed seconds. Each onSportTimeChanged call adds one, and the value survives recreation
     * under the "sportTime" key.
     */
    private int mSportTime;
    //上报蓝牙手环的运动心率数值
    private int mSportHR = 0;
    /**
     * 600 seconds, so a spoken minute count plays at 600, 1200, 1800 seconds and so on.
     */
    private int DEFAULT_VOICE_HINT_TIMES = 60 * 10;


    protected boolean isMetric;
    //存到数据库的心率数据
    private final List<DbHeartRate> mHrData = new ArrayList<>();
    /**
     * Millis of the last stored sample; starting at 0 lets the first valid reading be stored at
     * once.
     */
    private long mLastSaveHrTime = 0;

    private boolean isSoundClose;
    /**
     * Changed by initDatas, the disconnect, interaction and exit callbacks; when true, each new
     * second is also synced to the device.
     */
    private boolean isSupportSportInteraction = false;


    /**
     * Size ratio that SpanStringUtil applies to the time digits inside the time label.
     */
    private static final float PROPORTION_SMALL = 1.73f;

    /**
     * Minimum millis between two accepted pause or continue taps.
     */
    private final long PAUSE_RESUME_DELAY = 500;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement INoMapView.
        mMapActivity = (INoMapView) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_no_map_bottom;
    }

    @Override
    protected void initDatas() {
        isMetric = DataManager.isMetric();
        if (mMapActivity.isFirstConnected()) {
            FunctionList functionList = DataManager.getFunctionList();
            if (functionList != null) {
                isSupportSportInteraction = functionList.isSupportSportInteraction();
            }
        } else {
            isSupportSportInteraction = false;
        }
        noMapControllerListener.onSupportsPortInteractionChanged(isSupportSportInteraction);
        updateViewData();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Unlocking through the lock view restores the buttons that match the current running
        // state.
        lockScreenView.setICallBack(() -> {
            setLockScreen(false);
        });
        noMapControllerListener.onCreate();

        // A completed unlock gesture on the end button ends the sport; a plain tap only shows the
        // long-press hint.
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
        //拦截底部区域的触摸事件
        relBottom.setOnTouchListener((view, motionEvent) -> {
            return true;
        });

        // Heart-rate, interaction and device pause/resume/exit callbacks are hooked only when
        // HBManager reports isANT; the connection callback is always hooked.
        if (HBManager.getInstance().isANT()) {
            ListenerRouter.from(RealHeartRateListener.class).setCallBack(mRealHeartRateCallBack);
            ListenerRouter.from(SportInteractionListener.class).setCallBack(mSportInteractionCallBack);
            CallBackManager.getInstance().registerExerciseStateCallBack(mExerciseStateCallBack);
        }
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
    }

    /**
     * Readings are ignored while paused, and also when the stored function list reports
     * interaction support, since the interaction packets then carry heart rate. Only 30 to 254 bpm
     * are accepted.
     */
    private final RealHeartRateCallBack mRealHeartRateCallBack = new RealHeartRateCallBack() {
        @Override
        public void onData(int heart) {
            if (!isRunning) {
                return;
            }
            FunctionList functionList = DataManager.getFunctionList();
            if (functionList != null && functionList.isSupportSportInteraction()) {
                return;
            }
            if (heart >= 30 && heart < 255) {
                mSportHR = heart;
                String heartRateText = mSportHR == 0 ? "--" : String.valueOf(mSportHR);
                UiUtil.setText(tvHeartRate, heartRateText);
                UiUtil.setVisibility(tvHeartRateHint, mSportHR > 0);
                // Ten-second throttle, for example: a reading at 0 s is stored, one at 9 s is only
                // shown, one at 10 s is stored. Sample time is kept in epoch seconds.
                if (System.currentTimeMillis() - mLastSaveHrTime >= 1000 * 10) {
                    mHrData.add(new DbHeartRate(System.currentTimeMillis() / 1000, heart));
                    mLastSaveHrTime = System.currentTimeMillis();
                }
            }
        }
    };
    /**
     * Device-side state changes. These pass true to the listener, while taps in performSportState
     * pass false.
     */
    private final ExerciseStateCallBack.ICallBack mExerciseStateCallBack = new ExerciseStateCallBack.ICallBack() {
        @Override
        public void onPause() {
            isRunning = false;
            setSportState();
            noMapControllerListener.onPause(true);
        }

        @Override
        public void onResume() {
            isRunning = true;
            setSportState();
            noMapControllerListener.onResume(true);
        }

        @Override
        public void onExit() {
            isSupportSportInteraction = false;
            // For example, an exit at 45 seconds finishes as not valid, and one at 60 seconds
            // finishes as valid.
            if (mSportTime >= SPORT_TIME_MIN) {
                noMapControllerListener.onSportRecordFinished(true);
            } else {
                noMapControllerListener.onSportRecordFinished(false);
            }
        }

        @Override
        public void onStart() {

        }
    };

    private final ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onConnecting() {

        }

        // On disconnect the heart rate falls back to "--", its hint hides, and interaction support
        // is turned off and reported.
        @Override
        public void onDisconnected() {
            mSportHR = 0;
            String heartRateText = mSportHR == 0 ? "--" : String.valueOf(mSportHR);
            UiUtil.setText(tvHeartRate, heartRateText);
            UiUtil.setVisibility(tvHeartRateHint, mSportHR > 0);
            isSupportSportInteraction = false;
            noMapControllerListener.onSupportsPortInteractionChanged(false);
        }
    };

    /**
     * A packet whose time differs from the host's getTime turns interaction off and is dropped.
     * Otherwise support is turned on and reported, and its heart rate goes through the same 30 to
     * 254 range and ten-second throttle as the real-time callback.
     */
    private SportInteractionCallBack mSportInteractionCallBack = new SportInteractionCallBack() {
        @Override
        public void onData(SportInteraction interaction) {
            if (interaction.getTime() != mMapActivity.getTime()) {
                // 时间不一致，运动交互不可用
                isSupportSportInteraction = false;
                noMapControllerListener.onSupportsPortInteractionChanged(false);
                return;
            }
            //设置能够支持运动主态
            isSupportSportInteraction = true;
            noMapControllerListener.onSupportsPortInteractionChanged(true);
            // A paused session keeps the support flag but ignores the packet's heart rate.
            if (!isRunning || !isSupportSportInteraction) {
                return;
            }
            if (interaction.getHr() >= 30 && interaction.getHr() < 255) {
                mSportHR = interaction.getHr();
                String heartRateText = mSportHR == 0 ? "--" : String.valueOf(mSportHR);
                UiUtil.setText(tvHeartRate, heartRateText);
                UiUtil.setVisibility(tvHeartRateHint, mSportHR > 0);
                if (mSportHR >= 30 && mSportHR < 255) {
                    if (System.currentTimeMillis() - mLastSaveHrTime >= 1000 * 10) {
                        mHrData.add(new DbHeartRate(System.currentTimeMillis() / 1000, mSportHR));
                        mLastSaveHrTime = System.currentTimeMillis();
                    }
                }
            }
        }
    };

    @Override
    protected void onReleaseView() {
        super.onReleaseView();
        ListenerRouter.from(RealHeartRateListener.class).release();
        ListenerRouter.from(SportInteractionListener.class).release();
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        CallBackManager.getInstance().unregisterExerciseStateCallBack(mExerciseStateCallBack);
        //停止进行语音播报
        SpeechUtils.getInstance(getApplicationContext()).stopSpeak();
    }

    @OnClick({R.id.iv_sport_continue, R.id.iv_sport_pause, R.id.iv_sound, R.id.iv_lock})
    public void OnClickEvent(View view) {
        if (isLockScreen) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_sport_continue:
                performSportState(true);
                break;
            case R.id.iv_sport_pause:
                performSportState(false);
                break;
            case R.id.iv_sound:
                this.isSoundClose = !this.isSoundClose;
                setSoundState();
                noMapControllerListener.onSoundStatusChanged(this.isSoundClose);
                break;
            case R.id.iv_lock:
                setLockScreen(true);
                break;
        }
    }


    /**
     * Taps are debounced. For example, after a tap accepted at 1000 ms, a tap at 1300 ms is
     * ignored and one at 1500 ms is accepted and stamped as the new reference.
     */
    private void performSportState(boolean isRunning) {
        if (this.mLastPauseResumeTime == 0L || (System.currentTimeMillis() - this.mLastPauseResumeTime >= PAUSE_RESUME_DELAY)) {
            this.mLastPauseResumeTime = System.currentTimeMillis();
            this.isRunning = isRunning;
            setSportState();
            if (isRunning) {
                noMapControllerListener.onResume(false);
            } else {
                noMapControllerListener.onPause(false);
            }
        }
    }

    /**
     * Under 60 seconds, a dialog appears whose right button finishes the session as not valid;
     * otherwise it finishes as valid.
     */
    private void endSport() {
        if (mSportTime < SPORT_TIME_MIN) {
            showDataNotValidDialog(R.string.sports_mapView_timeLongInvalid);
        } else {
            noMapControllerListener.onSportRecordFinished(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the time survives recreation.
        outState.putInt("sportTime", mSportTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mSportTime = savedInstanceState.getInt("sportTime", 0);
        }
    }

    private void showDataNotValidDialog(int stringId) {
        // Only one dialog at a time; a tap while it is already showing opens no second dialog.
        if (mEndSportDialog == null || !mEndSportDialog.isShowing()) {
            mEndSportDialog = DialogUtil.showEndSportDialog(getActivity(), stringId, new BaseDialog.ICallBack() {
                @Override
                public void onRight() {
                    noMapControllerListener.onSportRecordFinished(false);
                }

                @Override
                public void onLeft() {

                }
            });
        }
    }

    public void setNoMapControllerListener(NoMapControllerListener noMapControllerListener) {
        this.noMapControllerListener = noMapControllerListener;
    }

    /**
     * Returns the live list the heart-rate callbacks append to, not a copy.
     */
    public List<DbHeartRate> getHrData() {
        return mHrData;
    }


    public int getSportTime() {
        return mSportTime;
    }

    /**
     * Each call adds one second and redraws. With interaction on, it sends the new total and 0 for
     * the other two values.
     */
    public void onSportTimeChanged() {
        this.mSportTime++;
        updateViewData();
        if (isSupportSportInteraction) {
            // 同步运动时长到设备
            noMapControllerListener.syncSportDataToDevice(mSportTime, 0, 0);
        }
    }

    private void updateViewData() {
        // For example, at 1200 seconds the hint speaks 20, from 1200 / 60.
        if (mSportTime >= DEFAULT_VOICE_HINT_TIMES && mSportTime % DEFAULT_VOICE_HINT_TIMES == 0) {
            SpeechUtils.getInstance(getApplicationContext()).startSpeak(StringUtil.format(getString(R.string.sports_mapView_voice_minute_xxx), mSportTime / 60));
        }
        // For example, 3725 seconds gives 01:02:05, from 3725/3600 = 1, 125/60 = 2 and 3725 % 60 =
        // 5.
        String strTime = StringUtil.format("%02d:%02d:%02d", mSportTime / (60 * 60), mSportTime % (60 * 60) / 60, mSportTime % 60);
        String time = getString(R.string.sports_mapView_time, strTime);
        // strTime is passed as the part to resize, so only the digits take the PROPORTION_SMALL
        // size.
        UiUtil.setText(tvTime, getSpannableString(time, PROPORTION_SMALL, strTime));
        String heartRateText = mSportHR == 0 ? "--" : String.valueOf(mSportHR);
        UiUtil.setText(tvHeartRate, heartRateText);
        UiUtil.setVisibility(tvHeartRateHint, mSportHR > 0);
    }

    private SpannableString getSpannableString(String text, float proportion, String... topArray) {
        return SpanStringUtil.createSpannableString(getResources(), R.color.color_000000, text, proportion, topArray);
    }

    /**
     * Locking hides all three buttons no matter what the running state is.
     */
    private void setSportState() {
        // While unlocked: when paused, the end and continue buttons show. When running, only pause shows.
        UiUtil.setVisibility(ivSportEnd, (!isLockScreen && !isRunning));
        UiUtil.setVisibility(ivSportContinue, (!isLockScreen && !isRunning));
        UiUtil.setVisibility(ivSportPause, (!isLockScreen && isRunning));
    }

    /**
     * Applies the same visibility rule as setSportState, but with the new lock value. It also
     * toggles the lock overlay and tells the listener.
     */
    private void setLockScreen(boolean lock) {
        isLockScreen = lock;
        UiUtil.setVisibility(viewLock, lock);
        noMapControllerListener.onLockStatusChanged(isLockScreen);
        UiUtil.setVisibility(ivSportEnd, (!lock && !isRunning));
        UiUtil.setVisibility(ivSportContinue, (!lock && !isRunning));
        UiUtil.setVisibility(ivSportPause, (!lock && isRunning));
    }

    private void setSoundState() {
        UiUtil.setImageResource(ivSound, isSoundClose ? R.mipmap.icon_sound_close : R.mipmap.icon_sound_open);
    }


    /**
     * One stored sample: time in epoch seconds and value in bpm, kept within 30 to 254 by the
     * callbacks' filters.
     */
    public static class DbHeartRate {
        public long time;
        public int value;

        public DbHeartRate(long time, int value) {
            this.time = time;
            this.value = value;
        }
    }

}
