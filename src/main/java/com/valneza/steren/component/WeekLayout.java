/*
 * Shows a titled row with a check image, and keeps whether the row is checked in the title's
 * selected state. init sets the title from the Week_Item styleable. setChecked shows or clears the
 * check image and stores the state. The listener setter makes a tap on the row toggle the state
 * and report the new value.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valneza.steren.R;

public class WeekLayout extends RelativeLayout {
    private TextView tvTitle;
    private ImageView checkBox;
    private RelativeLayout relParent;

    public WeekLayout(Context context) {
        this(context, null);
    }

    public WeekLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_week, this);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        checkBox = (ImageView) view.findViewById(R.id.cb_checked);
        relParent = (RelativeLayout) view.findViewById(R.id.rel_parent);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Week_Item);
        String titleText = ta.getString(0);
        ta.recycle();
        setTitle(titleText);
    }

    /**
     * A null title, as when the attribute is absent, leaves the layout's own text.
     */
    private void setTitle(CharSequence title) {
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    public void setChecked(boolean isChecked){
        // Unchecking clears the image instead of swapping in a second drawable.
        checkBox.setImageDrawable(isChecked ? getResources().getDrawable(R.mipmap.icon_checked) : null);
        tvTitle.setSelected(isChecked);

    }
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        // Each call replaces the previous row handler. The listener receives null as the button,
        // so it must use only the boolean, which is read back from the title after the toggle.
        relParent.setOnClickListener(view -> {
            setChecked(!tvTitle.isSelected());
            listener.onCheckedChanged(null,     tvTitle.isSelected());
        });
    }
}
