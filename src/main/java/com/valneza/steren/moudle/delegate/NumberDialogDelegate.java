/*
 * Shows number-picker dialogs for the step length, screen-on time and do-not-disturb start
 * settings. Each setting has its own PackNumberDialog, created on first use and kept for later
 * calls. Every show call first refreshes the wrapper's title, current position and unit text, then
 * asks it to show; release tears down the wrappers so that the next show builds new dialogs.
 */
package com.valneza.steren.moudle.delegate;

import android.app.Activity;

import com.valneza.steren.R;
import com.valneza.steren.db.DataManager;

public class NumberDialogDelegate {

    /**
     * Each wrapper is kept after first use so the same dialog can be shown again; release
     * dismisses its dialog.
     */
    private PackNumberDialog mPackStepLength = null; //步长
    private PackNumberDialog mDisplayTime = null;   //亮屏时间
    private PackNumberDialog mDndStartTime = null;   //勿扰开始时间
    private PackNumberDialog mDndEndTime = null;   //勿扰结束时间

    public NumberDialogDelegate() {
    }

    public void showStepLengthDialog(Activity activity, int currentPosition,
                                     int start,
                                     int end,
                                     StringDialogDelegate.CallBack<Integer> callBack) {
        if (mPackStepLength == null) {
            mPackStepLength = new PackNumberDialog();
        }
        // The unit label follows the metric setting at the moment of the call: centimetres when
        // metric, inches otherwise.
        mPackStepLength.update(R.string.mine_setting_steSize,
                currentPosition,
                DataManager.isMetric() ? R.string.public_unit_cm : R.string.public_unit_in);
        // This overload uses the wrapper's default position of 1.
        mPackStepLength.showDialog(activity, start, end, callBack);
    }

    public void showDisplayTimeDialog(Activity activity, int currentPosition,
                                      int start,
                                      int end,
                                      StringDialogDelegate.CallBack<Integer> callBack, int defaultPos) {
        if (mDisplayTime == null) {
            mDisplayTime = new PackNumberDialog();
        }
        // Title, position and unit are refreshed on every call, but start, end, callback and
        // defaultPos only take effect when the wrapper builds its dialog.
        mDisplayTime.update(R.string.device_brightTime,
                currentPosition,
                R.string.public_second);
        mDisplayTime.showDialog(activity, start, end, callBack, defaultPos);
    }

    public void showDndStartDialog(Activity activity, int currentPosition,
                                   int start,
                                   int end,
                                   StringDialogDelegate.CallBack<Integer> callBack, int defaultPos) {
        if (mDndStartTime == null) {
            mDndStartTime = new PackNumberDialog();
        }
        // Uses the same unit label as the screen-on time picker.
        mDndStartTime.update(R.string.device_setup_startTime,
                currentPosition,
                R.string.public_second);
        mDndStartTime.showDialog(activity, start, end, callBack, defaultPos);
    }


    /**
     * Each wrapper forgets its dialog here, so the next show builds a new one with the range and
     * callback passed at that time.
     */
    public void release() {
        releasePacker(mPackStepLength);
        releasePacker(mDisplayTime);
        releasePacker(mDndStartTime);
    }

    private void releasePacker(PackNumberDialog packNumberDialog) {
        if (packNumberDialog != null) {
            packNumberDialog.release();
        }
    }

}
