/*
 * Manages four two-column time pickers: do-not-disturb start and end, and drink-water reminder
 * start and end. Each is built lazily from a Builder on its first show and then reused, so a
 * Builder passed in later calls is ignored. Builder gathers the activity, the two value lists,
 * their start positions, the indicator texts, a title and a callback, and create turns them into a
 * TimeDialogImpl.
 */
package com.valneza.steren.moudle.delegate;

import android.app.Activity;

import com.valneza.steren.component.dialog.TimeDialog;

import java.util.List;

public class PackTimeDialog {

    private TimeDialog mDndTimeStartDialog;  //勿扰开始时间
    private TimeDialog mDndTimeEndDialog;  //勿扰结束时间
    private TimeDialog mDrinkWaterTimeStartDialog;  //喝水提醒开始时间
    private TimeDialog mDrinkWaterTimeEndDialog;  //喝水提醒结束时间

    public PackTimeDialog() {
    }

    /**
     * The builder is only used when no dialog exists yet; after that the stored dialog is shown as
     * it is.
     */
    public void showDndStartTimeDialog(Builder builder) {
        if (mDndTimeStartDialog == null) {
            mDndTimeStartDialog = builder.create();
        }
        // Skips show when the dialog is already visible, so it is not shown twice.
        if (!mDndTimeStartDialog.isShowing()) {
            mDndTimeStartDialog.show();
        }
    }

    public void showDndEndTimeDialog(Builder builder) {
        if (mDndTimeEndDialog == null) {
            mDndTimeEndDialog = builder.create();
        }
        if (!mDndTimeEndDialog.isShowing()) {
            mDndTimeEndDialog.show();
        }
    }

    public void showDrinkWaterStartTimeDialog(Builder builder) {
        if (mDrinkWaterTimeStartDialog == null) {
            mDrinkWaterTimeStartDialog = builder.create();
        }
        if (!mDrinkWaterTimeStartDialog.isShowing()) {
            mDrinkWaterTimeStartDialog.show();
        }
    }

    public void showDrinkWaterEndTimeDialog(Builder builder) {
        if (mDrinkWaterTimeEndDialog == null) {
            mDrinkWaterTimeEndDialog = builder.create();
        }
        if (!mDrinkWaterTimeEndDialog.isShowing()) {
            mDrinkWaterTimeEndDialog.show();
        }
    }

    /**
     * Dismisses each dialog but keeps the instances, so a later show reuses the same dialog and
     * its earlier settings.
     */
    public void release() {
        releasePacker(mDndTimeStartDialog);
        releasePacker(mDndTimeEndDialog);
        releasePacker(mDrinkWaterTimeStartDialog);
        releasePacker(mDrinkWaterTimeEndDialog);
    }

    private void releasePacker(TimeDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Gets the value and index of each column together: the first pair for column one, the second
     * for column two.
     */
    public interface CallBack<T> {
        void onItemSelected(T value1, int position1, T value2, int position2);
    }


    /**
     * Setters return the builder for chaining; any list left unset stays null and positions and
     * title default to 0.
     */
    public static class Builder {
        private int titleId;
        private List<Integer> meminDataList;
        private List<Integer> maxDataList;
        private int currentPosition1;
        private int currentPosition2;
        private Activity activity;
        private CallBack<Integer> callBack;
        private List<Integer> indicatorTexts;


        public Builder setMinDataList(List<Integer> meminDataList) {
            this.meminDataList = meminDataList;
            return this;
        }

        public Builder setMaxDataList(List<Integer> maxDataList) {
            this.maxDataList = maxDataList;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setCurrentPosition1(int currentPosition1) {
            this.currentPosition1 = currentPosition1;
            return this;
        }

        public Builder setIndicatorTexts(List<Integer> indicatorTexts) {
            this.indicatorTexts = indicatorTexts;
            return this;
        }

        public Builder setCurrentPosition2(int currentPosition2) {
            this.currentPosition2 = currentPosition2;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCallBack(CallBack<Integer> callBack) {
            this.callBack = callBack;
            return this;
        }


        public TimeDialog create() {
            // The max list goes before the min list, matching the order of the TimeDialogImpl
            // constructor.
            return new TimeDialogImpl(activity, maxDataList, meminDataList, indicatorTexts, titleId,
                    currentPosition1, currentPosition2, callBack);
        }
    }

}
