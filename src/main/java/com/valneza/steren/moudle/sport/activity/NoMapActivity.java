/*
 * Runs a workout that has no map. initDatas records an entry time in seconds and asks the
 * presenter to enter exercise mode with it. The presenter then calls back through INoMapView to
 * bind the service, show a countdown, switch to bottom controls and push timer ticks. Finishing
 * sends the exit command with the same entry time. It can save the session and its heart-rate
 * samples to the database and start a sync when a watch is connected, then it closes the activity.
 */
package com.valneza.steren.moudle.sport.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.veldetra.sdk.bean.FunctionList;
import com.valneza.steren.R;
import com.valneza.steren.base.MvpActivity;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.entity.SportHrEntity;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.db.greendao.impls.SportHrImpl;
import com.valneza.steren.moudle.sport.callback.NoMapControllerListener;
import com.valneza.steren.moudle.sport.callback.OnCountDownListener;
import com.valneza.steren.moudle.sport.fragment.MapCountDownFragment;
import com.valneza.steren.moudle.sport.fragment.NoMapBottomFragment;
import com.valneza.steren.moudle.sport.presenter.NoMapPresenter;
import com.valneza.steren.moudle.sport.view.INoMapView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.constans.ExerciseStateEnum;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.SportItemUtils;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.ui.NoMapSportService;
import com.valneza.steren.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身活动 按钮页
 */
public class NoMapActivity extends MvpActivity<INoMapView, NoMapPresenter> implements INoMapView {

    @BindView(R.id.img_sport_bg)
    ImageView imgSportBg;

    /**
     * Null until showMapBottom runs; onTimerUpdate and both save methods read it.
     */
    protected NoMapBottomFragment mBottomFragment;
    protected final String TAG = getClass().getSimpleName() + "--->>>";
    /**
     * Defaults to 0 when the launching intent carries no sportType extra.
     */
    private int mSportType;
    /**
     * 运动开始时间戳（秒）
     */
    private long mTimeStamp;
    /**
     * 进入页面时是否已连接手表
     */
    private boolean isFirstConnected = false;
    /**
     * 进入运动模式时的时间（秒）
     */
    private int keyTime;
    private MapCountDownFragment mCountDownFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initDatas() {
        mSportType = getIntent().getIntExtra("sportType", 0);
        mPresenter.init();
        isFirstConnected = HBManager.getInstance().isConnected();
        // Milliseconds are divided down to whole seconds and truncated, for example 12,345 ms
        // becomes 12.
        keyTime = (int) (System.currentTimeMillis() / 1000L);
        mPresenter.goExerciseMode(mSportType, ExerciseStateEnum.STATE_START, keyTime);
        //获取健身类型数据
        List<SportTypeItem> sportTypeItemList = DataManager.getSportTypeItemList();
        // Default sport types are loaded when the cached list is null or empty.
        if (sportTypeItemList == null || sportTypeItemList.size() == 0) {
            SportItemUtils.getDefaultSportTypeItemList(getActivity());
        }
        UiUtil.setImageResource(imgSportBg, R.mipmap.icon_sport_map_bg);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

    /**
     * Left empty so the back key cannot leave a running workout; exiting goes through
     * onSportRecordFinished.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void changeFragment(int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commitAllowingStateLoss();
    }

    private void detachFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }


    @Override
    public void onSportRecordFinished(boolean saveData) {
        // Exit mode is always sent, even when nothing is saved. Syncing only starts after a save
        // and while a watch is connected.
        mPresenter.goExerciseMode(mSportType, ExerciseStateEnum.STATE_EXIT, keyTime);
        if (saveData) {
            saveSportData();
            if (HBManager.getInstance().isConnected()) {
                SyncManager.getInstance().syncStart();
            }
        }
        finish();
    }

    @Override
    protected NoMapPresenter createPresenter() {
        return new NoMapPresenter();
    }

    @Override
    public void bindNoMapSportService(ServiceConnection connection) {
        Intent intent = new Intent(this, NoMapSportService.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    @Override
    public void unbindNoMapSportService(ServiceConnection connection) {
        unbindService(connection);
    }

    @Override
    public void showCountDown(OnCountDownListener countDownListener) {
        mCountDownFragment = new MapCountDownFragment();
        FunctionList functionList = DataManager.getFunctionList();
        // The countdown lasts at least 3 seconds: a configured 5 gives 5, a configured 1 gives 3,
        // and no function list gives 3. It counts down to 1 and then shows a go step.
        int seconds = functionList != null ? Math.max(3, functionList.getSportCountDownSeconds()) : 3;
        mCountDownFragment.setMaxValue(seconds);
        mCountDownFragment.setMinValue(1);
        mCountDownFragment.setShowGo(true);
        mCountDownFragment.setCountDownListener(countDownListener);
        changeFragment(R.id.fragment_countdown, mCountDownFragment);
    }

    @Override
    public void showMapBottom(NoMapControllerListener mNoMapControllerListener) {
        // This moment, not the entry time, becomes the saved record's start timestamp.
        mTimeStamp = System.currentTimeMillis() / 1000L;
        // Removes the countdown so the bottom controls take over the same container.
        detachFragment(mCountDownFragment);
        mBottomFragment = new NoMapBottomFragment();
        mBottomFragment.setNoMapControllerListener(mNoMapControllerListener);
        changeFragment(R.id.fragment_countdown, mBottomFragment);
    }

    @Override
    public int getSportType() {
        return mSportType;
    }

    @Override
    public void onTimerUpdate() {
        mBottomFragment.onSportTimeChanged();
    }

    /**
     * Ensures one record is written per activity instance, even if finishing is reported more than
     * once.
     */
    private boolean isSaving = false;

    private void saveSportData() {
        if (isSaving) {
            return;
        }
        isSaving = true;
        // Heart-rate samples are stored before the session row. Distance and calories are set to 0
        // because this mode tracks only time.
        saveHeartData();

        MultipleSportEntity entity = new MultipleSportEntity();
        entity.setSportType(mSportType);
        entity.setTimeStamp(mTimeStamp);
        entity.setEndTime(TimeUtil.getNowTimeStamp());
        entity.setSportTime(mBottomFragment.getSportTime());
        entity.setSportDistance(0);
        entity.setSportCalorie(0);
        DbHelper.from(MultipleSportImpl.class).update(entity);
    }

    private void saveHeartData() {
        List<NoMapBottomFragment.DbHeartRate> list = mBottomFragment.getHrData();
        // With no samples there is nothing to write.
        if (list.isEmpty()) {
            return;
        }
        List<SportHrEntity> hrEntityList = new ArrayList<>();
        for (NoMapBottomFragment.DbHeartRate item : list) {
            SportHrEntity hrEntity = new SportHrEntity();
            hrEntity.setHr(item.value);
            hrEntity.setTimeStamp(item.time);
            hrEntityList.add(hrEntity);
        }

        DbHelper.from(SportHrImpl.class).update(hrEntityList);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_no_maps;
    }
}
