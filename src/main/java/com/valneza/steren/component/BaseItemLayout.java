/*
 * Inflates a fixed layout and styles its title and value text views from XML attributes: colours,
 * one shared text size, gravity codes and a title bottom margin. Several setters fill the views
 * later. The setValue variants show "--" or blank for empty values and can load a typeface from
 * the assets fonts folder, and setTitle and setData hide the title when given nothing.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.valneza.steren.R;

/**
 * description: 基础项目
 */
public class BaseItemLayout extends LinearLayout {

    /**
     * title、value
     */
    private TextView tvTitle, tvValue;

    public BaseItemLayout(Context context) {
        this(context, null);
    }

    public BaseItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_base_item, this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvValue = view.findViewById(R.id.tv_value);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom_base_item);
        ta.getColor(0, Color.parseColor("#FFFFFF"));
        int titleColor = ta.getColor(7, Color.parseColor("#666666"));
        int valueColor = ta.getColor(4, Color.parseColor("#999999"));
        // The default size is 14sp converted to whole pixels, for example 42 px at a scaled
        // density of 3. Index 5 overrides it with a pixel dimension.
        float defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        float textSize = ta.getDimensionPixelSize(5, (int) defaultTextSize);
        //text
        String title = ta.getString(6);
        // Gravity codes: 0 is centre, 1 is left and anything else is right, and both default to 0.
        int titleGravity = ta.getInteger(2, 0);
        int valueGravity = ta.getInteger(3, 0);
        //dimension
        float titleMarginBottom = ta.getDimension(1, 10);
        ta.recycle();

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // The cast requires both views' params to be LinearLayout.LayoutParams, otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) tvTitle.getLayoutParams();
        layoutParams.gravity = titleGravity == 0 ? Gravity.CENTER : (titleGravity == 1 ? Gravity.LEFT : Gravity.RIGHT);
        layoutParams.setMargins(0, 0, 0, (int) titleMarginBottom);
        tvTitle.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) tvValue.getLayoutParams();
        layoutParams.gravity = valueGravity == 0 ? Gravity.CENTER : (valueGravity == 1 ? Gravity.LEFT : Gravity.RIGHT);
        tvValue.setLayoutParams(layoutParams);

        //title
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // A colour of 0 keeps the layout's own colour, and since the defaults are nonzero this
        // only happens when XML sets 0.
        if (titleColor != 0)
            tvTitle.setTextColor(titleColor);

        //value
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (valueColor != 0)
            tvValue.setTextColor(valueColor);

    }

    /**
     * 设置value
     *
     * @param value
     */
    public void setValue(CharSequence value) {
        // Routes through the font variant with an empty font name, so no typeface is loaded and an
        // empty value shows "--".
        setValue(value, "");
    }

    /**
     * Unlike the other variants, this one sets an empty value as given, with no "--" placeholder.
     */
    public void setValue(CharSequence value, Typeface typeFace) {
        tvValue.setTypeface(typeFace);
        tvValue.setText(value);
    }


    /**
     * 设置字体+数据
     *
     * @param value
     * @param fontName
     */
    private void setValue(CharSequence value, String fontName) {
        if (!TextUtils.isEmpty(fontName)) {
            // Loads fonts/<name>.ttf from assets on every call, and a missing file makes
            // createFromAsset throw.
            Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/" + fontName + ".ttf");
            tvValue.setTypeface(font);
        }

        if (TextUtils.isEmpty(value)) {
            tvValue.setText("--");
        } else {
            tvValue.setText(value);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     * @param value
     */
    public void setValue(CharSequence title, CharSequence value) {
        // An empty title is hidden with INVISIBLE, which keeps its space, whereas setTitle and
        // setData use GONE.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        // An empty value is cleared without touching its visibility.
        if (TextUtils.isEmpty(value)) {
            tvValue.setText("");
        } else {
            tvValue.setVisibility(View.VISIBLE);
            tvValue.setText(value);
        }
    }

    /**
     * 设置数据，多个数据由外部定义
     *
     * @param title
     * @param value
     */
    public void setData(@StringRes int title, CharSequence value) {
        // A title id of 0 hides the title. A nonzero id sets the text but does not make a
        // previously hidden title visible again.
        if (title == 0)
            tvTitle.setVisibility(View.GONE);
        else
            tvTitle.setText(title);

        // Delegates to the single-argument setValue, so an empty value shows "--".
        setValue(value);
    }

    public void setTitle(CharSequence title) {
        // A null font name skips typeface loading.
        setTitle(title, null);
    }

    /**
     * 设置标题,支持设置字体
     *
     * @param title
     * @param fontName
     */
    public void setTitle(CharSequence title, String fontName) {
        // An empty title is hidden with GONE. A later nonempty title sets the text but leaves the
        // view GONE.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(fontName)) {
                Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/" + fontName + ".ttf");
                tvTitle.setTypeface(font);
            }

            tvTitle.setText(title);
        }
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setValueSize(float textSize) {
        // The one-argument setTextSize reads the size as sp, unlike the pixel size applied from
        // XML.
        tvValue.setTextSize(textSize);
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTitleSize(float textSize) {
        tvTitle.setTextSize(textSize);
    }

}
