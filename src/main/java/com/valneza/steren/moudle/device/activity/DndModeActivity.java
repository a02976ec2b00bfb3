/*
 * Edits a do-not-disturb setting, made up of an on/off switch and start and end times, loaded from
 * DataManager and shown as HH:mm rows. The switch toggles the visibility of the time section.
 * Tapping a time row opens a PackTimeDialog whose callback stores the pick and refreshes the row.
 * Save works only when HBManager reports a connection; it builds a DndMode from the current
 * fields, sends it to the device, stores it locally and finishes after a success dialog. A
 * registered GetDndModeCallBack reloads the screen from DataManager, and unregistering also
 * releases the dialog helper.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.delegate.PackTimeDialog;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.GetDndModeCallBack;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.util.Arrays;

/**
 * 勿扰模式
 */

public class DndModeActivity extends ProgressDialogActivity {

    @BindView(R.id.item_total)
    MsgItemLayout itemTotal;
    @BindView(R.id.view_layout)
    View viewLayout;
    @BindView(R.id.item_start_time)
    ItemLayout itemStartTime;
    @BindView(R.id.item_end_time)
    ItemLayout itemEndTime;


    /**
     * 勿扰是否开启
     */
    private boolean isOpen;
    /**
     * 勿扰开始-时-分
     */
    private int mDndStartHour;
    private int mDndStartMinute;
    /**
     * 勿扰结束-时-分
     */
    private int mDndEndHour;
    private int mDndEndMinute;

    /**
     * Bounds handed to both pickers: hours 0 to 23 and minutes 0 to 59, so every pick is a 24-hour
     * time.
     */
    private static final int HOUR_MIN = 0;
    private static final int HOUR_MAX = 23;
    private static final int MINUTE_MIN = 0;
    private static final int MINUTE_MAX = 59;

    /**
     * Shows the time pickers; it is created in initDatas and released in unregisterCallBacks.
     */
    private PackTimeDialog mDelegate;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dnd_mode;
    }

    @Override
    protected void initDatas() {
        // Created only if absent, so a repeated initDatas reuses the same helper.
        if (mDelegate == null) {
            mDelegate = new PackTimeDialog();
        }
        DndMode mDndMode = DataManager.getDndMode();
        isOpen = mDndMode.isOpen();
        mDndStartHour = mDndMode.getStartHour();
        mDndStartMinute = mDndMode.getStartMinute();
        mDndEndHour = mDndMode.getEndHour();
        mDndEndMinute = mDndMode.getEndMinute();

        // The switch and the section visibility come from the same stored flag, so the time rows
        // start hidden when the mode is off.
        setSwitchOff(isOpen);
        itemTotal.setChecked(isOpen);

        setData(mDndStartHour, mDndStartMinute, mDndEndHour, mDndEndMinute);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Only the in-memory flag changes here; nothing is sent or stored until save.
        itemTotal.setCheckListener((buttonView, isChecked) -> {
            //修改开关信息
            isOpen = isChecked;
            setSwitchOff(isChecked);
        });
    }

    @Override
    protected void saveOnClickListener() {

        // Without a connection, save stops here with a toast and nothing is written locally
        // either.
        if (!HBManager.getInstance().isConnected()) {
            ToastUtil.show(this.getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }

        showLoadingProgressDialog(() -> {
            // Filled from the fields, which hold either the loaded values or the latest picks.
            DndMode dndMode = new DndMode();
            dndMode.setOpen(isOpen);
            dndMode.setStartHour(mDndStartHour);
            dndMode.setStartMinute(mDndStartMinute);
            dndMode.setEndHour(mDndEndHour);
            dndMode.setEndMinute(mDndEndMinute);
            HBManager.getInstance().setDndMode(dndMode);

            // The local copy is written right after the send, without waiting for any reply from
            // the device.
            DataManager.setDndMode(dndMode);

            // The success dialog follows 300 ms later, with finish passed as its callback.
            CommonUtil.postDelayed(() -> showSetSuccessProgressDialog(this::finish), 300L);
        });

    }

    /**
     * 底部点击事件
     *
     * @param view v
     */
    @OnClick({R.id.item_start_time, R.id.item_end_time})
    public void OnClickEvent(View view) {
        // Dispatches by row id; any other id is ignored.
        switch (view.getId()) {
            case R.id.item_start_time:
                showStartTimeDialog();
                break;
            case R.id.item_end_time:
                showEndTimeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 选择勿扰结束时间
     */
    private void showEndTimeDialog() {
        mDelegate.showDndEndTimeDialog(new PackTimeDialog.Builder()
                .setCallBack((hourDataTag, hour, minuteDataTag, minute) -> {
                    // The picker's min and max lists bound hour and minute; the tag arguments are
                    // not used.
                    mDndEndHour = hour;
                    mDndEndMinute = minute;
                    //展示勿扰结束时间
                    setEndTime(mDndEndHour, mDndEndMinute);
                })
                .setCurrentPosition1(mDndEndHour)
                .setCurrentPosition2(mDndEndMinute)
                .setIndicatorTexts(Arrays.asList(R.string.public_unit_hour, R.string.public_unit_minute))
                .setMaxDataList(Arrays.asList(HOUR_MAX, MINUTE_MAX))
                .setMinDataList(Arrays.asList(HOUR_MIN, MINUTE_MIN))
                .setTitleId(R.string.device_setup_endTime)
                .setActivity(this));
    }

    /**
     * 启动勿扰开始时间
     */
    private void showStartTimeDialog() {
        mDelegate.showDndStartTimeDialog(new PackTimeDialog.Builder()
                .setCallBack((hourDataTag, hour, minuteDataTag, minute) -> {
                    // Same flow as the end picker, but it writes the start fields and the start
                    // row.
                    mDndStartHour = hour;
                    mDndStartMinute = minute;
                    //展示勿扰开始时间
                    setStartTime(mDndStartHour, mDndStartMinute);
                })
                .setCurrentPosition1(mDndStartHour)
                .setCurrentPosition2(mDndStartMinute)
                .setIndicatorTexts(Arrays.asList(R.string.public_unit_hour, R.string.public_unit_minute))
                .setMaxDataList(Arrays.asList(HOUR_MAX, MINUTE_MAX))
                .setMinDataList(Arrays.asList(HOUR_MIN, MINUTE_MIN))
                .setTitleId(R.string.device_setup_startTime)
                .setActivity(this));
    }

    /**
     * 设置勿扰开启、关闭时间
     *
     * @param dndStartHour   dndStartHour
     * @param dndStartMinute dndStartMinute
     * @param dndEndHour     dndEndHour
     * @param dndEndMinute   dndEndMinute
     */
    private void setData(int dndStartHour, int dndStartMinute, int dndEndHour, int dndEndMinute) {
        // The fields are reassigned so that they and the rows always show the same values.
        mDndStartHour = dndStartHour;
        mDndStartMinute = dndStartMinute;
        mDndEndHour = dndEndHour;
        mDndEndMinute = dndEndMinute;
        //勿扰开始时间
        setStartTime(dndStartHour, dndStartMinute);
        //勿扰结束时间
        setEndTime(dndEndHour, dndEndMinute);
    }

    /**
     * 设置开始时间
     *
     * @param hour   h
     * @param minute m
     */
    private void setStartTime(int hour, int minute) {
        // %02d pads each number to two digits, so 7 and 5 show as 07:05.
        itemStartTime.setRightText(StringUtil.format("%02d:%02d", hour, minute));
    }

    /**
     * 设置结束时间
     *
     * @param hour   h
     * @param minute m
     */
    private void setEndTime(int hour, int minute) {
        itemEndTime.setRightText(StringUtil.format("%02d:%02d", hour, minute));
    }

    /**
     * 设置勿扰模式开启、关闭
     */
    private void setSwitchOff(boolean flag) {
        // true shows the time section and false hides it.
        UiUtil.setVisibility(viewLayout, flag);
    }

    private final GetDndModeCallBack.ICallBack mGetDndModeCallBack = new GetDndModeCallBack.ICallBack() {
        // The values passed in are not used; the screen is refreshed from whatever DataManager
        // holds at that moment.
        @Override
        public void onSuccess(boolean isOpen, int startTimeHour, int startTimeMinute, int endTimeHour, int endTimeMinute) {
            //更新当前time数据源
            DndMode mDndMode = DataManager.getDndMode();
            //勿扰开始、关闭
            boolean open = mDndMode.isOpen();
            //勿扰开始时间-时-分
            mDndStartHour = mDndMode.getStartHour();
            mDndStartMinute = mDndMode.getStartMinute();
            //勿扰结束时间-时-分
            mDndEndHour = mDndMode.getEndHour();
            mDndEndMinute = mDndMode.getEndMinute();
            // The switch and the section visibility follow the reloaded flag.
            setSwitchOff(open);
            itemTotal.setChecked(open);
            setData(mDndStartHour, mDndStartMinute, mDndEndHour, mDndEndMinute);
        }

        // A failed read leaves the screen as it is.
        @Override
        public void onFail() {

        }
    };

    @Override
    protected void registerCallBacks() {
        // Makes device replies for the do-not-disturb mode reach mGetDndModeCallBack while this
        // screen is registered.
        CallBackManager.getInstance().registerGetDndModeCallBack(mGetDndModeCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterGetDndModeCallBack(mGetDndModeCallBack);
        // The dialog helper is released along with the unregistering, so it must not be used after
        // this.
        mDelegate.release();
    }

}
