/*
 * Shows one title and value pair from an inflated row layout. setValue makes each text view
 * invisible when its text is null or empty, and otherwise shows it and fills it in. INVISIBLE
 * rather than GONE keeps the row's spacing the same whether or not a side has text.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneza.steren.R;

/**
 * Discribe: 详细数据栏
 **/
public class DataItemLayout extends LinearLayout {

    private TextView tvTitle, tvValue;

    public DataItemLayout(Context context) {
        this(context, null);
    }

    public DataItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this view as the root attaches the row's views to this LinearLayout, so
        // the lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_data_item, this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvValue = view.findViewById(R.id.tv_value);

    }

    public void setValue(CharSequence title, CharSequence value) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(INVISIBLE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(value)) {
            tvValue.setVisibility(INVISIBLE);
        } else {
            tvValue.setVisibility(VISIBLE);
            tvValue.setText(value);
        }
    }

}
