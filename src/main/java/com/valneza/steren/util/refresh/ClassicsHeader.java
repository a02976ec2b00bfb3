package com.valneza.steren.util.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header of the home page that tells the state of the watch: a main line with the
 * connection or sync state ({@link #refreshing(String)}) and a smaller second line
 * ({@link #setMoreText(String)}).
 */
public class ClassicsHeader extends SimpleComponent implements RefreshHeader {

    private final TextView mTitleText;
    private final TextView mMoreText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMoreText = new TextView(context);
        mMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mMoreText.setVisibility(GONE);
        center.addView(mTitleText);
        center.addView(mMoreText);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        center.setPadding(0, padding, 0, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(center, params);
    }

    /** Shows text as the header's main line. */
    public void refreshing(String text) {
        mTitleText.setText(text);
    }

    /** Shows text as the header's second line. */
    public void setMoreText(String text) {
        mMoreText.setText(text);
        mMoreText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }
}
