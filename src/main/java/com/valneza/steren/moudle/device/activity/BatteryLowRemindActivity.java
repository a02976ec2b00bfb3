/*
 * Edits the low-battery reminder. The stored LowBatteryRemind is loaded into a switch and a
 * percentage row, and both controls edit that same object in place. The switch shows or hides the
 * value layout, and the value row opens a number picker limited to 10–30. Saving sends the object
 * to the connected device with fixed count and cycle values, and only the success callback
 * persists it to DataManager and closes the screen.
 */
package com.valneza.steren.moudle.device.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.LowBatteryRemind;
import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.component.dialog.NumberDialog;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.SetLowBatterRemindCallBack;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

public class BatteryLowRemindActivity extends ProgressDialogActivity {

    //低电量提醒
    @BindView(R.id.item_battery_low_remind)
    protected MsgItemLayout itemBatteryLowRemind;
    //低电量提醒值
    @BindView(R.id.item_battery_low_remind_value)
    protected ItemLayout itemBatteryLowRemindValue;
    //布局
    @BindView(R.id.view_layout)
    protected LinearLayout viewLayout;

    /**
     * Created on first use and reused, so the picker keeps its instance across openings.
     */
    private Dialog mShowBatteryValueDialog;

    //最小值
    private final int MIN_VALUE = 10;
    //最大值
    private final int MAX_VALUE = 30;
    //低电量提醒
    private LowBatteryRemind mReminder;

    @Override
    protected void initDatas() {
        initRemind(DataManager.getLowBatteryRemind());
    }

    /**
     * A battery value of 0 or less leaves the value row blank rather than showing "0%".
     */
    private void initRemind(LowBatteryRemind reminder) {
        mReminder = reminder;
        itemBatteryLowRemind.setChecked(reminder.isOpen());
        setSwitchOff(reminder.isOpen());
        itemBatteryLowRemindValue.setRightText(reminder.getBattery() > 0 ? reminder.getBattery() + "%" : "");
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Toggling changes mReminder at once, but it is stored only after a successful save.
        itemBatteryLowRemind.setCheckListener((buttonView, isChecked) -> {
            mReminder.setOpen(isChecked);
            setSwitchOff(isChecked);
        });
    }

    /**
     * 显示低电量提醒值选择弹窗
     */
    private void showBatteryValueDialog() {
        if (mShowBatteryValueDialog == null) {
            mShowBatteryValueDialog = new NumberDialog(getActivity(), MIN_VALUE, MAX_VALUE) {
                @Override
                protected void selectItem(Integer integer, int type) {
                    // A null pick leaves both the row and the reminder unchanged.
                    if (integer != null) {
                        itemBatteryLowRemindValue.setRightText(integer + "%");
                        mReminder.setBattery(integer);
                    }
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.device_lowPower;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.device_reminderPowerLevel;
                }

                @Override
                protected int getCurrentPosition() {
                    // The picker position is the value minus MIN_VALUE, so 25 maps to 15; a value
                    // outside 10–30, such as an unset 0, falls back to position 10, which is 20
                    // under the same offset.
                    int battery = mReminder.getBattery();
                    return battery >= MIN_VALUE && battery <= MAX_VALUE ? battery - MIN_VALUE : 10;
                }
            };
        }
        // Prevents a second show while the picker is already open.
        if (mShowBatteryValueDialog.isShowing()) {
            return;
        }

        mShowBatteryValueDialog.show();
    }


    @OnClick({R.id.item_battery_low_remind_value})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.item_battery_low_remind_value:
                showBatteryValueDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void saveOnClickListener() {
        // Without a connection nothing is sent and the edits stay unsaved.
        if(!HBManager.getInstance().isConnected()){
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }

        // These fixed values are written on every save and overwrite whatever the stored reminder
        // held.
        mReminder.setCount(3);
        mReminder.setCycle(30);

        HBManager.getInstance().setLowBatterReminded(mReminder);
    }

    /**
     * 根据开关状态显示或隐藏提醒值布局
     */
    private void setSwitchOff(boolean open) {
        UiUtil.setVisibility(viewLayout, open);
    }


    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerSetLowBatterRemindCallBack(mSetLowBatterRemindCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterSetLowBatterRemindCallBack(mSetLowBatterRemindCallBack);
    }

    SetLowBatterRemindCallBack.ICallBack mSetLowBatterRemindCallBack = new SetLowBatterRemindCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // Persists the edited reminder only after the device confirms; onFail leaves storage
            // untouched and the screen open.
            DataManager.setLowBatteryRemind(mReminder);

            showSetSuccessProgressDialog(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_battery_low_remind;
    }
}
