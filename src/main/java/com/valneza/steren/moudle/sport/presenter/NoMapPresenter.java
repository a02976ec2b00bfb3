/*
 * Runs a workout screen that has no map. On init the presenter asks the view to bind a timing
 * service and show a countdown, and it reads whether the device supports sport data interaction.
 * When the countdown goes below zero, the view shows a control panel wired to
 * noMapControllerListener. That listener's create, pause and resume callbacks start and stop the
 * service timer and forward the exercise state to HBManager. The service reference only exists
 * between onServiceConnected and onServiceDisconnected, so every use of it is null-checked.
 * detachView drops the timer listener and unbinds before the base detach.
 */
package com.valneza.steren.moudle.sport.presenter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.veldetra.sdk.bean.FunctionList;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.sport.callback.NoMapControllerListener;
import com.valneza.steren.moudle.sport.callback.OnCountDownListener;
import com.valneza.steren.moudle.sport.callback.OnTimeChangedListener;
import com.valneza.steren.moudle.sport.view.INoMapView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.ExerciseMode;
import com.valneza.steren.sdk.bean.base.constans.ExerciseStateEnum;
import com.valneza.steren.sdk.bean.base.constans.ExerciseTypeEnum;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ui.NoMapSportService;

public class NoMapPresenter extends BasePresenter<INoMapView> implements INoMapPresenter {
    /**
     * Set from the stored function list in init and replaceable later through
     * onSupportsPortInteractionChanged. It decides whether the elapsed time and synced sport data
     * reach the device.
     */
    private boolean isSupportSportInteraction;
    /**
     * Receives the remaining seconds. Only a negative count opens the control panel; for example
     * 3, 2, 1 and 0 do nothing and -1 shows it.
     */
    final OnCountDownListener mCountDownListener = countSeconds -> {
        if (countSeconds < 0) {
            getView().showMapBottom(this.noMapControllerListener);
        }
    };
    final OnTimeChangedListener mOnTimeChangedListener = new OnTimeChangedListener() {
        @Override
        public void onTimerUpdate() {
            getView().onTimerUpdate();
        }
    };
    /**
     * Stays null until the service connection hands over the binder, and is set back to null on
     * disconnect.
     */
    private NoMapSportService mSportLocationService;
    final NoMapControllerListener noMapControllerListener = new NoMapControllerListener() {
        @Override
        public void onCreate() {
            //待机按钮控制面板第一次创建的时候开启计时
            if (mSportLocationService != null) {
                mSportLocationService.startTimer();
            }
        }

        @Override
        public void onPause(boolean isLock) {
            //暂停
            if (mSportLocationService != null) {
                mSportLocationService.stopTimer();
            }
            // While locked, the timer still stops but no pause state is sent to the device.
            if (!isLock) {
                // The elapsed time comes from the view, not from the service.
                goExerciseMode(getView().getSportType(), ExerciseStateEnum.STATE_PAUSE, getView().getTime());
            }

        }

        @Override
        public void onResume(boolean isLock) {
            //继续
            if (mSportLocationService != null) {
                mSportLocationService.startTimer();
            }
            if (!isLock) {
                goExerciseMode(getView().getSportType(), ExerciseStateEnum.STATE_RESUME, getView().getTime());
            }

        }

        @Override
        public void onLockStatusChanged(boolean isLock) {

        }

        @Override
        public void onSoundStatusChanged(boolean isOpen) {

        }

        @Override
        public void onSportRecordFinished(boolean isDrag) {
            getView().onSportRecordFinished(isDrag);
        }

        @Override
        public void syncSportDataToDevice(int distance, int time, int step) {
            // Both the ANT check and the interaction flag must pass; otherwise the data is dropped
            // without any notice.
            if (!HBManager.getInstance().isANT()) {
                return;
            }
            if (isSupportSportInteraction) {
                HBManager.getInstance().syncSportDataToDevice(getView().getSportType(), distance, time, step);
            }
        }

        @Override
        public void onSupportsPortInteractionChanged(boolean isSupports) {
            // This replaces the value read in init, so later goExerciseMode and sync calls use the
            // new flag.
            isSupportSportInteraction = isSupports;
        }
    };

    final ServiceConnection mSportLocationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d(TAG + "  绑定:" + name);
            NoMapSportService.MyBinder noMapSportServiceBinder = (NoMapSportService.MyBinder) service;
            mSportLocationService = noMapSportServiceBinder.getService();
            // Registering the listener as soon as the service is available lets timer ticks reach
            // the view.
            mSportLocationService.setListener(mOnTimeChangedListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d(TAG + "  取消绑定:" + name);
            mSportLocationService = null;
        }
    };


    /**
     * 初始化
     */
    @Override
    public void init() {
        // Binding completes later through onServiceConnected, which is why the controller
        // callbacks check mSportLocationService for null.
        getView().bindNoMapSportService(mSportLocationConnection);
        getView().showCountDown(mCountDownListener);
        FunctionList functionList = DataManager.getFunctionList();
        // With no stored function list, the flag keeps its current value, false unless it was set
        // earlier.
        if (functionList != null) isSupportSportInteraction = functionList.isSupportSportInteraction();//是否支持运动数据交互

    }


    @Override
    public void goExerciseMode(int sportType, ExerciseStateEnum state, int time) {
        if (!HBManager.getInstance().isANT()) return;
        // Without interaction support, the state is still sent, but with time 0. For example,
        // pausing at 125 seconds sends STATE_PAUSE with 0.
        if (!isSupportSportInteraction) {//不支持交互
            HBManager.getInstance().setExerciseMode(new ExerciseMode(ExerciseTypeEnum.getExerciseTypeByValue(sportType), state, 0));
            return;
        }
        HBManager.getInstance().setExerciseMode(new ExerciseMode(ExerciseTypeEnum.getExerciseTypeByValue(sportType), state, time));
    }

    @Override
    public NoMapSportService getSportService() {
        return mSportLocationService;
    }

    @Override
    public void detachView() {
        if (mSportLocationService != null) {
            // Clearing the listener first stops the service from calling back into this presenter
            // after detach.
            mSportLocationService.setListener(null);
        }
        // This comes before super.detachView because it still needs getView().
        getView().unbindNoMapSportService(mSportLocationConnection);
        super.detachView();
    }

}
