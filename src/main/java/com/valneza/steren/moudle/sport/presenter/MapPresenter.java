/*
 * Drives the map sport screen: init asks the view to bind the SportLocationService and show a
 * countdown, and reads from the stored FunctionList whether sport interaction is supported. When
 * the countdown reports a negative value, the view shows its bottom controls wired to
 * mapControllerListener. Those callbacks start and stop location updates, lock map gestures,
 * recentre the map, and forward pause, resume, time, distance and calories to the device through
 * HBManager. Location events from the service are relayed to the view once the service connection
 * hands back the service. mSportLocationService stays null until that connection completes, so
 * each use is null-checked.
 */
package com.valneza.steren.moudle.sport.presenter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.veldetra.sdk.bean.FunctionList;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.sport.callback.MapControllerListener;
import com.valneza.steren.moudle.sport.callback.OnCountDownListener;
import com.valneza.steren.moudle.sport.callback.OnLocationChangedListener;
import com.valneza.steren.moudle.sport.view.IMapView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.ExerciseMode;
import com.valneza.steren.sdk.bean.base.constans.ExerciseStateEnum;
import com.valneza.steren.sdk.bean.base.constans.ExerciseTypeEnum;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ui.SportLocationService;

public class MapPresenter extends BasePresenter<IMapView> implements IMapPresenter {


    private SportLocationService mSportLocationService;
    /**
     * False until init finds a FunctionList that supports it, and later updated by
     * onSupportsPortInteractionChanged; it decides whether goExerciseMode sends the real time and
     * whether figures are synced to the device.
     */
    private boolean isSupportSportInteraction;

    @Override
    public void init() {
        // The view binds using mSportLocationConnection, so the service reference arrives later in
        // onServiceConnected, not here.
        getView().bindSportService(mSportLocationConnection);
        getView().showCountDown(mCountDownListener);
        FunctionList functionList = DataManager.getFunctionList();
        // With no stored FunctionList the flag keeps its current value.
        if (functionList != null) {
            isSupportSportInteraction = functionList.isSupportSportInteraction();
        }

    }

    @Override
    public void detachView() {
        // The listener is cleared before unbinding so the service no longer calls this presenter's
        // listener once the view is detached.
        if (mSportLocationService != null) mSportLocationService.setListener(null);
        getView().unbindSportService(mSportLocationConnection);
        super.detachView();

    }

    final OnCountDownListener mCountDownListener = new OnCountDownListener() {
        @Override
        public void onCountDown(int seconds) {
            // Only a negative count shows the controls; zero and positive ticks are ignored.
            if (seconds < 0) {
                getView().showMapBottom(mapControllerListener);
            }
        }
    };

    final MapControllerListener mapControllerListener = new MapControllerListener() {
        @Override
        public void onCreate() {

            // Does nothing if the service has not connected yet.
            if (mSportLocationService != null)
                mSportLocationService.startLocation();

        }

        @Override
        public void onPause(boolean isSportState) {
            if (mSportLocationService != null) {
                mSportLocationService.stopLocation();
            }
            // The device is told about the pause only when isSportState is false; location stops
            // either way.
            if (!isSportState) {
                goExerciseMode(getView().getSportType(), ExerciseStateEnum.STATE_PAUSE, getView().getTime());
            }
        }

        @Override
        public void onResume(boolean isSportState) {
            if (mSportLocationService != null) {
                mSportLocationService.startLocation();
            }

            if (!isSportState) {
                goExerciseMode(getView().getSportType(), ExerciseStateEnum.STATE_RESUME, getView().getTime());
            }
        }

        @Override
        public void onExpanded(boolean isExpanded) {
            getView().onExpanded(isExpanded);
        }

        @Override
        public void onSoundStatusChanged(boolean isVoiceOpen) {

        }

        @Override
        public void onLockStatusChanged(boolean isLock) {
            // Locking disables all map gestures; unlocking enables them again.
            getView().getMapViewController().setAllGesturesEnabled(!isLock);
        }

        @Override
        public void autoMoveCenter() {
            getView().getMapViewController().autoMoveCenter();
        }

        @Override
        public void onSportRecordFinished(boolean finished) {
            getView().onSportRecordFinished(finished);
        }

        @Override
        public void syncSportDataToDevice(int costTime, int distance, int calories) {
            // Syncs only when HBManager reports isANT and sport interaction is supported.
            if (!HBManager.getInstance().isANT()) return;
            if (isSupportSportInteraction) {
                HBManager.getInstance().syncSportDataToDevice(getView().getSportType(), costTime, distance, calories);
            }
        }

        @Override
        public void onSupportsPortInteractionChanged(boolean support) {
            isSupportSportInteraction = support;
        }
    };


    /**
     * ----------------------------------定位获取--------------------------------------------
     */
    //监听定位服务的定位点回调
    private OnLocationChangedListener mOnLocationChangedListener = new OnLocationChangedListener() {
        // Relays each service callback straight to the view; it is attached only after
        // onServiceConnected.
        @Override
        public void onLocationChanged(AMapLocation bean, boolean isFinish) {
            getView().onLocationChanged(bean, isFinish);
        }

        @Override
        public void onLatLngChanged(LatLng latLng, LatLng lastLatLng) {
            getView().onLatLngChanged(latLng, lastLatLng);
        }

        @Override
        public void onTimerUpdate() {
            getView().onTimerUpdate();
        }

    };

    /**
     * 服务监听是否连接成功
     */
    final ServiceConnection mSportLocationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LogUtil.d(TAG + "  绑定:" + className);
            // The binder must be a SportLocationService.MyBinder; any other binder type throws
            // ClassCastException here.
            mSportLocationService = ((SportLocationService.MyBinder) service).getService();
            mSportLocationService.setListener(mOnLocationChangedListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            LogUtil.d(TAG + "  取消绑定:" + className);
            // Clearing the reference makes the null checks skip location calls until a new
            // connection arrives.
            mSportLocationService = null;
        }
    };

    @Override
    public void goExerciseMode(int type, ExerciseStateEnum state, int time) {

        // Nothing is sent unless HBManager reports isANT.
        if (!HBManager.getInstance().isANT()) return;

        // Without sport interaction support the mode is sent with time 0 in place of the given
        // time: a pause at time 300 sends 300 with support and 0 without it.
        if (!isSupportSportInteraction) {
            HBManager.getInstance().setExerciseMode(new ExerciseMode(ExerciseTypeEnum.getExerciseTypeByValue(type), state, 0));
            return;
        }

        HBManager.getInstance().setExerciseMode(new ExerciseMode(ExerciseTypeEnum.getExerciseTypeByValue(type), state, time));
    }

    @Override
    public SportLocationService getSportService() {
        // Null before the service connects and after it disconnects.
        return mSportLocationService;
    }
}
