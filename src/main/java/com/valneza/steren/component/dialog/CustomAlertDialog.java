/*
 * Builds an alert dialog with a title and a radio list of names from the subclass, then reports
 * the checked name and index when the finish view is tapped. The finish handler calls getListNames
 * again to turn the checked index back into a name, so that method must return the same list in
 * the same order each time. The dialog is dismissed after every tap on finish, even when nothing
 * is checked.
 */
package com.valneza.steren.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valneza.steren.R;

import java.util.List;

public abstract class CustomAlertDialog extends AlertDialog {
    protected CustomAlertDialog(Context context) {
        super(context);
        // This runs inside the constructor, so getTitleId, getListNames and getSelectedIndex run before
        // subclass fields are assigned.
        initView(context);
    }

    private void initView(Context context) {
        View view = getLayoutInflater().inflate(R.layout.custom_alert_dialog, null);
        setView(view);
        TextView title = (TextView) view.findViewById(R.id.tv_time_position);
        title.setText(getTitleId());
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_content);
        List<String> list = getListNames();
        // A null or empty list leaves the group with no buttons.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                radioGroup.addView(createRB(context, list.get(i), false));
            }
        }
        // An index outside the list checks nothing; with 3 names, -1 and 3 both leave every button
        // unchecked.
        if (list != null && getSelectedIndex() > -1 && getSelectedIndex() < list.size()) {
            // Buttons were added in list order, so child i shows name i.
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(getSelectedIndex());
            radioButton.setChecked(true);
        }
        view.findViewById(R.id.tv_finish).setOnClickListener(v -> {
            final int rb_size = radioGroup.getChildCount();
            // Stops at the first checked button, since a RadioGroup allows at most one to be
            // checked.
            for (int i = 0; i < rb_size; i++) {
                View radioButton = radioGroup.getChildAt(i);
                if (((RadioButton) radioButton).isChecked()) {
                    onSelected(getListNames().get(i), i);
                    break;
                }
            }
            CustomAlertDialog.this.dismiss();
        });
    }

    /**
     * 标题
     */
    protected abstract int getTitleId();

    /**
     * 获取数据
     */
    public abstract List<String> getListNames();

    /**
     * 默认选中项下标，超出范围则不选中
     */
    public abstract int getSelectedIndex();

    /**
     * 点击监听（回调）
     */
    protected abstract void onSelected(String tag, int position);

    /**
     * enable only sets the selected state, not checked or enabled; the one call here passes false.
     * Padding is 20 px top and bottom, and text size 16 is in sp.
     */
    private RadioButton createRB(Context context, String text, boolean enable) {
        RadioButton radioButton = new RadioButton(context);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        radioButton.setPadding(0, 20, 0, 20);
        radioButton.setText(text);
        radioButton.setSelected(enable);
        radioButton.setTextColor(Color.parseColor("#ff072e2a"));
        radioButton.setTextSize(16);
        return radioButton;
    }

}
