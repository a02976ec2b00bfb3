/*
 * Backs the device settings screen. On attach it fills the switches from stored DataManager
 * values, asks ANT devices for their live settings, and registers three SDK callbacks that update
 * the switches; detachView unregisters them. Each switch handler checks the connection first and,
 * when disconnected, sets the switch back to the opposite of the tapped value. The shutdown,
 * restart and factory-reset dialogs check the connection on confirm, clear queued command data,
 * send the command and upload an event. The display-time dialog starts at a position worked out
 * from the function list's step, min and max, or uses a fixed 3 to 8 range.
 */
package com.valneza.steren.moudle.device.presenter;

import android.app.Activity;

import com.veldetra.sdk.bean.FunctionList;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.constant.UploadInfo;
import com.valneza.steren.constant.UploadInfoBuilder;
import com.valneza.steren.constant.UploadInfoRequest;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.delegate.NumberDialogDelegate;
import com.valneza.steren.moudle.delegate.StringDialogDelegate;
import com.valneza.steren.moudle.device.view.IMoreView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.DisplayTimeCallBack;
import com.valneza.steren.sdk.callback.GetHeartRateMeasureCallBack;
import com.valneza.steren.sdk.callback.GetQuickViewCallBack;
import com.valneza.steren.util.BaseDialog;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;

public class MorePresenter extends BasePresenter<IMoreView> implements IMorePresenter {

    /**
     * Fallback range used when the device reports a step of 1 or no function list.
     */
    public static final int DISPLAY_TIME_MIN = 3;
    public static final int DISPLAY_TIME_MAX = 8;

    /**
     * The device's wrist-bright state sets the switch; failure is ignored.
     */
    final GetQuickViewCallBack.ICallBack mGetQuickViewCallBack = new GetQuickViewCallBack.ICallBack() {
        @Override
        public void onSuccess(boolean isQuickView) {
            LogUtil.d(TAG + " 获取翻腕亮屏回调:" + isQuickView);
            if (isViewAttached()) {
                getView().setWristBrightChecked(isQuickView);
            }
        }

        @Override
        public void onFail() {

        }
    };
    /**
     * The device's hr state sets the switch; failure is ignored.
     */
    final GetHeartRateMeasureCallBack.ICallBack mGetHeartRateMeasureCallBack = new GetHeartRateMeasureCallBack.ICallBack() {
        @Override
        public void onSuccess(boolean isHeartRateMeasure) {
            LogUtil.d(TAG + " 获取24小时心率回调:" + isHeartRateMeasure);
            if (isViewAttached()) {
                getView().setHrChecked(isHeartRateMeasure);
            }
        }

        @Override
        public void onFail() {

        }
    };
    /**
     * The reported display time is only logged.
     */
    final DisplayTimeCallBack.ICallBack mDisplayTimeCallBack = new DisplayTimeCallBack.ICallBack() {
        @Override
        public void onSuccess(int displayTime) {
            LogUtil.d(TAG + " 获取亮屏时间回调:" + displayTime);
        }

        @Override
        public void onFail() {

        }
    };
    private StringDialogDelegate mStringDelegate = new StringDialogDelegate();
    private NumberDialogDelegate mNumberDelegate = new NumberDialogDelegate();

    @Override
    public void attechView(IMoreView view) {
        super.attechView(view);
        // initViewData calls getView(), so it must run after super.attechView.
        initViewData();
        CallBackManager.getInstance().registerGetQuickViewCallBack(mGetQuickViewCallBack);
        CallBackManager.getInstance().registerGetHeartRateMeasureCallBack(mGetHeartRateMeasureCallBack);
        CallBackManager.getInstance().registerDisplayTimeCallBack(mDisplayTimeCallBack);
    }

    private void initViewData() {
        getView().setHrChecked(DataManager.isHrDetection());
        getView().setWristBrightChecked(DataManager.isWristBright());

        // Only ANT devices are asked for live values; others keep the stored ones.
        if (isANTDevice()) {
            HBManager.getInstance().getHRSwitch();
            HBManager.getInstance().getQuickView();
        }
    }

    @Override
    public void hrDetection(boolean isChecked) {
        if (!isDeviceConnected()) {
            getView().showDeviceUnConnect();
            // Undoes the tap: turning the switch on while disconnected passes true, so false is
            // set back.
            getView().setHrChecked(!isChecked);
            return;
        }
        HBManager.getInstance().setHRSwitch(isChecked);

    }

    @Override
    public void bpDetection(boolean isChecked) {
        if (!isDeviceConnected()) {
            // When disconnected the tap is undone, as for hr.
            getView().setBpChecked(!isChecked);
            getView().showDeviceUnConnect();
            return;
        }

    }

    @Override
    public void boDetection(boolean isChecked) {
        if (!isDeviceConnected()) {
            // When disconnected the tap is undone, as for hr.
            getView().setBoChecked(!isChecked);
            getView().showDeviceUnConnect();
            return;
        }

    }

    @Override
    public void wristBright(boolean isChecked) {
        if (!isDeviceConnected()) {
            getView().showDeviceUnConnect();
            getView().setWristBrightChecked(!isChecked);
            return;
        }
        // Only sent when connected; otherwise the tap is undone.
        HBManager.getInstance().setQuickView(isChecked);
    }

    @Override
    public void findDevice() {
        HBManager.getInstance().findDevice();
    }

    @Override
    public void showShutdownDialog(Activity context) {
        // The connection is checked when the user confirms, not when the dialog opens.
        DialogUtil.showShutdownDialog(context, new BaseDialog.SimpleRightCallBack() {
            @Override
            public void onRight() {
                super.onRight();
                if (!isDeviceConnected()) {
                    getView().showDeviceUnConnect();
                    return;
                }
                // Queued command data is cleared before the shutdown command is sent.
                HBManager.getInstance().clearCmdData();
                HBManager.getInstance().shutDown();

                UploadInfoRequest.uploadInfo(UploadInfoBuilder.build(UploadInfo.EventInfo.Event.SHUTDOWN));
            }
        });
    }

    @Override
    public void showRestartDeviceDialog(Activity context) {
        DialogUtil.showRestartDeviceDialog(context, new BaseDialog.SimpleRightCallBack() {
            @Override
            public void onRight() {
                super.onRight();
                if (!isDeviceConnected()) {
                    getView().showDeviceUnConnect();
                    return;
                }
                HBManager.getInstance().clearCmdData();
                // Restart follows the same steps as shutdown: check, clear queued commands, send,
                // upload the event.
                HBManager.getInstance().reStartDevice();

                UploadInfoRequest.uploadInfo(UploadInfoBuilder.build(UploadInfo.EventInfo.Event.RESTART));
            }
        });
    }

    @Override
    public void showFactoryDialog(Activity context) {
        DialogUtil.showFactoryDialog(context, new BaseDialog.SimpleRightCallBack() {
            @Override
            public void onRight() {
                super.onRight();
                if (!isDeviceConnected()) {
                    getView().showDeviceUnConnect();
                    return;
                }
                HBManager.getInstance().clearCmdData();
                HBManager.getInstance().factory();

                // A factory reset also clears the locally saved custom watch data.
                AppLocalData.getInstance().setANTCustomWatchData("");

                UploadInfoRequest.uploadInfo(UploadInfoBuilder.build(UploadInfo.EventInfo.Event.FACTORY));
            }
        });
    }

    @Override
    public void showTimeSyDialog(Activity activity) {
        // The dialog gives the chosen text and index, and both are passed to setTimeSy.
        mStringDelegate.showTimeSyDialog(activity, (text, which) -> {
            setTimeSy(text, which);
        });

    }

    @Override
    public void showDisplayTimeDialog(Activity activity) {
        FunctionList functionList = DataManager.getFunctionList();
        // With no function list the step stays 1, so the branch that reads functionList is never
        // entered and a null list is never used.
        int mDisplayTime1BasedValue = 1;
        if (functionList != null) {
            mDisplayTime1BasedValue = functionList.getBrightnessDuration();
        }
        if (mDisplayTime1BasedValue > 1) {
            int displayTime = DataManager.getDisplayTime();
            int startIndex = 0;
            if (displayTime == functionList.getBrightnessDurationMin()) {
                startIndex = 0;
            } else if (displayTime == functionList.getBrightnessDurationMax()) {
                // Example with min 5, max 15, step 5: a stored 15 gives (15 - 5) / 5 = 2, and a
                // stored 10 gives (10 - 5) / 5 = 1 in the next branch.
                startIndex = (functionList.getBrightnessDurationMax() - functionList.getBrightnessDurationMin()) / functionList.getBrightnessDuration();
            } else {
                startIndex = (displayTime - functionList.getBrightnessDurationMin()) / functionList.getBrightnessDuration();
            }
            mNumberDelegate.showDisplayTimeDialog(activity, startIndex, functionList.getBrightnessDurationMin(), functionList.getBrightnessDurationMax(), (time, which) -> {
                setDisplayTime(time, which);
            }, functionList.getBrightnessDuration());

        } else {
            // The stored time minus 3 is the start index: a stored 5 starts at index 2 in the 3 to
            // 8 range.
            mNumberDelegate.showDisplayTimeDialog(activity, DataManager.getDisplayTime() - DISPLAY_TIME_MIN, DISPLAY_TIME_MIN, DISPLAY_TIME_MAX, (time, which) -> {
                setDisplayTime(time, which);
            }, mDisplayTime1BasedValue);
        }

    }

    // 1) 时间同步  2) 亮屏时间
    @Override
    public void setTimeSy(String formatResult, int selectIndex) {
        // Only when connected is selectIndex sent to the device and stored; nothing is saved
        // offline.
        if (!HBManager.getInstance().isConnected()) {
            getView().showDeviceUnConnect();
            return;
        }
        HBManager.getInstance().setTimeSy(selectIndex);
        DataManager.setTimeSy(selectIndex);
    }

    @Override
    public void setDisplayTime(Integer selectValue, int position) {
        // Only when connected is selectValue sent and stored; the position is not used.
        if (!HBManager.getInstance().isConnected()) {
            getView().showDeviceUnConnect();
            return;
        }
        HBManager.getInstance().setDisplayTime(selectValue);
        DataManager.setDisplayTime(selectValue);
    }

    @Override
    public void clearData() {
        LogUtil.i("DeviceFragment--->清除数据");
        // Clears stored data and then the queued commands.
        DataManager.clearData();
        HBManager.getInstance().clearCmdData();
    }


    @Override
    public void detachView() {
        // Unregisters the three callbacks that attechView registered.
        super.detachView();
        CallBackManager.getInstance().unregisterGetQuickViewCallBack(mGetQuickViewCallBack);
        CallBackManager.getInstance().unregisterGetHeartRateMeasureCallBack(mGetHeartRateMeasureCallBack);
        CallBackManager.getInstance().unregisterDisplayTimeCallBack(mDisplayTimeCallBack);

    }
}
