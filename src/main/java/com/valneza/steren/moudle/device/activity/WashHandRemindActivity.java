/*
 * Lets the user edit a hand-washing reminder and send it to the connected device. initDatas loads
 * the stored WashHandRemind into working fields: the open flag, start hour and minute, count and
 * period. The switch and three picker dialogs change only those fields. saveOnClickListener copies
 * them back into the same bean and sends it through HBManager. The registered callback stores the
 * bean locally and closes the screen only when the device reports success; on failure it shows a
 * fail dialog. Count and period are kept as zero-based picker positions, while their labels show
 * the value one higher.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.component.dialog.NumberDialog;
import com.valneza.steren.component.dialog.TimeDialog;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.WashHandRemind;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.WashHandRemindCallBack;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 洗手提醒
 */
public class WashHandRemindActivity extends ProgressDialogActivity {

    /**
     * Picker bounds. HOUR_MIN and MINUTE_MIN are 0, so a time picker position equals the hour or
     * minute itself, and the start-time dialog relies on that.
     */
    private static final int HOUR_MAX = 23;
    private static final int HOUR_MIN = 0;
    private static final int MINUTE_MAX = 59;
    private static final int MINUTE_MIN = 0;
    /**
     * Count and period start at 1, so the stored position is the shown value minus 1: position 0
     * shows 1 and position 59 shows 60.
     */
    private static final int COUNT_START = 1;
    private static final int COUNT_END = 60;
    private static final int PERIOD_START = 1;
    private static final int PERIOD_END = 60;

    @BindView(R.id.item_start_time)
    ItemLayout itemStartTime;
    @BindView(R.id.item_remind_count)
    ItemLayout itemRemindCount;
    @BindView(R.id.item_interval_time)
    ItemLayout itemIntervalTime;
    @BindView(R.id.item_total)
    MsgItemLayout itemTotal;
    /**
     * Shown only while the reminder is switched on; see setSwitchOff.
     */
    @BindView(R.id.view_longsit)
    View viewLongsit;
    /**
     * Each dialog is built on first use and then reused for the rest of the activity's life.
     */
    private NumberDialog mShowRemindCountDialog;
    private TimeDialog mShowStartTimeDialog;
    private NumberDialog mShowIntervalTimeDialog;
    /**
     * Loaded in initDatas and reused as the object sent on save and persisted on success, so it
     * keeps the edited values even after a failed send.
     */
    private WashHandRemind bean;
    private boolean isOpen;
    private int mStartHour;
    private int mStartMinute;
    /**
     * Zero-based picker positions, not the numbers shown on screen.
     */
    private int mCount;
    private int mPeriod;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wash_hand_remind;
    }

    @Override
    protected void initDatas() {
        bean = DataManager.getWashHandRemind();
        isOpen = bean.isOpen();
        mStartHour = bean.getStartHour();
        mStartMinute = bean.getStartMinute();
        mCount = bean.getCount();
        mPeriod = bean.getPeriod();

        setSwitchOff(isOpen);
        itemTotal.setChecked(isOpen);
        setStartTime(mStartHour, mStartMinute);
        // Adding COUNT_START turns the stored position into the shown value, so a stored count of
        // 4 reads as 5 times.
        setRemindCount(mCount + COUNT_START);
        setIntervalTime(mPeriod + PERIOD_START);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a real press changes state. Checked changes made in code, such as
                // setChecked in initDatas, are ignored here.
                if (!buttonView.isPressed()) return;
                isOpen = isChecked;
                setSwitchOff(isChecked);
            }
        });
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerWashHandRemindCallBack(mWashHandRemindCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterWashHandRemindCallBack(mWashHandRemindCallBack);
    }

    @Override
    protected void saveOnClickListener() {
        // Without a connected device nothing is sent, and the edits stay on screen for another
        // try.
        if (!HBManager.getInstance().isConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }
       // The working fields are copied into the bean inside the dialog's task, so the send uses
       // the values current at that moment.
       showLoadingProgressDialog(() -> {
           bean.setOpen(isOpen);
           bean.setStartHour(mStartHour);
           bean.setStartMinute(mStartMinute);
           bean.setCount(mCount);
           bean.setPeriod(mPeriod);
           HBManager.getInstance().setWashHandRemind(bean);
       });
    }

    /**
     * The local copy is written only after the device confirms, which keeps stored settings in
     * step with the device.
     */
    private WashHandRemindCallBack.ICallBack mWashHandRemindCallBack = new WashHandRemindCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            showSetSuccessProgressDialog(() -> {
                DataManager.setWashHandRemind(bean);
                finish();
            });
        }

        @Override
        public void onFail() {
            showSetFailProgressDialog();
        }
    };

    @OnClick({R.id.item_start_time, R.id.item_remind_count , R.id.item_interval_time})
    public void OnClickEvent(View view){
        switch (view.getId()) {
            case R.id.item_start_time:
                showStartTimeDialog();
                break;
            case R.id.item_remind_count:
                showRemindCountDialog();
                break;
            case R.id.item_interval_time:
                showIntervalTimeDialog();
                break;
        }
    }

    private void showIntervalTimeDialog() {
        if (mShowIntervalTimeDialog == null) {
            // getCurrentPosition reads mPeriod each time the dialog asks, so a reopened dialog
            // starts at the last pick.
            mShowIntervalTimeDialog = new NumberDialog(getActivity(), PERIOD_START, PERIOD_END) {
                @Override
                protected int getCurrentPosition() {
                    return mPeriod;
                }

                @Override
                protected void selectItem(Integer value, int position) {
                    // The label takes the picked value while the field keeps the position; for
                    // example, value 15 arrives with position 14, and mPeriod becomes 14.
                    if (value == null) return;
                    setIntervalTime(value);
                    mPeriod = position;
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.device_setup_remindCycle;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.public_unit_minute;
                }
            };
        }
        // Prevents a second show while the dialog is already open.
        if (mShowIntervalTimeDialog.isShowing()) return;
        mShowIntervalTimeDialog.show();
    }

    private void showRemindCountDialog() {
        if (mShowRemindCountDialog == null) {
            mShowRemindCountDialog = new NumberDialog(getActivity(), COUNT_START, COUNT_END) {
                @Override
                protected int getCurrentPosition() {
                    return mCount;
                }

                @Override
                protected void selectItem(Integer value, int position) {
                    // Uses the same split as the interval picker: the label uses the value and
                    // mCount keeps the position.
                    if (value == null) return;
                    setRemindCount(value);
                    mCount = position;
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.device_setup_endTime;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.public_unit_times;
                }
            };
        }
        if (mShowRemindCountDialog.isShowing()) return;
        mShowRemindCountDialog.show();
    }

    private void showStartTimeDialog() {
        if (mShowStartTimeDialog == null) {
            mShowStartTimeDialog = new TimeDialog(getActivity(),
                    Arrays.asList(HOUR_MAX, MINUTE_MAX),
                    Arrays.asList(HOUR_MIN, MINUTE_MIN)
            ) {
                @Override
                protected List<Integer> getIndicatorTexts() {
                    return Arrays.asList(R.string.public_unit_hour, R.string.public_unit_minute);
                }

                @Override
                protected List<Integer> getCurrentPositions() {
                    return Arrays.asList(mStartHour, mStartMinute);
                }

                @Override
                protected void selectItem(Integer hourValue, int hour, Integer minuteValue, int minute) {
                    // Both ranges start at 0, so the hour and minute positions are stored as they
                    // are. setStartTime then writes the same values again and refreshes the label.
                    mStartHour = hour;
                    mStartMinute = minute;
                    setStartTime(mStartHour, mStartMinute);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.device_setup_startTime;
                }
            };
        }
        if (mShowStartTimeDialog.isShowing()) return;
        mShowStartTimeDialog.show();
    }

    /**
     * Shows viewLongsit when isOpen is true and hides it when false.
     */
    private void setSwitchOff(boolean isOpen) {
        UiUtil.setVisibility(viewLongsit, isOpen);
    }

    private void setStartTime(int startHour, int startMinute) {
        this.mStartHour =startHour;
        this.mStartMinute =startMinute;
        // Zero-padded, so hour 7 and minute 5 display as 07:05.
        itemStartTime.setRightText(StringUtil.format("%02d:%02d", startHour, startMinute));
    }

    private void setRemindCount(Integer number) {
        itemRemindCount.setRightText(StringUtil.format("%d %s", number, getString(R.string.public_unit_times)));
    }

    private void setIntervalTime(Integer number) {
        itemIntervalTime.setRightText(StringUtil.format("%d %s", number, getString(R.string.public_unit_minute)));
    }
}
