/*
 * Provides a day, week, month and year tab bar, plus previous and next arrows and a date caption,
 * and forwards each click to one ICallBack as an EventType. A tab click first restyles the tabs
 * through resetSelectedState, so that exactly one shows the selected typeface, color and
 * background, and then notifies the callback. Arrow clicks only notify. Styling values are read
 * from the custom_date_tab attributes before the views are inflated. The callback may be null, in
 * which case tab clicks only restyle.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.util.CommonUtil;

/**
 * Discribe: 全局统计切换模块
 **/
public class DateTabLayout extends LinearLayout {

    private ICallBack iCallBack;

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * DAY to YEAR come from the tabs and change selection; PREV and NEXT come from the arrow views
     * and leave selection unchanged.
     */
    public enum EventType {
        DAY,    //天
        WEEK,   //周
        MONTH,  //月
        YEAR,   //年
        PREV,   //前一项
        NEXT    //后一项
    }

    public interface ICallBack {
        void onClickEvent(EventType eventType);
    }

    private TextView tvDay, tvWeek, tvMonth, tvYear;
    private TextView tvDate;
    private View viewPrev, viewNext;

    //选中和默认的背景
    private Drawable bgSelected, bgUnSelected;
    //选中和默认的字体颜色
    private int selColor, defColor;
    private float textSizeNormal = 16;
    private float textSizeSelect = textSizeNormal * 1f;

    public DateTabLayout(Context context) {
        this(context, null);
    }

    public DateTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom_date_tab);
        // Attributes are read by index within the custom_date_tab styleable: 0 and 1 are the
        // unselected and selected backgrounds, 2 and 3 the default and selected text colors. A
        // missing background comes back null, and setSelected then clears the tab's background.
        bgSelected = ta.getDrawable(1);
        bgUnSelected = ta.getDrawable(0);
        selColor = ta.getColor(3, Color.parseColor("#F0F0F0"));
        defColor = ta.getColor(2, Color.parseColor("#333333"));
        ta.recycle();
        initViews(context);
    }

    private void initViews(Context context) {

        View root = LayoutInflater.from(context).inflate(R.layout.custom_date_tab, this);
        tvDay = root.findViewById(R.id.tv_day);
        tvWeek = root.findViewById(R.id.tv_week);
        tvMonth = root.findViewById(R.id.tv_month);
        tvYear = root.findViewById(R.id.tv_year);

        tvDate = root.findViewById(R.id.tv_date);

        viewPrev = root.findViewById(R.id.view_prev);
        viewNext = root.findViewById(R.id.view_next);

        // Selection is restyled before the callback runs, so a listener that reads the tab views
        // sees the new state.
        tvDay.setOnClickListener(v -> {
            resetSelectedState(EventType.DAY);
            if (iCallBack != null) {
                iCallBack.onClickEvent(EventType.DAY);
            }
        });
        tvWeek.setOnClickListener(v -> {
            resetSelectedState(EventType.WEEK);
            if (iCallBack != null) {
                iCallBack.onClickEvent(EventType.WEEK);
            }
        });
        tvMonth.setOnClickListener(v -> {
            resetSelectedState(EventType.MONTH);
            if (iCallBack != null) {
                iCallBack.onClickEvent(EventType.MONTH);
            }
        });
        tvYear.setOnClickListener(v -> {
            resetSelectedState(EventType.YEAR);
            if (iCallBack != null) {
                iCallBack.onClickEvent(EventType.YEAR);
            }
        });
        // The arrow views report clicks without touching tab selection.
        viewPrev.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onClickEvent(EventType.PREV);
            }
        });
        viewNext.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onClickEvent(EventType.NEXT);
            }
        });
    }

    /**
     * Can be called from outside to pick a tab without firing the callback; PREV and NEXT match no
     * case and leave every tab as it is.
     */
    public void resetSelectedState(EventType eventType) {
        switch (eventType) {
            case DAY:
                setSelected(tvDay, true);
                setSelected(tvWeek, false);
                setSelected(tvMonth, false);
                setSelected(tvYear, false);
                break;
            case WEEK:
                setSelected(tvDay, false);
                setSelected(tvWeek, true);
                setSelected(tvMonth, false);
                setSelected(tvYear, false);
                break;
            case MONTH:
                setSelected(tvDay, false);
                setSelected(tvWeek, false);
                setSelected(tvMonth, true);
                setSelected(tvYear, false);
                break;
            case YEAR:
                setSelected(tvDay, false);
                setSelected(tvWeek, false);
                setSelected(tvMonth, false);
                setSelected(tvYear, true);
                break;
        }
    }

    /**
     * Null views are skipped. All tabs in the same state share one Drawable instance for their
     * background.
     */
    private void setSelected(TextView tv, boolean select) {
        if (tv != null) {
            if (select) {
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.setTextColor(selColor);
                tv.setBackground(bgSelected);
            } else {
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv.setTextColor(defColor);
                tv.setBackground(bgUnSelected);
            }
        }
    }

    /**
     * Shortcut that puts one drawable below the text and leaves the other three sides empty.
     */
    private void setCompoundDrawables(final TextView textView, final Drawable drawable) {
        setCompoundDrawables(textView, null, null, null, drawable);
    }

    /**
     * Each non-null drawable gets bounds of its minimum size, since TextView.setCompoundDrawables
     * draws with whatever bounds are already set; the whole update is wrapped in
     * CommonUtil.runOnMainThread.
     */
    private void setCompoundDrawables(final TextView textView, final Drawable left, final Drawable top, final Drawable right, final Drawable bottom) {
        if (textView != null) {
            CommonUtil.runOnMainThread(() -> {
                if (left != null) {
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                }
                if (top != null) {
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                }
                if (right != null) {
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                }
                if (bottom != null) {
                    bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
                }

                textView.setCompoundDrawables(left, top, right, bottom);
            });
        }
    }

    /**
     * Null or empty text is ignored, so the previous caption stays.
     */
    public void setDate(CharSequence date) {
        if (!TextUtils.isEmpty(date)) {
            tvDate.setText(date);
        }
    }

    /**
     * INVISIBLE keeps the arrow's space, so the caption does not shift when an arrow hides.
     */
    public void setVisiblePrev(boolean isVisible) {
        if (viewPrev != null) {
            viewPrev.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Same rule as setVisiblePrev, applied to the next arrow.
     */
    public void setVisibleNext(boolean isVisible) {
        if (viewNext != null) {
            viewNext.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }


}
