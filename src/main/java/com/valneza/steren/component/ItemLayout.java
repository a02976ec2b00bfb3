/*
 * Settings-style row inflated from custom_item. XML attributes choose an icon, label text and
 * color, whether the divider line and right-hand container show, and the right text color. At
 * runtime, setters change the right text, its gravity and width rules, the label, the divider, the
 * dot indicator and the right container's visibility.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valneza.steren.R;

public class ItemLayout extends LinearLayout {
    private TextView tvText;
    private TextView tvRight;
    private View viewLine;
    private View ivDot;
    private View viewVRight;

    public ItemLayout(Context context) {
        this(context, null);
    }

    public ItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_item, this);

        View viewIcon = inflate.findViewById(R.id.view_icon);
        ImageView ivIcon = inflate.findViewById(R.id.iv_icon);
        tvText = inflate.findViewById(R.id.tv_text);
        viewVRight = inflate.findViewById(R.id.view_v_right);
        tvRight = inflate.findViewById(R.id.tv_right);
        viewLine = inflate.findViewById(R.id.view_line);
        ivDot = inflate.findViewById(R.id.iv_dot);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.item);
        // -1 marks "no icon set"; in that case the whole icon container is collapsed rather than
        // just the image.
        int textRes = typedArray.getResourceId(0, -1);
        String text = typedArray.getString(3);
        int textColor = typedArray.getColor(5, 0);
        // The divider line and right container are shown unless the XML disables them. A text
        // color of 0 keeps the layout's own color.
        boolean lineEnabled = typedArray.getBoolean(1, true);
        boolean vRightEnabled = typedArray.getBoolean(2, true);
        int vRightColor = typedArray.getColor(4, 0);
        typedArray.recycle();

        if (textRes != -1) {
            ivIcon.setImageResource(textRes);
        } else {
            viewIcon.setVisibility(GONE);
        }

        if (textColor != 0) {
            tvText.setTextColor(textColor);
        }
        if (!TextUtils.isEmpty(text)) {
            tvText.setText(text);
        }

        viewLine.setVisibility(lineEnabled ? View.VISIBLE : View.GONE);
        viewVRight.setVisibility(vRightEnabled ? View.VISIBLE : View.GONE);
        if (vRightColor != 0) {
            tvRight.setTextColor(vRightColor);
        }
    }

    public void setRightText(CharSequence text) {
        if (tvRight != null && text != null) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(text);
        }
    }

    /**
     * The color is applied even when text is null and nothing else changes.
     */
    public void setRightText(CharSequence text, int textColor) {
        if (tvRight != null && text != null) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(text);
        }
        if (textColor != 0) {
            tvRight.setTextColor(textColor);
        }
    }

    /**
     * Resource id 0 is ignored and leaves the current right text and visibility unchanged.
     */
    public void setRightText(@StringRes int textId) {
        if (tvRight != null && textId != 0) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(textId);
        }
    }

    public void setRightGravity(int gravity) {
        if (tvRight != null) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setGravity(gravity);
        }
    }

    /**
     * The label switches to wrap its content. The right text gets width 0, which in
     * ConstraintLayout means it stretches to fill the space between its constraints. The casts
     * require both TextViews to sit directly in a ConstraintLayout.
     */
    public void resetRightLp() {
        if (tvText != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvText.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvText.setLayoutParams(lp);
        }
        if (tvRight != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvRight.getLayoutParams();
            lp.width = 0;
            tvRight.setLayoutParams(lp);
        }
    }

    public void setText(CharSequence text) {
        if (text != null) {
            tvText.setText(text);
        }
    }

    /**
     * Only toggles the divider line, not the row itself; hiding it uses GONE, so it takes no
     * space.
     */
    public void setVisible(boolean visibility) {
        viewLine.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setVisibleDot(boolean visibility) {
        ivDot.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * True only for VISIBLE; an INVISIBLE dot counts as not shown.
     */
    public boolean getVisibleDot() {
        return ivDot.getVisibility() == VISIBLE;
    }

    public void setVisibleVRight(int visibility) {
        // Applies a View visibility constant (VISIBLE, INVISIBLE, GONE) to the right container.
        viewVRight.setVisibility(visibility);
    }
}
