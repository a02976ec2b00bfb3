/*
 * Lets the user choose distance and temperature units. On start, each row shows the text
 * LocalString returns for the current setting. Tapping a row opens a dialog through
 * StringDialogDelegate, and its callback updates the row text, saves the choice in DataManager
 * and, only when HBManager reports a connected device, sends the chosen index to it. The delegate
 * is released in onDestroy.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.delegate.StringDialogDelegate;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.common.LocalString;

/**
 * 单位设置
 */
public class UnitSetActivity extends LeftTitleActivity {
    @BindView(R.id.item_distance_unit)
    ItemLayout itemDistanceUnit;
    @BindView(R.id.item_weather_unit)
    ItemLayout itemWeatherUnit;

    private StringDialogDelegate mDelegate;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_unit_set;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Created here and released in onDestroy, so it lives as long as the screen does.
        mDelegate = new StringDialogDelegate();
        itemDistanceUnit.setRightText(LocalString.getCurrentDistanceValue(this));
        itemWeatherUnit.setRightText(LocalString.getCurrentTempValue(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDelegate.release();
    }

    @OnClick({R.id.item_distance_unit, R.id.item_weather_unit})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.item_distance_unit:
                //距离单位
                showDistanceUnitDialog();
                break;
            case R.id.item_weather_unit:
                //温度单位
                showWeatherUnitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 距离单位
     */
    private void showDistanceUnitDialog() {
        mDelegate.showDistanceUnitDialog(this, (unit, index) -> {
            itemDistanceUnit.setRightText(unit);
            // Index 0 is saved as metric and any other index as non-metric, while the device
            // receives the raw index.
            DataManager.setMetric(index == 0);
            // When no device is connected, the change is only saved locally.
            if(HBManager.getInstance().isConnected()){
                HBManager.getInstance().setMetricSystem(index);
            }
        });
    }

    /**
     * 温度单位
     */
    private void showWeatherUnitDialog() {
        mDelegate.showWeatherUnitDialog(this, (unit, index) -> {
            itemWeatherUnit.setRightText(unit);
            //保存当前所使用的单位到SP
            DataManager.setTempUnit(index);
            if (HBManager.getInstance().isConnected()) {
                HBManager.getInstance().setTempSy(index);
            }
        });
    }
}
