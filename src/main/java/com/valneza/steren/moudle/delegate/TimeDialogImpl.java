/*
 * A two-column TimeDialog that takes its title, indicator texts, start positions and callback from
 * its constructor. The value lists go to the superclass, and the overridden getters return the
 * stored fields. When a choice is made it stores the two positions, so the dialog reopens at the
 * last choice, and then reports both values and positions to the callback.
 */
package com.valneza.steren.moudle.delegate;

import android.app.Activity;

import com.valneza.steren.component.dialog.TimeDialog;

import java.util.Arrays;
import java.util.List;

public class TimeDialogImpl extends TimeDialog {


    private PackTimeDialog.CallBack<Integer> callBack;
    private int centerTitleId;
    private List<Integer> indicatorTexts;
    private int selectPos1;
    private int selectPos2;

    public TimeDialogImpl(Activity activity,
                          List<Integer> maxDataList, List<Integer> meminDataList,
                          List<Integer> indicatorTexts, int centerTitleId, int currentPosition1,
                          int currentPosition2, PackTimeDialog.CallBack<Integer> callBack) {
        // The max list comes before the min list here, which is the order the Builder uses.
        super(activity,maxDataList,meminDataList);
        this.indicatorTexts = indicatorTexts;
        this.centerTitleId = centerTitleId;
        this.selectPos1 = currentPosition1;
        this.selectPos2 = currentPosition2;
        this.callBack = callBack;
    }

    @Override
    protected int getCenterTitle() {
        return this.centerTitleId;
    }


    @Override
    protected List<Integer> getIndicatorTexts() {
        return this.indicatorTexts;
    }

    @Override
    protected List<Integer> getCurrentPositions() {
        // A new fixed-size two-item list is built from the stored positions on each call, column
        // one first.
        return Arrays.asList(this.selectPos1, this.selectPos2);
    }


    @Override
    protected void selectItem(Integer value1, int position1, Integer value2, int position2) {
        // Saved before the callback, so the dialog reopens at the last choice even if there is no
        // callback.
        this.selectPos1 = position1;
        this.selectPos2 = position2;
        // The callback may be null when the Builder never set one; the choice is then only stored.
        if (callBack != null) {
            callBack.onItemSelected(value1, position1, value2, position2);
        }
    }

}
