/*
 * Edits the heart rate reminder stored through DataManager: an on/off switch plus upper and lower
 * bpm limits chosen in NumberDialog pickers. The switch is sent to the device as soon as it is
 * toggled, but only while HBManager reports a connection. The limits are held as picker indices in
 * maxIndex and minIndex and turned back into bpm on save, then sent with setHeartRateRemind. The
 * result comes back through the HeartRateRemindCallBack registered with CallBackManager. On
 * success the bean is stored locally and the screen closes, and on failure a failure dialog is
 * shown.
 */
package com.valneza.steren.moudle.device.activity;

import android.app.Dialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.HeartRateRemind;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.component.dialog.NumberDialog;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.HeartRateRemindCallBack;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

public class HeartRateRemindActivity extends ProgressDialogActivity {

    /**
     * Picker ranges in bpm: the lower limit runs from 40 to 100 and the upper from 30 to 225. An
     * index is the value minus the range start, so an upper limit of 120 is index 90.
     */
    private static final int MIN_START = 40;
    private static final int MIN_END = 100;
    private static final int MAX_START = 30;
    private static final int MAX_END = 225;

    @BindView(R.id.item_hr_detection)
    MsgItemLayout itemHrDetection;
    @BindView(R.id.item_hr_remind_max)
    ItemLayout itemHrRemindMax;
    @BindView(R.id.item_hr_remind_min)
    ItemLayout itemHrRemindMin;

    private HeartRateRemind bean;

    private int maxIndex;
    private int minIndex;
    private Dialog showHrRemindMaxDialog;
    private Dialog showHrRemindMinDialog;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_heart_rate_remind;
    }

    @Override
    protected void initDatas() {
        bean = DataManager.getHeartRateRemind();
        // Stored values become picker indices. For example, a stored max of 150 gives maxIndex 120
        // and a stored min of 60 gives minIndex 20.
        maxIndex = bean.getMax() - MAX_START;
        setMaxValue(bean.getMax());
        // The upper-limit row is visible only while the reminder is switched on.
        setVisibleMax();
        itemHrDetection.setChecked(bean.isOpen());
        minIndex = bean.getMin() - MIN_START;
        setMinValue(bean.getMin());
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        itemHrDetection.setCheckListener((buttonView, isChecked) -> {
            // Only changes made by a touch are handled. The setChecked calls in initDatas and in
            // the revert below return here, so they never reach the device.
            if(!buttonView.isPressed())return;
            if (!HBManager.getInstance().isConnected()) {
                // With no connection the switch flips back after 300 ms, and neither the bean nor
                // the device is changed.
                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        itemHrDetection.setChecked(!isChecked);
                    }
                }, 300);
            } else {
                bean.setOpen(isChecked);
                setVisibleMax();
                // The on/off switch goes to the device at once, while the thresholds are written
                // into the bean and sent only on save.
                HBManager.getInstance().setHRSwitch(isChecked);
            }
        });
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerHeartRateRemindCallBack(mHeartRateRemindCallBack);
    }


    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterHeartRateRemindCallBack(mHeartRateRemindCallBack);
    }

    private HeartRateRemindCallBack.ICallBack mHeartRateRemindCallBack = new HeartRateRemindCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // The bean is written to local storage only after the device confirms and the success
            // dialog runs its runnable.
            showSetSuccessProgressDialog(new Runnable() {
                @Override
                public void run() {
                    DataManager.setHeartRateRemind(bean);
                    finish();

                }
            });
        }

        @Override
        public void onFail() {
            showSetFailProgressDialog();
        }
    };

    @Override
    protected void saveOnClickListener() {
        if(!HBManager.getInstance().isConnected()){
            ToastUtil.show(getApplicationContext(),R.string.public_tip_deviceDisconnect);
            return;
        }

        showLoadingProgressDialog(new Runnable() {
            @Override
            public void run() {
                // Indices are turned back into bpm. For example, maxIndex 90 becomes 120 and
                // minIndex 20 becomes 60.
                bean.setMax(maxIndex + MAX_START);
                bean.setMin(minIndex + MIN_START);
                HBManager.getInstance().setHeartRateRemind(bean);
            }
        });
    }

    @OnClick({R.id.item_hr_remind_max,R.id.item_hr_remind_min})
    public void OnClickEvent(View view){
        switch (view.getId()){
            case R.id.item_hr_remind_max:
                showHrRemindMaxDialog();
                break;
            case R.id.item_hr_remind_min:
                showHrRemindMinDialog();
                break;
        }
    }

    private void showHrRemindMinDialog() {
        if (showHrRemindMinDialog == null) {
            // The dialog is built once and reused. Its start position is read from minIndex each
            // time it opens, so it shows the latest choice.
            showHrRemindMinDialog = new NumberDialog(getActivity(), MIN_START, MIN_END) {
                @Override
                protected int getCurrentPosition() {
                    return minIndex;
                }

                @Override
                protected void selectItem(Integer item, int position) {
                    // A null selection is ignored, leaving both the shown value and the index
                    // unchanged.
                    if (item == null) return;
                    setMinValue(item);
                    // The index is what save converts. The row text is only for display.
                    minIndex = position;
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.device_setup_endTime;
                }


                @Override
                protected int getIndicatorText() {
                    return R.string.public_unit_bpm;
                }
            };
        }
        // Prevents opening the same dialog twice while it is already showing.
        if (showHrRemindMinDialog.isShowing()) return;
        showHrRemindMinDialog.show();
    }

    private void showHrRemindMaxDialog() {

        if (showHrRemindMaxDialog == null) {
            showHrRemindMaxDialog = new NumberDialog(getActivity(), MAX_START, MAX_END) {
                @Override
                protected int getCurrentPosition() {
                    return maxIndex;
                }

                @Override
                protected void selectItem(Integer item, int position) {
                    if (item == null) return;
                    setMaxValue(item);
                    maxIndex = position;

                }

                @Override
                protected int getCenterTitle() {
                    return R.string.device_setup_endTime;
                }


                @Override
                protected int getIndicatorText() {
                    return R.string.public_unit_bpm;
                }
            };
        }
        if (showHrRemindMaxDialog.isShowing()) return;
        showHrRemindMaxDialog.show();
    }

    private void setMaxValue(Integer value) {
        // Shows the value, a space, then the localized bpm unit string.
        itemHrRemindMax.setRightText(StringUtil.format("%d %s", value, getString(R.string.public_unit_bpm)));
    }

    private void setMinValue(Integer value) {
        itemHrRemindMin.setRightText(StringUtil.format("%d %s", value, getString(R.string.public_unit_bpm)));

    }


    private void setVisibleMax() {
        // Follows the bean's on/off flag, so it must run after bean.setOpen to reflect a toggle.
        UiUtil.setVisibility(itemHrRemindMax, bean.isOpen());
    }

}
