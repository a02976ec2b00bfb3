package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valneza.steren.R;

/**
 * Row of the personal-info screen: a title on the left, and on the right either a value text or
 * a round picture (the header row). The title comes from the item_text attribute of ItemLayout.
 */
public class PersonInfoItemLayout extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvValue;
    private final ImageView ivImage;

    public PersonInfoItemLayout(Context context) {
        this(context, null);
    }

    public PersonInfoItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonInfoItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(15);
        setPadding(padding, padding, padding, padding);

        tvTitle = new TextView(context);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvValue = new TextView(context);
        tvValue.setGravity(Gravity.END);
        addView(tvValue, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ivImage = new ImageView(context);
        ivImage.setVisibility(GONE);
        addView(ivImage, new LayoutParams(dp(48), dp(48)));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.item);
        String title = typedArray.getString(3);
        typedArray.recycle();
        tvTitle.setText(title);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setText(CharSequence text) {
        tvValue.setText(text);
    }

    public String getText() {
        return tvValue.getText().toString();
    }

    /**
     * Shows the picture at uri as a circle in place of the value; defaultResId stands in while it
     * loads and when it fails.
     */
    public void setImageView(Uri uri, int defaultResId) {
        tvValue.setVisibility(GONE);
        ivImage.setVisibility(VISIBLE);
        Glide.with(getContext())
                .load(uri)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultResId).error(defaultResId))
                .into(ivImage);
    }
}
