/*
 * Shows one stored sport record that arrives as a serialized extra. initDatas looks up GPS data by
 * the record's start time. Without GPS data it hides the map and app bar and shows only the
 * details under the lower title bar. With GPS data it picks an AMap or Google map fragment, builds
 * chart data on an IO thread, and then fills the speed, altitude and detail fragments on the main
 * thread. Collapsing the app bar fades the map and changes the title. Tapping either title shares
 * a screenshot, merged with a map snapshot when a map fragment exists.
 */
package com.valneza.steren.moudle.sport.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.amap.api.location.CoordinateConverter;
import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.bean.SportChartData2;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.component.TitleLayout;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.moudle.sport.fragment.GaoDeMapFragment;
import com.valneza.steren.moudle.sport.fragment.GoogleMapFragment;
import com.valneza.steren.moudle.sport.fragment.MapBaseFragment;
import com.valneza.steren.moudle.sport.fragment.NewSportDetailsFragment;
import com.valneza.steren.moudle.sport.fragment.SportAltitudeFragment;
import com.valneza.steren.moudle.sport.fragment.SportSpeedFragment;
import com.valneza.steren.util.BitmapUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ShareActionUtil;
import com.valneza.steren.util.SportItemUtils;
import com.valneza.steren.util.map.MultipleSportDataManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class NewSingleRecordActivity extends LeftTitleActivity {

    @BindView(R.id.fragment_map)
    FrameLayout fragment_map;

    //header
    @BindView(R.id.title_layout)
    TitleLayout title_layout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @BindView(R.id.cl_parent)
    CoordinatorLayout clParent;

    /**
     * The record being shown, set once in initDatas and read by every view-setup step; its
     * entity's heart rate may be overwritten when chart data arrives.
     */
    private MultipleSportData mSportData;
    @BindView(R.id.title_layout_bottom)
    TitleLayout titleLayoutBottom;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Stays null when no GPS data exists, which sends the share listener down its layout-only
     * screenshot branch.
     */
    Fragment mapFragment = null;
    private static final String KEY_ITEM = "item";

    /**
     * The record travels as a Serializable extra under KEY_ITEM, which initDatas reads back with
     * getSerializableExtra.
     */
    public static void launch(Context context, MultipleSportData item) {
        Intent intent = new Intent(context, NewSingleRecordActivity.class);
        intent.putExtra(KEY_ITEM, item);
        context.startActivity(intent);
    }

    @Override
    protected void initDatas() {
        mSportData = (MultipleSportData) getIntent().getSerializableExtra(KEY_ITEM);
        // A missing extra closes the screen before any view or database work is done.
        if (mSportData == null) {
            LogUtil.d("获取不到运动数据");
            finish();
            return;
        }

        MultipleSportEntity entity = mSportData.getEntity();
        // The right-hand button of either title shares a screenshot of the record.
        title_layout.setOnClickListener(mSnapScreenListener);
        titleLayoutBottom.setOnClickListener(mSnapScreenListener);

        // The GPS row is matched on the record's start timestamp; no match means no route, so no
        // map and no charts.
        GpsDataEntity gpsDataEntity = DbHelper.from(GpsDataImpl.class).queryByTime(entity.getTimeStamp());
        if (gpsDataEntity == null) {
            showGpsNotValidView();
        } else {
            showGpsValidView(gpsDataEntity);
            // The offset listener is only added in the GPS case, because the app bar is hidden
            // otherwise.
            appBar.addOnOffsetChangedListener(mOffsetChangedListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareActionUtil.dismissShareDialog();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_single_record;
    }


    /**
     * Shows details only: the detail fragment gets false, and the map and collapsing header are
     * hidden. The scroll view then gets a 108 dp top margin and its first child a zero one.
     * requestLayout is called after each change because editing LayoutParams in place does not
     * trigger a new layout pass.
     */
    private void showGpsNotValidView() {
        changeFragment(R.id.fragment_detail, NewSportDetailsFragment.getInstance(mSportData, false));

        fragment_map.setVisibility(View.GONE);
        appBar.setVisibility(View.GONE);
        setTitleBottom();
        ((ViewGroup.MarginLayoutParams) scrollView.getLayoutParams()).topMargin = SmartUtil.dp2px(108);
        scrollView.requestLayout();
        final View child = scrollView.getChildAt(0);
        ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin = SmartUtil.dp2px(0);
        child.requestLayout();
    }

    /**
     * The title is left unchanged when the sport type has no matching item.
     */
    private void setTitleTop() {
        MultipleSportEntity entity = mSportData.getEntity();
        SportTypeItem sportTypeItem = SportItemUtils.getSportTypeItem(this, entity.getSportType());
        if (sportTypeItem != null) {
            title_layout.setTextTitle(sportTypeItem.getText());
        }
    }

    private void setTitleBottom() {
        titleLayoutBottom.setVisibility(View.VISIBLE);
        MultipleSportEntity entity = mSportData.getEntity();
        SportTypeItem sportTypeItem = SportItemUtils.getSportTypeItem(this, entity.getSportType());
        if (sportTypeItem != null) {
            titleLayoutBottom.setTextTitle(sportTypeItem.getText());
        }


    }

    /**
     * Starts at -1 so the first callback, normally at offset 0, is processed; repeated offsets are
     * skipped.
     */
    int lastOffset = -1;
    /**
     * When fully expanded the title is blank; when fully collapsed it shows the sport name; in
     * between it is left as it is. The map alpha falls linearly with collapse: for a scroll range
     * of 600 and an offset of -150, alpha is 1 - 150/600 = 0.75.
     */
    final AppBarLayout.OnOffsetChangedListener mOffsetChangedListener = (appBarLayout, verticalOffset) -> {
        if (lastOffset == verticalOffset) {
            return;
        }
        lastOffset = verticalOffset;
        int mTotalScrollRange = appBarLayout.getTotalScrollRange();
        int offset = Math.abs(verticalOffset);
        if (verticalOffset == 0) {

            title_layout.setTextTitle("");
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            setTitleTop();
        }
        View fragmentMap = findViewById(R.id.fragment_map);
        fragmentMap.setAlpha(1- (float) offset / mTotalScrollRange);
    };

    private void showGpsValidView(GpsDataEntity gpsDataEntity) {

        CoordinateConverter coordinateConverter = new CoordinateConverter(getApplicationContext());
        // Chooses the map provider from whether the GPS entity's coordinates fall inside AMap's
        // data coverage.
        boolean isAmap = coordinateConverter.isAMapDataAvailable(gpsDataEntity.getLatitude(), gpsDataEntity.getLongitude());
        if (isAmap) {
            mapFragment = new GaoDeMapFragment();
        } else {
            mapFragment = new GoogleMapFragment();
        }
        Bundle bundle = new Bundle();
        // Same key as KEY_ITEM, so the map fragment receives the record the same way this activity
        // did.
        bundle.putSerializable("item", mSportData);
        mapFragment.setArguments(bundle);
        changeFragment(R.id.fragment_map, mapFragment);

        // Only the two concrete map types are created above, so the else branch can cast to
        // GoogleMapFragment.
        if (mapFragment instanceof GaoDeMapFragment) {
            ((GaoDeMapFragment) mapFragment).setTouchListener(mTouchListener);
        } else {
            ((GoogleMapFragment) mapFragment).setTouchListener(mTouchListener);
        }

        // subscribeOn runs calcSportData on an IO thread, and observeOn delivers the list to the
        // main thread where fragments are swapped.
        Observable
            .create((ObservableOnSubscribe<List<SportChartData2>>) emitter -> {
                List<SportChartData2> list = MultipleSportDataManager.calcSportData(mSportData, this);
                emitter.onNext(list);
            })
            .onErrorReturn(throwable -> {
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                throwable.printStackTrace(printWriter);
                Throwable cause = throwable.getCause();
                while (cause != null) {
                    cause.printStackTrace(printWriter);
                    cause = cause.getCause();
                }
                printWriter.close();
                String result = writer.toString();
                LogUtil.e("查询运动列表出错:" + result);
                return new ArrayList<>();
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(list -> {
                // The result can arrive after the user has left, so fragment transactions are
                // skipped once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                // The list is read by position: index 0 speed, index 1 altitude, and an optional
                // index 2 heart rate. Fewer than two entries means no charts.
                if (list.size() < 2) {
                    changeFragment(R.id.fragment_detail, NewSportDetailsFragment.getInstance(mSportData, true));
                    return;
                }
                SportChartData2 dataSpeed = list.get(0);
                changeFragment(R.id.fragment_speed, SportSpeedFragment.getInstance(dataSpeed));

                SportChartData2 dataAlt = list.get(1);
                changeFragment(R.id.fragment_altitude, SportAltitudeFragment.getInstance(dataAlt));

                if (list.size() == 3) {
                    SportChartData2 dataHr = list.get(2);
                    try {
                        // The heart-rate chart's left value is parsed into the entity; a
                        // non-numeric value leaves the stored heart rate as it was.
                        int hr = Integer.parseInt(dataHr.getLeftValue());
                        mSportData.getEntity().setSportHR(hr);
                    } catch (NumberFormatException ignored) {
                    }
                }
                // The detail fragment is created last so it is built from the entity after the
                // heart rate has been set.
                changeFragment(R.id.fragment_detail, NewSportDetailsFragment.getInstance(mSportData, true));
            });


    }


    /**
     * commitAllowingStateLoss lets the async result replace fragments even after the state has
     * been saved, at the cost of that change not surviving a restore.
     */
    private void changeFragment(int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commitAllowingStateLoss();
    }


    /**
     * Captures the cl_parent layout first. When a map fragment exists, the map snapshot arrives
     * through a callback and is merged with the layout image before the share dialog opens.
     */
    final View.OnClickListener mSnapScreenListener = v -> {
        Bitmap bitmapTop = BitmapUtil.getRecordViewScreenShots(clParent);

        if (mapFragment instanceof MapBaseFragment) {
            ((MapBaseFragment) mapFragment).getMapScreenShot(bitmapMap -> {
                Bitmap result = BitmapUtil.add2Bitmap(bitmapMap, bitmapTop);
                ShareActionUtil.showShareDialog(NewSingleRecordActivity.this, result);
            });
        } else {
            ShareActionUtil.showShareDialog(NewSingleRecordActivity.this, bitmapTop);
        }
    };


    /**
     * On finger down the coordinator layout may not intercept, so drags pan the map instead of
     * collapsing the app bar; on finger up interception is allowed again. Returning true reports
     * every event as handled.
     */
    private final View.OnTouchListener mTouchListener = (view, motionEvent) -> {
        final int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //手指按下时，禁止父布局拦截事件
                clParent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // 手指抬起时，允许父布局拦截事件
                clParent.requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;


    };
}
