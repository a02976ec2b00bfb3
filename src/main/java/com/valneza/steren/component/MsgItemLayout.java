/*
 * Settings-style row that inflates custom_msg_item into itself and fills it from the msg_item XML
 * attributes: an optional icon, a time label, an optional close-tip text, a Switch, and bottom and
 * top divider lines. Public setters change these parts after construction. The switch accessors
 * skip the call when no switch was found in the layout.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.util.ui.UiUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class MsgItemLayout extends RelativeLayout {

    private ImageView ivIcon;
    private TextView tvTime, tvCloseTip;
    private View viewIcon, viewLine;
    private Switch swSelector;
    private View viewTopLine;

    public MsgItemLayout(Context context) {
        this(context, null);
    }

    public MsgItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        // With this as the root, the children attach directly to this layout and the returned view
        // is this layout itself.
        View moreItem = LayoutInflater.from(context).inflate(R.layout.custom_msg_item, this);
        viewIcon = moreItem.findViewById(R.id.view_icon);
        ivIcon = (ImageView) moreItem.findViewById(R.id.iv_icon);
        tvTime = (TextView) moreItem.findViewById(R.id.tv_time);
        tvCloseTip = moreItem.findViewById(R.id.tv_close_tip);
        swSelector = (Switch) moreItem.findViewById(R.id.sw_selector);
        viewLine = moreItem.findViewById(R.id.view_line);
        viewTopLine = moreItem.findViewById(R.id.view_line_top);
        // The getters below use positions within the msg_item styleable, so indexes 0 to 7 must
        // follow its attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.msg_item);
        int iconId = typedArray.getResourceId(0, 0);
        String time = typedArray.getString(5);
        // A color of 0 counts as unset, so fully transparent black cannot be applied from XML.
        int colorTime = typedArray.getColor(6, 0);
        int closeTipColor = typedArray.getColor(4, 0);
        // The bottom line is shown by default and the top line is hidden.
        boolean isShowLine = typedArray.getBoolean(1, true);
        boolean isShowTopLine = typedArray.getBoolean(2, false);
        String closeTipText = typedArray.getString(3);
        // getDimension returns pixels. The default of 15sp is also converted to pixels, for
        // example 30 px at a scale of 2, then truncated to an int.
        int timeTextSize = (int) typedArray.getDimension(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        // Every attribute has been copied into locals above, so the array can go back to the pool
        // before it is used.
        typedArray.recycle();  //typedArray使用后要重新放回去
        if (iconId != 0) {
            ivIcon.setImageResource(iconId);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the rest of the row does not
            // shift.
            viewIcon.setVisibility(View.INVISIBLE);
        }
        if (colorTime != 0) {
            tvTime.setTextColor(colorTime);
        }
        if (time != null) {
            tvTime.setText(time);
        }
        if (UiUtil.isRtl(context)) {
            tvTime.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        }
        // The size is already in pixels, so the pixel unit avoids scaling it a second time.
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);

        if (closeTipColor != 0) {
            tvCloseTip.setTextColor(closeTipColor);
        }
        tvCloseTip.setText(closeTipText);
        // The tip is hidden when its text is null or empty.
        tvCloseTip.setVisibility(TextUtils.isEmpty(closeTipText)?GONE:VISIBLE);

        viewLine.setVisibility(isShowLine ? VISIBLE : GONE);
        viewTopLine.setVisibility(isShowTopLine ? VISIBLE : GONE);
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
    public void setIcon(Drawable drawable) {
        // A null drawable is ignored. Otherwise the icon is resized to 25dp square, and the icon
        // container hidden at inflation is shown again.
        if (drawable != null) {
            ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
            layoutParams.width = SmartUtil.dp2px(25);
            layoutParams.height = SmartUtil.dp2px(25);
            ivIcon.setLayoutParams(layoutParams);
            ivIcon.setImageDrawable(drawable);
            viewIcon.setVisibility(View.VISIBLE);
        }
    }


    public void setTime(CharSequence time) {
        if (time != null) {
            tvTime.setText(time);
        }
    }

    public void setTimeColor(int color) {
        tvTime.setTextColor(color);
    }

    public void setTimeTextSize(float size) {
        // This overload uses sp units, unlike the pixel size applied during inflation.
        tvTime.setTextSize(size);
    }

    public void setTipTextSize(float size) {
        tvCloseTip.setTextSize(size);
    }

    public void enableSwitched(boolean enabled) {
        swSelector.setEnabled(enabled);
    }

    public void setTimeMarginLeft(int margin) {
        // The cast needs the time label's parent to supply MarginLayoutParams. Setting the params
        // again triggers a new layout.
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) tvTime.getLayoutParams();
        lp.leftMargin = margin;
        tvTime.setLayoutParams(lp);
    }
}
