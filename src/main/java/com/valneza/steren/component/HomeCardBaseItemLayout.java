/*
 * Reusable title/value card row: a subclass supplies the inflated content through getView, which
 * must contain views with ids tv_title and tv_value. initViews then finds both views and applies
 * XML attributes for background, colors, title text and horizontal gravity. The setValue, setData
 * and setTitle methods change the text and visibility of those two views at runtime. getView is
 * called from the constructor, so a subclass override must not rely on its own fields.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.valneza.steren.R;

public abstract class HomeCardBaseItemLayout extends LinearLayout {
    private TextView tvTitle;
    private TextView tvValue;

    public HomeCardBaseItemLayout(Context context) {
        this(context, null);
    }

    public HomeCardBaseItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCardBaseItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Runs once from the constructor: inflation happens first, because the attribute handling
     * below needs the two TextViews to exist.
     */
    private void initViews(Context context, AttributeSet attrs) {
        View inflate = getView(context);

        tvTitle = inflate.findViewById(com.valneza.steren.R.id.tv_title);
        tvValue = inflate.findViewById(R.id.tv_value);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_base_item);
        // The background falls back to opaque white. For the two text colors, 0 means "not set"
        // and keeps the layout's own color, so a fully transparent color cannot be applied from
        // XML.
        int backgroundColor = typedArray.getColor(0, Color.parseColor("#FFFFFF"));
        int titleColor = typedArray.getColor(7, 0);
        int valueColor = typedArray.getColor(4, 0);
        String title = typedArray.getString(6);
        int titleGravity = typedArray.getInteger(2, 0);// 0为default
        int valueGravity = typedArray.getInteger(3, 0);// 0为default
        typedArray.recycle();

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // A gravity attribute of 0 keeps the layout's value, 1 selects LEFT and any other value
        // selects RIGHT. The cast requires each TextView's parent to be a LinearLayout.
        if (titleGravity != 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            lp.gravity = (titleGravity == 1 ? Gravity.LEFT : Gravity.RIGHT);
            tvTitle.setLayoutParams(lp);
        }
        if (valueGravity != 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvValue.getLayoutParams();
            lp.gravity = (valueGravity == 1 ? Gravity.LEFT : Gravity.RIGHT);
            tvValue.setLayoutParams(lp);
        }
        setBackgroundColor(backgroundColor);
        if (titleColor != 0) {
            tvTitle.setTextColor(titleColor);
        }
        if (valueColor != 0) {
            tvValue.setTextColor(valueColor);
        }
    }

    protected abstract View getView(Context context);

    /**
     * Always renders the value in the bundled BEBAS-1 font.
     */
    public void setValue(CharSequence value) {
        setValue(value, "BEBAS-1");
    }

    public void setValue(CharSequence value, Typeface typeface) {
        tvValue.setTypeface(typeface);
        tvValue.setText(value);
    }

    /**
     * An empty or null value is shown as an empty string rather than null text. The font is loaded
     * from assets on every call.
     */
    private void setValue(CharSequence value, String typefacePath) {
        tvValue.setTypeface(getTypeface(typefacePath));
        if (TextUtils.isEmpty(value)) {
            tvValue.setText("");
        } else {
            tvValue.setText(value);
        }
    }

    /**
     * Despite the name, the CharSequence goes into the title (in the bundled font) and the string
     * resource goes into the value. Both use INVISIBLE so the row keeps its size; a resource id of
     * 0 hides the value and clears its text.
     */
    public void setValue(CharSequence value, @StringRes int valueRes) {
        tvTitle.setTypeface(getTypeface());
        if (TextUtils.isEmpty(value)) {
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(value);
        }
        if (valueRes == 0) {
            tvValue.setVisibility(View.INVISIBLE);
            tvValue.setText("");
        } else {
            tvValue.setVisibility(View.VISIBLE);
            tvValue.setText(valueRes);
        }
    }

    /**
     * An empty title becomes INVISIBLE and keeps its space. An empty value only clears the text
     * and leaves the current visibility as it is.
     */
    public void setValue(CharSequence title, CharSequence value) {

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(value)) {
            tvValue.setText("");
        } else {
            tvValue.setVisibility(View.VISIBLE);
            tvValue.setText(value);
        }
    }

    /**
     * A title resource of 0 uses GONE, which collapses the title. A non-zero id sets the text but
     * does not make a previously hidden title visible again.
     */
    public void setData(@StringRes int titleRes, CharSequence value) {
        if (titleRes == 0) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setText(titleRes);
        }
        setValue(value);
    }

    /**
     * Same rule as setData: an empty title is collapsed with GONE, and setting text does not
     * restore visibility.
     */
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
    }

    private Typeface getTypeface() {
        return getTypeface("BEBAS-1");
    }

    /**
     * Resolves a font name to the asset path fonts/<name>.ttf; for example, BEBAS-1 becomes
     * fonts/BEBAS-1.ttf.
     */
    private Typeface getTypeface(String typefacePath) {
        return Typeface.createFromAsset(getResources().getAssets(), "fonts/" + typefacePath + ".ttf");
    }

}
