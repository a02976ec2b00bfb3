/*
 * A relative layout that inflates a grid cell with a type label, a value and a time. The label is
 * filled once from the first attribute of the grid styleable. The value and time start as "--" and
 * are replaced through setData.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valneza.steren.R;

public class GridLayout extends RelativeLayout {
    private TextView tvValue;
    private TextView tvTime;

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the cell's children directly to this layout, so the
        // lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_grid, this);
        TextView tvType = view.findViewById(R.id.tv_type);
        this.tvValue = view.findViewById(R.id.tv_value);
        this.tvTime = view.findViewById(R.id.tv_time);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.grid);
        String gridType = ta.getString(0);
        ta.recycle();
        if (tvType != null && gridType != null) {
            tvType.setText(gridType);
        }
        // Placeholders are set so the cell never shows empty text before real data arrives.
        setData("--", "--");
    }

    /**
     * A null argument, or a view missing from the layout, leaves that text unchanged; this lets a
     * caller update only one of the two fields.
     */
    public void setData(CharSequence value,CharSequence time) {
        if (tvValue != null && value != null) {
            this.tvValue.setText(value);
        }
        if (tvTime != null && time != null) {
            this.tvTime.setText(time);
        }
    }
}
