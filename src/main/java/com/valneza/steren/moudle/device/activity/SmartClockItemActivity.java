/*
 * Edits one smart clock received as the "item" extra and returns that same object under "item" on
 * save, for the list page to match by id. pageType picks the title: 0 for alarm, 1 for drink-water
 * reminder, anything else keeps the default. The time and repeat rows show the clock's values, and
 * each opens a dialog that writes straight into the clock, also setting it enabled.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.dialog.TimeDialog;
import com.valneza.steren.component.dialog.WeekDialog;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.util.ClockUtil;
import com.valneza.steren.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能闹钟子页面
 */

public class SmartClockItemActivity extends TitleActivity {
    /**
     * Bounds handed to TimeDialog as a max list and a min list, each in hour, minute order.
     */
    private static final int HOUR_MAX = 23;
    private static final int HOUR_MIN = 0;
    private static final int MINUTE_MAX = 59;
    private static final int MINUTE_MIN = 0;

    @BindView(R.id.item_set_time)
    ItemLayout itemSetTime;
    @BindView(R.id.item_repeat)
    ItemLayout itemRepeat;

    /**
     * Dialogs change this object in place, so save returns every change made on the page.
     */
    private SmartClock mSmartClock;

    private TimeDialog mShowSetTimeDialog;
    private WeekDialog mShowRepeatDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_smart_clock_item;
    }

    @Override
    protected void initDatas() {
        mSmartClock = (SmartClock) getIntent().getSerializableExtra("item");
        int pageType = getIntent().getIntExtra("pageType", 0);
        switch (pageType) {
            case 0:
                setTitle(R.string.device_alarm);
                break;
            case 1:
                setTitle(R.string.device_drinkWaterRemind);
                break;
            default:
                break;
        }
        setTimeItem(mSmartClock.getHour(), mSmartClock.getMinute());
        // ClockUtil turns the weekday flag array into the row's text.
        setRepeatItem(ClockUtil.getRepeatMode(mSmartClock.getRepeatMode(), getResources()));
    }

    @Override
    protected void saveOnClickListener() {
        Map<String, Object> map = new HashMap<>();
        map.put("item", mSmartClock);
        setResult(map);
    }

    @OnClick({R.id.item_set_time, R.id.item_repeat})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.item_repeat:
                showRepeatDialog();
                break;
            case R.id.item_set_time:
                showSetTimeDialog();
                break;
            default:
                break;
        }
    }

    private void showRepeatDialog() {
        // The dialog is built once and reused; it receives the repeat array present at that
        // moment. The isShowing check stops a second click from showing it twice.
        if (mShowRepeatDialog == null) {
            mShowRepeatDialog = new WeekDialog(getActivity(), mSmartClock.getRepeatMode()) {
                @Override
                protected void selectConfirm(boolean[] repeatModes) {
                    // The row text is updated before the model, both from the confirmed flags.
                    setRepeatItem(ClockUtil.getRepeatMode(repeatModes, getResources()));
                    mSmartClock.setRepeatMode(repeatModes);
                    mSmartClock.setEnable(true);
                }
            };
        }

        if (mShowRepeatDialog.isShowing()) return;

        mShowRepeatDialog.show();
    }

    private void showSetTimeDialog() {
        if (mShowSetTimeDialog == null) {
            mShowSetTimeDialog = new TimeDialog(getActivity(),
                    Arrays.asList(HOUR_MAX, MINUTE_MAX),
                    Arrays.asList(HOUR_MIN, MINUTE_MIN)) {
                @Override
                protected List<Integer> getIndicatorTexts() {
                    return Arrays.asList(R.string.public_unit_hour, R.string.public_unit_minute);
                }

                // 当前已存在闹钟
                @Override
                protected List<Integer> getCurrentPositions() {
                    // The wheels open at the clock's current time.
                    return Arrays.asList(mSmartClock.getHour(), mSmartClock.getMinute());
                }

                @Override
                protected void selectItem(Integer hourUnit, int hour, Integer minuteUnit, int minute) {
                    // The unit arguments are not used; only the numbers are stored, e.g. 6 and 5
                    // show as "06:05".
                    mSmartClock.setHour(hour);
                    mSmartClock.setMinute(minute);
                    mSmartClock.setEnable(true);
                    setTimeItem(mSmartClock.getHour(), mSmartClock.getMinute());
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.device_alarm_setTime;
                }
            };
        }

        if (mShowSetTimeDialog.isShowing()) return;

        mShowSetTimeDialog.show();
    }

    /**
     * 设置时间项文字
     */
    private void setTimeItem(int hour, int min) {
        // %02d pads to two digits, e.g. hour 7 and minute 5 give "07:05".
        itemSetTime.setRightText(StringUtil.format("%02d:%02d", hour, min));
    }

    /**
     * 设置重复项文字
     */
    private void setRepeatItem(String text) {
        itemRepeat.setRightText(StringUtil.format("%s", text));
    }
}
