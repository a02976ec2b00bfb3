/*
 * Settings screen for the sedentary reminder, with an on/off switch, a start hour, an end hour and
 * a reminder period. initDatas loads the stored LongsitRemind and the device's period choices.
 * Each picker dialog writes its choice into that one bean and into the row text. Saving sends the
 * bean to the device and stores it locally, then closes the screen. Device callbacks registered
 * here also write into the same bean.
 */
package com.valneza.steren.moudle.device.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.component.dialog.NumberDialog;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.sdk.bean.base.LongsitRemindParameter;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.GetLongsitRemindOffCallBack;
import com.valneza.steren.sdk.callback.GetLongsitRemindPeriodCallBack;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

/**
 * 久坐提醒
 */

public class LongsitRemindActivity extends ProgressDialogActivity {
    @BindView(R.id.item_start_time)
    ItemLayout itemStartTime;
    @BindView(R.id.item_end_time)
    ItemLayout itemEndTime;
    @BindView(R.id.item_remind_period)
    ItemLayout itemRemindPeriod;
    @BindView(R.id.item_total)
    MsgItemLayout itemTotal;
    @BindView(R.id.view_longsit)
    View viewLongsit;
    /**
     * Single object edited by the switch, the pickers and the device callbacks; save sends and
     * stores exactly this bean.
     */
    private LongsitRemind bean;
    private LongsitRemindParameter parameter;
    private Dialog mShowStartTimeDialog;
    private Dialog mShowEndTimeDialog;
    private Dialog mShowRemindPeriodDialog;
    /**
     * Last picked positions, so each dialog reopens on the current choice.
     */
    private int mStartHourPosition;
    private int mEndHourPosition;
    private int mPeriodPosition;
    private static final int HOUR_MIN = 0;
    private static final int HOUR_MAX = 23;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_longsit_remind;
    }

    @Override
    protected void initDatas() {
        // The parameter is read first because the period position below depends on it, and so do
        // the period dialog's range and step.
        parameter = HBManager.getInstance().getSmartClockParameter();
        bean = DataManager.getLongsitRemind();
        // Hours map to picker positions one to one because the hour range starts at HOUR_MIN,
        // which is 0.
        mStartHourPosition = bean.getStartHour() + HOUR_MIN;
        mEndHourPosition = bean.getEndHour() + HOUR_MIN;
        mPeriodPosition = parameter.getItemPosition(bean.getPeriod());
        setSwitchOff(bean.isOpen());
        itemTotal.setChecked(bean.isOpen());
        // A period of 0 is treated as no saved setting. The bean is then filled with 10 to 22 at
        // 60 minutes, which the rows display and save would send.
        if (0 == bean.getPeriod()){
            bean.setStartHour(10);
            bean.setEndHour(22);
            bean.setPeriod(60);
        }
        setData(bean.getStartHour(),bean.getEndHour(),bean.getPeriod());
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Toggling the switch updates the bean at once and shows or hides the detail rows; nothing
        // is sent until save.
        itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setOpen(isChecked);
                setSwitchOff(isChecked);
            }
        });
    }

    @Override
    protected void saveOnClickListener() {
        // Nothing is saved, locally or on the device, while disconnected.
        if (!HBManager.getInstance().isConnected()){
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }
        // Inside the loading dialog the command is sent and the bean persisted; 300 ms later the
        // success dialog appears and then finishes the screen. No device reply is awaited here.
        showLoadingProgressDialog(()->{
            HBManager.getInstance().setLongSitRemind(bean);
            DataManager.setLongsitRemind(bean);
            CommonUtil.postDelayed(()->{
                showSetSuccessProgressDialog(()->finish());
            },300L);
        });
    }

    @OnClick({R.id.item_start_time, R.id.item_end_time, R.id.item_remind_period})
    public void OnClickEvent(View view) {
        int id = view.getId();
        // All three rows share one handler and are told apart by view id.
        if (id == R.id.item_end_time) {
            showEndTimeDialog();
        } else if (id == R.id.item_remind_period) {
            showRemindPeriodDialog();
        } else if (id == R.id.item_start_time) {
            showStartTimeDialog();
        }
    }

    private void showStartTimeDialog() {
        // The dialog is created once and reused, and the isShowing check stops a second tap from
        // reopening it while open. The picker spans hours 0 to 23.
        if(null == mShowStartTimeDialog){
            mShowStartTimeDialog = new NumberDialog(getActivity(),HOUR_MIN,HOUR_MAX) {
                @Override
                protected int getCurrentPosition() {
                    return mStartHourPosition;
                }

                @Override
                protected void selectItem(Integer value, int position) {
                    // A null value means no valid choice, so the row, the bean and the stored
                    // position stay unchanged.
                    if (value != null){
                        setStartHour(value);
                        bean.setStartHour(value);
                        mStartHourPosition = position;
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.device_setup_startTime;
                }

                @Override
                protected int getIndicatorText() {
                    return com.valneza.steren.R.string.public_unit_hour;
                }
            };
        }
        if (mShowStartTimeDialog.isShowing())
            return;
        mShowStartTimeDialog.show();
    }

    private void showEndTimeDialog() {
        if(null == mShowEndTimeDialog){
            // Same lazy creation and open guard as the start-hour dialog, over the same 0 to 23
            // range.
            mShowEndTimeDialog = new NumberDialog(getActivity(),HOUR_MIN,HOUR_MAX) {
                @Override
                protected int getCurrentPosition() {
                    return mEndHourPosition;
                }

                @Override
                protected void selectItem(Integer value, int position) {
                    if (value != null){
                        setEndHour(value);
                        bean.setEndHour(value);
                        mEndHourPosition = position;
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.device_setup_endTime;
                }

                @Override
                protected int getIndicatorText() {
                    return com.valneza.steren.R.string.public_unit_hour;
                }
            };
        }
        if (mShowEndTimeDialog.isShowing())
            return;
        mShowEndTimeDialog.show();
    }

    private void showRemindPeriodDialog() {
        if(null == mShowRemindPeriodDialog){
            // The range bounds and step come from the device's clock parameter rather than fixed
            // constants.
            mShowRemindPeriodDialog = new NumberDialog(getActivity(), parameter.getStartIndex(),parameter.getEndIndex(),parameter.getSpace()) {
                @Override
                protected int getCurrentPosition() {
                    return mPeriodPosition;
                }

                @Override
                protected void selectItem(Integer value, int position) {
                    if (value != null){
                        setRemindPeriod(value);
                        bean.setPeriod(value);
                        mPeriodPosition = position;
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.device_setup_remindCycle;
                }

                @Override
                protected int getIndicatorText() {
                    return com.valneza.steren.R.string.public_unit_minute;
                }
            };
        }
        if (mShowRemindPeriodDialog.isShowing())
            return;
        mShowRemindPeriodDialog.show();
    }

    @Override
    protected void registerCallBacks() {
        // Only the two getter callbacks are registered here; their replies arrive through
        // CallBackManager.
        CallBackManager.getInstance().registerGetLongsitRemindOffCallBack(mGetLongsitRemindOffCallBack);
        CallBackManager.getInstance().registerGetLongsitRemindPeriodCallBack(mGetLongsitRemindPeriodCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterGetLongsitRemindOffCallBack(mGetLongsitRemindOffCallBack);
        CallBackManager.getInstance().unregisterGetLongsitRemindPeriodCallBack(mGetLongsitRemindPeriodCallBack);
    }

    /**
     * A device report of the on/off state updates only the bean; the switch and row visibility are
     * not refreshed here.
     */
    GetLongsitRemindOffCallBack.ICallBack mGetLongsitRemindOffCallBack = new GetLongsitRemindOffCallBack.ICallBack() {
        @Override
        public void onSuccess(boolean on) {
            bean.setOpen(on);
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * Reported start, end and period overwrite the bean, which the next save sends; the row texts
     * are not redrawn.
     */
    GetLongsitRemindPeriodCallBack.ICallBack mGetLongsitRemindPeriodCallBack = new GetLongsitRemindPeriodCallBack.ICallBack() {
        @Override
        public void onSuccess(int startTime, int endTime, int duration) {
            bean.setEndHour(endTime);
            bean.setStartHour(startTime);
            bean.setPeriod(duration);
        }

        @Override
        public void onFail() {

        }
    };

    private void setSwitchOff(boolean on) {
        // The whole detail block is visible only while the switch is on.
        UiUtil.setVisibility(viewLongsit, on);
    }

    private void setData(int startTime, int endTime, int period) {
        setStartHour(startTime);
        setEndHour(endTime);
        setRemindPeriod(period);
    }

    private void setStartHour(Integer startTime) {
        // Hours are shown with zero minutes, so 9 becomes "9:00".
        itemStartTime.setRightText(StringUtil.format("%d:%02d", startTime, 0));
    }

    private void setEndHour(Integer endTime) {
        itemEndTime.setRightText(StringUtil.format("%d:%02d", endTime, 0));
    }

    private void setRemindPeriod(Integer duration) {
        // The period is shown as the number, a space and the localized minute unit.
        itemRemindPeriod.setRightText(StringUtil.format("%d %s", duration, getString(R.string.public_unit_minute)));
    }

}
