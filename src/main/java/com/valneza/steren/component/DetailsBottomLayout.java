/*
 * Shows up to three description and value sections inflated from one layout and filled through
 * setLayout1, setLayout2 and setLayout3. Each setter makes its section visible and sets both
 * texts. The second and third setters also show the divider before their section, so line1 sits
 * between sections one and two, and line2 between two and three. Nothing here hides a section
 * again.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneza.steren.R;

/**
 * Discribe: 底部布局底部统计模块
 **/
public class DetailsBottomLayout extends LinearLayout {
    /**
     * Views are looked up once in init and reused by every setter.
     */
    private View layout1;
    private TextView tvDesc1;
    private TextView tvValue1;
    private View line1;
    private View layout2;
    private TextView tvDesc2;
    private TextView tvValue2;
    private View line2;
    private View layout3;
    private TextView tvDesc3;
    private TextView tvValue3;

    public DetailsBottomLayout(Context context) {
        this(context, null);
    }

    public DetailsBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailsBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.details_bottom_layout, this);
        layout1 = view.findViewById(R.id.layout_1);
        tvDesc1 = view.findViewById(R.id.tv_desc_1);
        tvValue1 = view.findViewById(R.id.tv_value_1);
        line1 = view.findViewById(R.id.line1);
        layout2 = view.findViewById(R.id.layout_2);
        tvDesc2 = view.findViewById(R.id.tv_desc_2);
        tvValue2 = view.findViewById(R.id.tv_value_2);
        line2 = view.findViewById(R.id.line2);
        layout3 = view.findViewById(R.id.layout_3);
        tvDesc3 = view.findViewById(R.id.tv_desc_3);
        tvValue3 = view.findViewById(R.id.tv_value_3);
    }

    public void setLayout1(String desc, String value) {
        layout1.setVisibility(View.VISIBLE);
        tvDesc1.setText(desc);
        tvValue1.setText(value);
    }

    /**
     * Section two also brings up line1, the divider that separates it from section one.
     */
    public void setLayout2(String desc, String value) {
        line1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.VISIBLE);
        tvDesc2.setText(desc);
        tvValue2.setText(value);
    }

    /**
     * Section three likewise shows line2, the divider above it; calling this alone shows that
     * divider whatever state section two is in.
     */
    public void setLayout3(String desc, String value) {
        line2.setVisibility(View.VISIBLE);
        layout3.setVisibility(View.VISIBLE);
        tvDesc3.setText(desc);
        tvValue3.setText(value);
    }
}
