/*
 * Abstract base screen for a sport session with a map, driven by MapPresenter through the IMapView
 * callbacks. Subclasses must supply a non-null IMapActivity controller and an initMap step, and
 * Activity lifecycle events are forwarded to that controller. initDatas reads the map type and
 * sport type from the intent, shows the matching map view, records the device connection state and
 * a start key in seconds, then asks the presenter to enter exercise mode. A countdown fragment is
 * shown first and then replaced by the bottom panel, which receives location, timer and expand
 * events. Finishing exits exercise mode and can first save heart rate, GPS points and a summary
 * record to the database.
 */
package com.valneza.steren.moudle.sport.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.veldetra.sdk.bean.FunctionList;
import com.valneza.steren.App;
import com.valneza.steren.R;
import com.valneza.steren.base.MvpActivity;
import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.entity.SportHrEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.db.greendao.impls.SportHrImpl;
import com.valneza.steren.moudle.sport.callback.MapControllerListener;
import com.valneza.steren.moudle.sport.callback.OnCountDownListener;
import com.valneza.steren.moudle.sport.fragment.MapBottomFragment;
import com.valneza.steren.moudle.sport.fragment.MapCountDownFragment;
import com.valneza.steren.moudle.sport.presenter.MapPresenter;
import com.valneza.steren.moudle.sport.view.IMapActivity;
import com.valneza.steren.moudle.sport.view.IMapView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.constans.ExerciseStateEnum;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.ui.SportLocationService;
import com.valneza.steren.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

abstract class MapActivity extends MvpActivity<IMapView, MapPresenter> implements IMapView {

    /**
     * Log prefix built from the runtime subclass name, for example "GoogleMapsActivity--->>>".
     */
    protected final String TAG = getClass().getSimpleName() + "--->>>";
    private IMapActivity mImapController;

    @BindView(R.id.map_google)
    View mapGoogle;
    @BindView(R.id.map_gaode)
    MapView mapGaode;
    @BindView(R.id.view_map)
    View viewMap;

    protected MapBottomFragment mBottomFragment;
    private MapCountDownFragment mCountDownFragment;
    /**
     * Zoom level 18 used by subclasses whenever they move the camera.
     */
    protected final float DEF_V = 18;
    /**
     * Stroke width for the track line, also the reference width of its end cap bitmaps.
     */
    protected final float DEF_WIDTH = 10;
    protected final int DEF_COLOR = Color.parseColor("#007EDE");
    /**
     * Package-private so subclass camera listeners can change it; true means the camera follows
     * new points.
     */
    boolean isAutoLocation = true;
    /**
     * Snapshot taken once in initDatas; isFirstConnected returns this value, not the current
     * state.
     */
    private boolean isFirstConnected = false;//第一次连接


    private int mSportType;

    /**
     * Session key in Unix seconds, sent on both start and exit, and carried over activity
     * recreation via the saved Bundle.
     */
    private int keyTime;
    /**
     * 开始运动的时间
     */
    private long mTimeStamp;
    /**
     * 地图设置为公制
     */
    protected boolean isMetric;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is built after super.onCreate and before initMap; a null controller stops
        // the screen with an exception.
        mImapController = getMapController();
        if (mImapController == null) {
            throw new IllegalStateException("地图控制器不能为空");
        }
        initMap();
        mImapController.onCreate(savedInstanceState);
        mImapController.setLanguage();
    }

    @Override
    protected void initDatas() {
        // The map type is applied before the presenter is initialised and the session starts.
        setMapType();
        mSportType = getIntent().getIntExtra("sportType", 0);
        mPresenter.init();
        isFirstConnected = HBManager.getInstance().isConnected();
        // Integer division drops the milliseconds, so 5999 ms becomes 5 seconds.
        keyTime = (int) (System.currentTimeMillis() / 1000);
        mPresenter.goExerciseMode(mSportType, ExerciseStateEnum.STATE_START, keyTime);
    }

    private void setMapType() {
        int mapType = getIntent().getIntExtra("mapType", 0);


        // Only the Gaode type shows mapGaode, and only the Google type shows mapGoogle and
        // viewMap; any other value, including the default 0, shows neither, yet App.mapType still
        // takes it.
        switch (mapType) {
            case AppConstant.MAP_GAODE:
                UiUtil.setVisibility(mapGaode, true);
                break;
            case AppConstant.MAP_GOOGLE:
                UiUtil.setVisibility(mapGoogle, true);
                UiUtil.setVisibility(viewMap, true);
                break;
        }
        App.mapType = mapType;
        // Unit preference is read once per session.
        isMetric = DataManager.isMetric();
    }

    protected abstract IMapActivity getMapController();


    protected abstract void initMap();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_maps;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mImapController.onResume();
        // The service is null until bound, hence the check; background location is off while the
        // screen is visible and is switched back on in onPause.
        if(mPresenter.getSportService() != null) {
            mPresenter.getSportService().disableBackgroundLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mImapController.onPause();
        if(mPresenter.getSportService() != null) {
            mPresenter.getSportService().enableBackgroundLocation();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mImapController.onSaveInstanceState(outState);
        // Only keyTime survives recreation; it is read back with a default of 0.
        outState.putInt("key_time", keyTime);
        LogUtil.d(TAG + "此处保存临时数据");


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        keyTime = savedInstanceState.getInt("key_time", 0);
        LogUtil.d(TAG + "此处恢复临时数据");
    }

    @Override
    public int getTime() {
        return keyTime;
    }

    @Override
    public boolean isFirstConnected() {
        return isFirstConnected;
    }

    @Override
    protected void onDestroy() {
        // The static listener on MapBottomFragment is cleared so it does not keep this session's
        // listener after the activity is gone, and the global map type is reset.
        mImapController.onDestroy();
        MapBottomFragment.setMapControllerListener(null);
        App.mapType = AppConstant.MAP_NONE;
        super.onDestroy();
    }

    /**
     * Back presses are ignored; the screen closes only through onSportRecordFinished.
     */
    @Override
    public void onBackPressed() {

    }




    /**
     * commitAllowingStateLoss lets the swap run even after onSaveInstanceState without throwing,
     * at the cost that it may not be restored.
     */
    private void changeFragment(int containerViewID, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerViewID, fragment)
                .commitAllowingStateLoss();
    }

    private void detachFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onSportRecordFinished(boolean isSave) {
        // Exit uses the same keyTime as the start, and any saving happens before finish.
        mPresenter.goExerciseMode(mSportType, ExerciseStateEnum.STATE_EXIT, keyTime);
        if (isSave) {
            saveSportData();
        }
        finish();
    }

    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter();
    }

    @Override
    public void bindSportService(ServiceConnection connection) {
        Intent service = new Intent(this, SportLocationService.class);
        bindService(service, connection, BIND_AUTO_CREATE);
    }

    @Override
    public void unbindSportService(ServiceConnection connection) {
        unbindService(connection);
    }

    @Override
    public void showCountDown(OnCountDownListener countDownListener) {
        mCountDownFragment = new MapCountDownFragment();
        //最小3秒
        FunctionList functionList = DataManager.getFunctionList();
        // The device countdown is raised to at least 3 seconds: 5 gives 5, 0 gives 3, and a null
        // function list gives 3. It counts down to 1 and then shows go.
        mCountDownFragment.setMaxValue(functionList != null ? Math.max(3, functionList.getSportCountDownSeconds()) : 3);
        mCountDownFragment.setMinValue(1);
        mCountDownFragment.setShowGo(true);
        mCountDownFragment.setCountDownListener(countDownListener);
        changeFragment(R.id.fragment_countdown, mCountDownFragment);
    }

    @Override
    public void showMapBottom(MapControllerListener mapControllerListener) {
        // The sport start time is the moment the countdown hands over to the bottom panel, so it
        // is later than keyTime.
        mTimeStamp = System.currentTimeMillis() / 1000;
        // Both fragments live in the same container, so the bottom panel takes the countdown's
        // place.
        detachFragment(mCountDownFragment);
        mCountDownFragment = null;
        mBottomFragment = new MapBottomFragment();
        MapBottomFragment.setMapControllerListener(mapControllerListener);
        changeFragment(R.id.fragment_countdown, mBottomFragment);
    }

    @Override
    public IMapActivity getMapViewController() {
        return mImapController;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation, boolean isMeasure) {
        // Relies on showMapBottom having created mBottomFragment.
        mBottomFragment.onLocationUpdate(aMapLocation, isMeasure);
    }

    @Override
    public void onLatLngChanged(LatLng previous, LatLng latLng) {
        mBottomFragment.onLatLngUpdate(previous, latLng);
        // The subclass receives previous, not latLng, and isMeasure is true only when the two
        // points differ: equal coordinates give false.
        this.onLocationUpdate(previous, !previous.equals(latLng));
    }

    @Override
    public int getSportType() {
        return mSportType;
    }


    @Override
    public void onExpanded(boolean isExpanded) {
        if (mBottomFragment != null && mBottomFragment.getView() != null) {
            // Skipped until the bottom fragment's view exists; the hook receives its view_bottom
            // child.
            onViewExpand(isExpanded, mBottomFragment.getView().findViewById(R.id.view_bottom));
        }
    }

    protected abstract void onLocationUpdate(LatLng latLng, boolean isMeasure);


    /**
     * Empty by default; subclasses can override to react to the bottom panel expanding.
     */
    public void onViewExpand(boolean isExpand, View view) {

    }


    @Override
    public void onTimerUpdate() {
        mBottomFragment.onSportTimeChanged();
    }

    private boolean isSaving;

    /**
     * 保存运动数据
     */
    private void saveSportData() {
        // isSaving is never reset, so data is written at most once per activity even if finish is
        // reported twice.
        if (isSaving) {
            return;
        }
        isSaving = true;
        saveHeartData();
        saveGpsData();
        MultipleSportEntity entity = new MultipleSportEntity();
        entity.setSportType(mSportType);
        entity.setTimeStamp(mTimeStamp);
        entity.setEndTime(TimeUtil.getNowTimeStamp());
        // Time, distance and calories come from the bottom panel, so it must exist when saving.
        entity.setSportTime(mBottomFragment.getSportTime());
        entity.setSportDistance(mBottomFragment.getSportDistance());
        entity.setSportCalorie(mBottomFragment.getSportCalorie());
        DbHelper.from(MultipleSportImpl.class).update(entity);

    }

    private void saveHeartData() {
        List<MapBottomFragment.DbHeartRate> list = mBottomFragment.getHrData();
        // No heart rate samples means no database write.
        if (list.isEmpty()) return;
        List<SportHrEntity> hrEntityList = new ArrayList<>();
        for (MapBottomFragment.DbHeartRate heartRate : list) {
            SportHrEntity entity = new SportHrEntity();
            entity.setHr(heartRate.value);
            entity.setTimeStamp(heartRate.time);
            hrEntityList.add(entity);
        }
        DbHelper.from(SportHrImpl.class).update(hrEntityList);
    }

    private void saveGpsData() {
        // Each GPS row is stamped with the same mTimeStamp as the summary record, next to its own
        // per-point time.
        List<SportLocationService.DbLocation> list = mPresenter.getSportService().getDbLocationData();
        List<GpsDataEntity> gpsDataEntities = new ArrayList<>();
        for (SportLocationService.DbLocation location : list) {
            GpsDataEntity entity = new GpsDataEntity();
            entity.setTimeStamp(mTimeStamp);
            entity.setAltitude(location.altitude);
            entity.setLatitude(location.latitude);
            entity.setLongitude(location.longitude);
            entity.setTime(location.time);
            gpsDataEntities.add(entity);
        }
        DbHelper.from(GpsDataImpl.class).update(gpsDataEntities);
    }
}
