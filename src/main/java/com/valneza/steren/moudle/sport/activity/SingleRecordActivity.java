/*
 * Shows one recorded sport session, passed in through the intent, by swapping fragments inside one
 * container. initDatas reads the session and looks up its stored GPS data by timestamp. With GPS
 * data it builds three fragments (map, details, chart); without it, details only. Every fragment
 * gets the same session in its arguments, the first is shown at once, and tab clicks then switch
 * fragments by index.
 */
package com.valneza.steren.moudle.sport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.amap.api.location.CoordinateConverter;
import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.component.SportRecordTabLayout;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.GpsDataImpl;
import com.valneza.steren.moudle.sport.fragment.GaoDeMapFragment;
import com.valneza.steren.moudle.sport.fragment.GoogleMapFragment;
import com.valneza.steren.moudle.sport.fragment.SportChartFragment;
import com.valneza.steren.moudle.sport.fragment.SportDetailsFragment;
import com.valneza.steren.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SingleRecordActivity extends LeftTitleActivity {

    @BindView(R.id.sport_record)
    SportRecordTabLayout sportRecord;
    private MultipleSportData mSportData;
    /**
     * Order matters: the tab callback maps the path, details and chart tabs to indexes 0, 1 and 2.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * An empty Fragment that is never added, so the first changeFragment call hides nothing
     * visible before this placeholder is replaced.
     */
    private Fragment currentFragment = new Fragment();
    private static final String KEY_ITEM = "item";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_single_record;
    }

    public static void launch(Context activity, MultipleSportData sportData) {
        Intent intent = new Intent(activity, SingleRecordActivity.class);
        intent.putExtra(KEY_ITEM, sportData);
        activity.startActivity(intent);
    }

    @Override
    protected void initDatas() {
        mSportData = (MultipleSportData) getIntent().getSerializableExtra(KEY_ITEM);
        if(mSportData == null) {
            LogUtil.d("获取不到运动数据");
            finish();
            return;
        }
        MultipleSportEntity multipleSportEntity = mSportData.getEntity();
        // The lookup uses the session entity's timestamp; a null result means no track is stored,
        // and that decides the fragment list below.
        GpsDataEntity gpsDataEntity = DbHelper.from(GpsDataImpl.class).queryByTime(multipleSportEntity.getTimeStamp());

        // Without GPS data the list holds only the details fragment at index 0. The tab bar is
        // hidden, so no tab can ask for index 1 or 2.
        if(gpsDataEntity == null) {
            fragments.add(new SportDetailsFragment());
            sportRecord.setVisibility(View.GONE);
        }else {
            CoordinateConverter mCoordinateConverter;
            mCoordinateConverter = new CoordinateConverter(getApplicationContext());
            // AMap's converter reports whether its map data covers the stored coordinates. Covered
            // points get the AMap fragment, others the Google Maps one, both at index 0.
            boolean isInGaode = mCoordinateConverter.isAMapDataAvailable(gpsDataEntity.getLatitude(), gpsDataEntity.getLongitude());

            if(isInGaode) {
                fragments.add(new GaoDeMapFragment());
            }else {
                fragments.add(new GoogleMapFragment());
            }
            fragments.add(new SportDetailsFragment());
            fragments.add(new SportChartFragment());
        }
        // Arguments are set here, before changeFragment adds any fragment to the manager.
        for (Fragment f : fragments) {
            putValue(f, mSportData);
        }
        changeFragment(0);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        sportRecord.setICallBack(type -> {
            switch (type) {
                case SPORT_PATH:
                    changeFragment(0);
                    break;
                case SPORT_DETAILS:
                    changeFragment(1);
                    break;
                case SPORT_CHART:
                    changeFragment(2);
                    break;
            }
        });
    }

    /**
     * Hides the current fragment and shows the one at index. A fragment is added to view_content
     * on its first display and only shown afterwards, so each one is created once and keeps its
     * state while hidden. Picking the current fragment again does nothing. commitAllowingStateLoss
     * does not throw after the state is saved, but the change can then be lost on restore.
     */
    private void changeFragment(int index) {
        Fragment fragment = fragments.get(index);
        if (currentFragment == fragment) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.view_content, fragment).commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }


    /**
     * Wraps item in a new Bundle under KEY_ITEM, replacing any arguments the fragment had before.
     */
    public void putValue(Fragment fragment, MultipleSportData item) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_ITEM, item);
        fragment.setArguments(args);
    }
}
