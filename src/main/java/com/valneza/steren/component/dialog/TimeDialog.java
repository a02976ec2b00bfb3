/*
 * Two-wheel integer picker whose wheels list every value from mins to maxs inclusive, using index
 * 0 for the first wheel and index 1 for the second; for example, mins [0,0] and maxs [23,59] give
 * 24 and 60 entries.
 */
package com.valneza.steren.component.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public abstract class TimeDialog extends DoubleDialog<Integer,Integer> {
    /**
     * Both lists need at least two entries.
     */
    private List<Integer> maxs;
    private List<Integer> mins;

    public TimeDialog(Activity activity,List<Integer> maxs,List<Integer> mins) {
        super(activity);
        this.maxs = maxs;
        this.mins = mins;
    }

    @Override protected List<Integer> createData1() {
        List<Integer> list = new ArrayList<>();
        int max = maxs.get(0);
        // A min greater than its max gives an empty wheel.
        for (int i = mins.get(0); i <= max; i++) {
            list.add(i);
        }
        return list;
    }

    @Override protected List<Integer> createData2() {
        List<Integer> list = new ArrayList<>();
        int max = maxs.get(1);
        for (int i = mins.get(1); i <= max; i++) {
            list.add(i);
        }
        return list;
    }

}
