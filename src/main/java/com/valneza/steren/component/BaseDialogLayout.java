/*
 * Base for dialog bars: the subclass picks the layout through createResource, which is inflated
 * into this RelativeLayout. The views with ids tv_left, tv_text and tv_right are then fed from XML
 * text attributes, setters and click listeners. Any of the three may be absent from the layout,
 * and the text setters then skip that view.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.valneza.steren.R;

/**
 * description: 基础样式
 */
public abstract class BaseDialogLayout extends RelativeLayout {

    private TextView tvLeft, tvText, tvRight;

    public BaseDialogLayout(Context context) {
        this(context, null);
    }

    public BaseDialogLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // createResource runs inside the superclass constructor chain, before subclass fields are
        // initialised, so it must return its layout id without relying on those fields.
        View view = LayoutInflater.from(context).inflate(createResource(), this);
        tvLeft = view.findViewById(R.id.tv_left);
        tvText = view.findViewById(R.id.tv_text);
        tvRight = view.findViewById(R.id.tv_right);

        // Index 0 is the left text, 2 the centre text and 1 the right text. A null attribute
        // leaves the text already in the layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.dialog_picker);
        String left = ta.getString(0);
        String text = ta.getString(2);
        String right = ta.getString(1);
        ta.recycle();


        if (left != null && tvLeft != null) {
            tvLeft.setText(left);
        }
        if (text != null && tvText != null) {
            tvText.setText(text);
        }
        if (right != null && tvRight != null) {
            tvRight.setText(right);
        }

    }

    /**
     * 取消文案
     */
    public void setLeftText(@StringRes int leftText) {
        // A resource id of 0 means no change.
        if (leftText != 0 && tvLeft != null) {
            tvLeft.setText(leftText);
        }
    }

    /**
     * 确认文案
     */
    public void setRightText(@StringRes int rightText) {
        if (rightText != 0 && tvRight != null) {
            tvRight.setText(rightText);
        }
    }

    /**
     * 设置中间文案
     */
    public void setCenterTitle(CharSequence charSequence) {
        // null keeps the current title, while an empty sequence clears it.
        if (charSequence != null && tvText != null) {
            tvText.setText(charSequence);
        }
    }

    /**
     * cancel
     *
     * @param listener
     */
    public void setCancelOnClickListener(OnClickListener listener) {
        // This requires the layout to contain tv_left, because tvLeft is null otherwise.
        tvLeft.setOnClickListener(listener);
    }

    /**
     * confirm
     *
     * @param listener
     */
    public void setConfirmOnClickListener(OnClickListener listener) {
        // This requires the layout to contain tv_right, for the same reason.
        tvRight.setOnClickListener(listener);
    }

    /**
     * 布局
     *
     * @return
     */
    protected abstract int createResource();
}
