package com.valneza.steren.component.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.valneza.steren.R;

/**
 * Picks the repeat days of an alarm: one check box per weekday, Sunday first, in the order of
 * the repeat-mode array.
 */
public abstract class WeekDialog extends SuperDialog {

    private static final int DAYS = 7;

    private final boolean[] repeatModes = new boolean[DAYS];
    private final CheckBox[] boxes = new CheckBox[DAYS];

    public WeekDialog(Activity activity, boolean[] repeatMode) {
        super(activity);
        if (repeatMode != null) {
            System.arraycopy(repeatMode, 0, repeatModes, 0, Math.min(DAYS, repeatMode.length));
        }
    }

    @Override
    protected int getCenterTitle() {
        return R.string.device_alarm;
    }

    @Override
    protected View getChild() {
        String[] names = getResources().getStringArray(R.array.arr_clock);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < DAYS; i++) {
            CheckBox box = new CheckBox(getContext());
            box.setText(names[i]);
            box.setChecked(repeatModes[i]);
            boxes[i] = box;
            layout.addView(box);
        }
        return layout;
    }

    @Override
    protected void selectConfirm() {
        for (int i = 0; i < DAYS; i++) {
            repeatModes[i] = boxes[i].isChecked();
        }
        selectConfirm(repeatModes.clone());
    }

    /**确定选中的重复日*/
    protected abstract void selectConfirm(boolean[] repeatModes);
}
