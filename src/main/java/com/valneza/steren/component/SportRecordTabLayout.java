/*
 * A three-tab selector whose tabs are TextViews from custom_sport_record. Clicking a tab restyles
 * all three so that only it is highlighted: the app color and the selected line drawable, versus
 * the hint color and the normal drawable. It then reports the matching EventType to the listener
 * set through setICallBack, if there is one. The first tab is highlighted at construction without
 * notifying the listener.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.util.CommonUtil;

/**
 * tab 路径 / 详情 / 图表
 */
public class SportRecordTabLayout extends LinearLayout {

    private TextView tvSportPath;
    private TextView tvSportDetails;
    private TextView tvSportChart;
    /**
     * Passed to TextView.setTextSize(float), which reads the value as scaled pixels.
     */
    private float textSizeNormal = 16;
    private float textSizeSelect = textSizeNormal * 1.0f;

    /**
     * May be null; clicks still update the highlight, and only the report is skipped.
     */
    private ICallBack iCallBack;

    /**
     * The constants follow the tab indexes 0, 1 and 2 used by resetSelectedState.
     */
    public enum EventType {
        SPORT_PATH, SPORT_DETAILS, SPORT_CHART
    }

    public interface ICallBack {
        void onClickEvent(EventType eventType);
    }


    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }


    public SportRecordTabLayout(Context context) {
        this(context, null);
    }

    public SportRecordTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportRecordTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        // Starts with the path tab highlighted; no callback fires here.
        resetSelectedState(0);
    }

    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_sport_record, this);

        tvSportPath = (TextView) rootView.findViewById(R.id.tv_sport_path);
        tvSportDetails = (TextView) rootView.findViewById(R.id.tv_sport_details);
        tvSportChart = (TextView) rootView.findViewById(R.id.tv_sport_chart);
        // The highlight is updated before the callback, so the listener sees the new selection
        // already shown.
        tvSportPath.setOnClickListener(v -> {
            resetSelectedState(0);
            if (iCallBack != null) {
                iCallBack.onClickEvent(EventType.SPORT_PATH);
            }
        });
        tvSportDetails.setOnClickListener(v -> {
            resetSelectedState(1);
            if (iCallBack != null) {
                iCallBack.onClickEvent(EventType.SPORT_DETAILS);
            }
        });
        tvSportChart.setOnClickListener(v -> {
            resetSelectedState(2);
            if (iCallBack != null) {
                iCallBack.onClickEvent(EventType.SPORT_CHART);
            }
        });
    }


    /**
     * Indexes 0, 1 and 2 map to the path, details and chart tabs; any other value leaves all three
     * as they are.
     */
    private void resetSelectedState(int defaultPage) {
        switch (defaultPage) {
            case 0:
                setSelected(tvSportPath, true);
                setSelected(tvSportDetails, false);
                setSelected(tvSportChart, false);
                break;
            case 1:
                setSelected(tvSportPath, false);
                setSelected(tvSportDetails, true);
                setSelected(tvSportChart, false);
                break;
            case 2:
                setSelected(tvSportPath, false);
                setSelected(tvSportDetails, false);
                setSelected(tvSportChart, true);
                break;
            default:
        }
    }

    /**
     * This private two-argument overload is separate from View.setSelected(boolean). It changes
     * only the text size, the color and the compound drawable, not the view's selected state.
     */
    private void setSelected(TextView view, boolean selected) {
        if (view != null) {
            if (selected) {
                view.setTextSize(textSizeSelect);
                view.setTextColor(getResources().getColor(R.color.color_app));
                setCompoundDrawables(view, R.drawable.sport_line_selected);
            } else {
                view.setTextSize(textSizeNormal);
                view.setTextColor(getResources().getColor(R.color.color_hint));
                setCompoundDrawables(view, R.drawable.line_normal);
            }
        }
    }

    /**
     * The resource is passed as the helper's fourth drawable argument, which becomes the bottom
     * drawable, so the line appears under the text.
     */
    private void setCompoundDrawables(TextView view, int drawbleEndRes) {

        Drawable drawableEnd = getResources().getDrawable(drawbleEndRes);
        setCompoundDrawables(view, null, null, null, drawableEnd);
    }


    private void setCompoundDrawables(final TextView view, final Drawable drawableStart, final Drawable drawableTop
            , final Drawable drawableEnd, final Drawable drawableBottom) {

        if (view != null) {
            CommonUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // setCompoundDrawables, unlike the WithIntrinsicBounds variant, shows nothing
                    // for a drawable without bounds, so each non-null drawable is first given
                    // bounds at its minimum size.
                    if (drawableStart != null) {
                        drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
                    }
                    if (drawableTop != null) {
                        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                    }
                    if (drawableEnd != null) {
                        drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(), drawableEnd.getMinimumHeight());
                    }
                    if (drawableBottom != null) {
                        drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
                    }
                    view.setCompoundDrawables(drawableStart, drawableTop, drawableEnd, drawableBottom);
                }
            });
        }
    }

}
