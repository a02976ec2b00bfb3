/*
 * Lets the user edit a drink-water reminder (on/off, start and end time, reminder count, period
 * and current cups) and send it to a connected device. initDatas first shows the locally stored
 * reminder, then asks HBManager for the device's copy. When the registered callback returns that
 * copy, initDrinkWaterRemind replaces the bean and overwrites every edit field and row text.
 * Dialogs and the time-picker delegate write chosen values into the m-prefixed fields and refresh
 * the rows. Nothing reaches the device until saveOnClickListener copies those fields into the
 * bean, sends it, stores it in DataManager and closes the screen.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.DrinkReminder;
import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.component.dialog.NumberDialog;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.delegate.PackTimeDialog;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.DrinkWaterRemind;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.GetDrinkWaterPeriodCallBack;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.util.Arrays;

public class DrinkWaterRemindActivity extends ProgressDialogActivity {
    @BindView(R.id.item_end_time)
    ItemLayout itemEndTime;
    @BindView(R.id.item_count)
    ItemLayout itemCount;
    @BindView(R.id.item_period)
    ItemLayout itemPeriod;
    @BindView(R.id.item_currentcups)
    ItemLayout itemCurrentCups;
    @BindView(R.id.item_total)
    MsgItemLayout itemTotal;
    @BindView(R.id.view_longsit)
    View viewLongsit;
    @BindView(R.id.item_start_time)
    ItemLayout itemStartTime;
    /**
     * Edit state: copied from bean by initDrinkWaterRemind, changed by the dialogs and the switch,
     * and written back into bean only on save.
     */
    private int mCurrentCups;
    private DrinkWaterRemind bean;
    private boolean isOpen;
    private int mStartHour;
    private int mStartMinute;
    private int mEndHour;
    private int mEndMinute;
    private int mPeriod;
    private int mCount;
    /**
     * Picker ranges: count runs 1 to 8, period 30 to 90 minutes in steps of 15, current cups 0 to
     * 100, and time 0-23 hours by 0-59 minutes.
     */
    private static final int COUNT_START = 1;
    private static final int COUNT_END = 8;
    private static final int HOUR_MIN = 0;
    private static final int HOUR_MAX = 23;
    private static final int MINUTE_MIN = 0;
    private static final int MINUTE_MAX = 59;
    private static final int PERIOD_START = 30;
    private static final int PERIOD_STEP = 15;
    private static final int PERIOD_END = 90;
    private static final int DRINK_START = 0;
    private static final int DRINK_END = 100;
    private NumberDialog mPeriodDialog;
    private PackTimeDialog mDelegate;
    private NumberDialog mCurrentCupsDialog;
    private NumberDialog mCountDialog;
    /**
     * Receives the device's reminder after getDrinkWaterPeriod. A success reloads every field and
     * row from it, discarding any unsaved edits. A failure leaves the locally stored values on
     * screen.
     */
    private GetDrinkWaterPeriodCallBack.ICallBack mGetDrinkWaterPeriodCallBack = new GetDrinkWaterPeriodCallBack.ICallBack() {

        @Override
        public void onSuccess(DrinkReminder drinkWaterRemind) {
            initDrinkWaterRemind(new DrinkWaterRemind(drinkWaterRemind));
        }

        @Override
        public void onFail() {

        }
    };


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_drink_water_remind;
    }

    @Override
    protected void initDatas() {
         // unregisterCallBacks calls release on this delegate, so it must be created before that
         // runs.
         mDelegate = new PackTimeDialog();
        itemTotal.setTimeTextSize(20);
        // The local copy is shown first, so the screen is filled before the device answers.
        initDrinkWaterRemind(DataManager.getDrinkWaterRemind());
        UiUtil.setVisibleIfSupported(itemCurrentCups, 46);
        // The reply arrives through mGetDrinkWaterPeriodCallBack, registered in registerCallBacks.
        HBManager.getInstance().getDrinkWaterPeriod();
    }

    private void initDrinkWaterRemind(DrinkWaterRemind drinkWaterRemind) {
        // This instance is kept; save mutates and resends this same object.
        this.bean = drinkWaterRemind;
        isOpen = bean.isOpen();
        mStartHour = bean.getStartHour();
        mStartMinute = bean.getStartMinute();
        mCount = bean.getCount();
        mPeriod = bean.getPeriod();
        mCurrentCups = bean.getCurrentCups();
        mEndHour = bean.getEndHour();
        mEndMinute = bean.getEndMinute();
        // Sets the container visibility and the toggle; the toggle's listener ignores this
        // setChecked because the button is not pressed.
        setSwitchOff(isOpen);
        itemTotal.setChecked(isOpen);
        setStartTime(mStartHour, mStartMinute);
        setEndTime(mEndHour, mEndMinute);
        setCount(mCount);
        setPeriod(bean.getPeriod());
        setCurrentCups(bean.getCurrentCups());
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only touch-driven changes update isOpen, so programmatic setChecked calls such
                // as the one in initDrinkWaterRemind do not count as user edits.
                if (!buttonView.isPressed()) {
                    return;
                }
                isOpen = isChecked;
                setSwitchOff(isChecked);
            }
        });
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerGetDrinkWaterPeriodCallBack(mGetDrinkWaterPeriodCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterGetDrinkWaterPeriodCallBack(mGetDrinkWaterPeriodCallBack);
        mDelegate.release();
    }

    @Override
    protected void saveOnClickListener() {
        // Without a connection nothing is sent or stored locally; the user only sees a toast and
        // stays on the screen.
        if (!HBManager.getInstance().isConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }
        // The action handed to showLoadingProgressDialog copies the edit fields into bean, sends
        // the bean to the device and saves it locally. 300 ms later it shows the success dialog,
        // whose completion finishes the activity.
        showLoadingProgressDialog(() -> {
            bean.setOpen(isOpen);
            bean.setStartHour(mStartHour);
            bean.setStartMinute(mStartMinute);
            bean.setEndHour(mEndHour);
            bean.setEndMinute(mEndMinute);
            bean.setCount(mCount);
            bean.setPeriod(mPeriod);
            bean.setCurrentCups(mCurrentCups);
            // The device write and the local save happen back to back; the 300 ms delay below is
            // the only wait before the success dialog.
            HBManager.getInstance().setDrinkWaterPeriod(bean);
            DataManager.setDrinkWaterRemind(bean);
            CommonUtil.postDelayed(() -> showSetSuccessProgressDialog(() ->
                    finish()
            ),300);

        });


    }

    @OnClick({R.id.item_start_time, R.id.item_end_time, R.id.item_count, R.id.item_period, R.id.item_currentcups})
    public void OnClickEvent(View view) {
        // Each settings row opens its own picker; any other id falls to default and does nothing.
        switch (view.getId()) {

            case R.id.item_start_time:
                showStartTimeDialog();
                break;
            case R.id.item_end_time:
                showEndTimeDialog();
                break;
            case R.id.item_count:
                showCountDialog();
                break;
            case R.id.item_period:
                showPeriodDialog();
                break;
            case R.id.item_currentcups:
                showCurrentCupsDialog();
                break;
            default:
                break;
        }
    }

    private void showCurrentCupsDialog() {
        // Dialogs are built on first use and then reused, so each later opening starts from
        // getCurrentPosition reading the current field.
        if (mCurrentCupsDialog == null) {
            mCurrentCupsDialog = new NumberDialog(getActivity(), DRINK_START, DRINK_END) {
                @Override
                protected int getCurrentPosition() {
                    // Returns the stored cup count directly as the wheel position, with no offset
                    // subtracted.
                    return mCurrentCups;
                }

                @Override
                protected void selectItem(Integer data, int position) {
                    // Null data is ignored, leaving both the field and the row unchanged.
                    if (data != null) {
                        setCurrentCups(data);
                        mCurrentCups = position;
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.device_setup_remindCycle;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.public_unit_times;
                }
            };
        }
        // Repeated taps while the dialog is open do not show it again.
        if (mCurrentCupsDialog.isShowing()) {
            return;
        }
        mCurrentCupsDialog.show();
    }

    private void showPeriodDialog() {
        if (mPeriodDialog == null) {
            mPeriodDialog = new NumberDialog(getActivity(), PERIOD_START, PERIOD_END, PERIOD_STEP) {
                @Override
                protected int getCurrentPosition() {
                    // Converts minutes to a wheel index: 60 minutes gives (60 - 30) / 15 = 2.
                    return (mPeriod - PERIOD_START) / PERIOD_STEP;
                }

                @Override
                protected void selectItem(Integer data, int position) {
                    if (data != null) {
                        setPeriod(data);
                        // The field stores the picked minutes, not the index, so
                        // getCurrentPosition converts back on the next opening.
                        mPeriod = data;
                    }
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
        if (mPeriodDialog.isShowing()) {
            return;
        }
        mPeriodDialog.show();
    }

    private void showCountDialog() {
        if (mCountDialog == null) {
            mCountDialog = new NumberDialog(getActivity(), COUNT_START, COUNT_END) {
                @Override
                protected int getCurrentPosition() {
                    // A count of 3 maps to index 3 - 1 = 2, because the list starts at 1.
                    return mCount - COUNT_START;
                }

                @Override
                protected void selectItem(Integer data, int position) {
                    if (data != null) {
                        setCount(data);
                        mCount = data;
                    }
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
        if (mCountDialog.isShowing()) {
            return;
        }
        mCountDialog.show();
    }



    private void showStartTimeDialog() {

        // The delegate shows a two-column hour/minute picker, starting at the stored hour and
        // minute and limited to 0-23 and 0-59. The callback ignores the value arguments, takes the
        // chosen hour and minute, and updates the fields and the row text.
        mDelegate
                .showDrinkWaterStartTimeDialog(new PackTimeDialog.Builder()
                        .setCallBack((hourValue, hour, minuteValue, minute) -> {
                            mStartHour = hour;
                            mStartMinute = minute;
                            setStartTime(hour, minute);
                        })
                        .setCurrentPosition1(mStartHour)
                        .setCurrentPosition2(mStartMinute)
                        .setIndicatorTexts(Arrays.asList(R.string.public_unit_hour, R.string.public_unit_minute))
                        .setMaxDataList(Arrays.asList(HOUR_MAX, MINUTE_MAX))
                        .setMinDataList(Arrays.asList(HOUR_MIN, MINUTE_MIN))
                        .setTitleId(R.string.device_setup_startTime).setActivity(this));
    }

    private void showEndTimeDialog() {

        // Mirrors the start-time picker, but writes the end hour and minute instead.
        mDelegate
                .showDrinkWaterEndTimeDialog(new PackTimeDialog.Builder()
                        .setCallBack((hourValue, hour, minuteValue, minute) -> {
                            mEndHour = hour;
                            mEndMinute = minute;
                            setEndTime(hour, minute);
                        })
                        .setCurrentPosition1(mEndHour)
                        .setCurrentPosition2(mEndMinute)
                        .setIndicatorTexts(Arrays.asList(R.string.public_unit_hour, R.string.public_unit_minute))
                        .setMaxDataList(Arrays.asList(HOUR_MAX, MINUTE_MAX))
                        .setMinDataList(Arrays.asList(HOUR_MIN, MINUTE_MIN))
                        .setTitleId(R.string.device_setup_endTime).setActivity(this));
    }

    /**
     * Passes the switch state to UiUtil.setVisibility for viewLongsit; it is called from both the
     * init path and the switch listener.
     */
    private void setSwitchOff(boolean checked) {
        UiUtil.setVisibility(viewLongsit, checked);
    }


    /**
     * Stores and displays the time together so the field and the row stay in step; an hour of 7
     * and a minute of 5 show as 07:05.
     */
    private void setStartTime(int startHour, int startMinute) {
        this.mStartHour = startHour;
        this.mStartMinute = startMinute;
        itemStartTime.setRightText(StringUtil.format("%02d:%02d", startHour, startMinute));
    }

    private void setEndTime(int endHour, int endMinute) {
        this.mEndHour = endHour;
        this.mEndMinute = endMinute;
        itemEndTime.setRightText(StringUtil.format("%02d:%02d", endHour, endMinute));
    }

    /**
     * Only updates the row text, and callers set mCount themselves; a count of 3 shows as 3
     * followed by the times unit string.
     */
    private void setCount(Integer data) {
        itemCount.setRightText(StringUtil.format("%d %s", data, getString(R.string.public_unit_times)));
    }

    private void setPeriod(Integer period) {
        itemPeriod.setRightText(StringUtil.format("%d %s", period, getString(R.string.public_unit_minute)));
    }

    /**
     * Row text only; callers keep mCurrentCups themselves.
     */
    private void setCurrentCups(Integer data) {
        itemCurrentCups.setRightText(StringUtil.format("%d %s", data, getString(R.string.public_unit_times)));
    }

}
