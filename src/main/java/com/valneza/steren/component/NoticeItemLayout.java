/*
 * Row that inflates custom_notice_item into itself and fills it from the notice_item XML
 * attributes: an icon, a text label, a CheckBox and a divider line. Public methods change these
 * parts or read the check state afterwards. onMeasure fixes the row's height to that of its
 * tallest child.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneza.steren.R;

public class NoticeItemLayout extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvTime;
    private View viewLine;
    private CheckBox swSelector;

    public NoticeItemLayout(Context context) {
        this(context, null);
    }

    public NoticeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        View moreItem = LayoutInflater.from(context).inflate(R.layout.custom_notice_item, this);
        ivIcon = (ImageView) moreItem.findViewById(R.id.iv_icon);
        // The field named tvTime is bound to the tv_text view.
        tvTime = (TextView) moreItem.findViewById(R.id.tv_text);
        swSelector = (CheckBox)moreItem.findViewById(R.id.cbx_status);
        viewLine = moreItem.findViewById(R.id.view_line);
        // Indexes 0 to 3 are positions within the notice_item styleable and must follow its
        // attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.notice_item);
        int iconId = typedArray.getResourceId(0, 0);
        int colorTime = typedArray.getColor(3, 0);
        boolean isShowLine = typedArray.getBoolean(1, true);
        String time = typedArray.getString(2);
        typedArray.recycle();  //typedArray使用后要重新放回去
        // Without an icon attribute, the layout's own image stays, and unlike MsgItemLayout
        // nothing is hidden.
        if(iconId!=0){
            ivIcon.setImageResource(iconId);
        }
        // A color of 0 counts as unset.
        if (colorTime != 0) {
            tvTime.setTextColor(colorTime);
        }
        if (time != null) {
            tvTime.setText(time);
        }

        // The line is shown unless the attribute turns it off.
        viewLine.setVisibility(isShowLine ? VISIBLE : GONE);
    }

    /**
     * 给Switch设置checked事件
     *
     * @param listener
     */
    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        if (swSelector != null) {
            swSelector.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * 获取Switch的选中状态
     *
     */
    public boolean isChecked() {
        if (swSelector != null) {
            return swSelector.isChecked();
        }
        return false;
    }

    public void setChecked(boolean ischecked) {
        if (swSelector != null) {
            swSelector.setChecked(ischecked);
        }
    }

    public void setSwitchEnabled(boolean ischecked) {
        if (swSelector != null) {
            swSelector.setEnabled(ischecked);
        }
    }

    /**
     * 设置左右留白线
     *
     * @param visible
     */
    public void setVisibleLine(boolean visible) {
        viewLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置item左侧icon
     */
    public void setIcon(int iconRes) {
        // Replaces the icon image without any null check on the view.
        ivIcon.setImageResource(iconRes);
    }


    public void setTime(CharSequence time) {
        if (time != null) {
            tvTime.setText(time);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            //先测量子view的高度
            v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int measuredHeight = v.getMeasuredHeight();
            if (measuredHeight > maxHeight) {
                maxHeight = measuredHeight;
            }

        }
        // The height is forced to the tallest child, with no vertical padding added; children of
        // 40 and 56 px give 56, and no children give 0. super then measures the children again
        // with that exact height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

}
