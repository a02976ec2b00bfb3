/*
 * Single-wheel picker of integers from minNum to maxNum in steps of itemSpace, with a default step
 * of 1; for example, 0, 10, 3 gives 0, 3, 6, 9.
 */
package com.valneza.steren.component.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public abstract class NumberDialog extends SingleDialog<Integer> {
    public int currentPosition;
    private int minNum;
    private int maxNum;
    private int itemSpace;

    public NumberDialog(Activity activity, int minNum, int maxNum) {
        this(activity, minNum, maxNum, 1);
    }

    public NumberDialog(Activity activity, int minNum, int maxNum, int itemSpace) {
        super(activity);
        this.minNum = minNum;
        this.maxNum = maxNum;
        this.itemSpace = itemSpace;
    }

    @Override
    protected List<Integer> createData() {
        List<Integer> list = new ArrayList<>();
        // minNum is advanced in place and ends above maxNum after the call; a min greater than the
        // max gives an empty list.
        while (minNum <= maxNum) {
            list.add(minNum);
            minNum += itemSpace;
        }
        return list;
    }
}
