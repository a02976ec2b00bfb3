/*
 * Builds a list-row view by inflating custom_item_2 into itself, then applying values from the
 * item styleable: an icon or a hidden icon area, the main text, and colours for the main and right
 * texts. After construction, callers change the texts through the setters, which write to the two
 * text views found during inflation.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valneza.steren.R;

public class ItemLayout2 extends LinearLayout {

    private AutoSizeTextView tvText;
    private AutoSizeTextView tvRight;

    public ItemLayout2(Context context) {
        this(context, null);
    }

    public ItemLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With this as parent and attachToRoot true, the inflated children are added to this
        // LinearLayout, and v is this view itself, so the lookups below search those children.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_item_2, this, true);
        View view_icon = v.findViewById(R.id.view_icon);
        ImageView iv_icon = v.findViewById(R.id.iv_icon);
        tvText = v.findViewById(R.id.tv_text);
        tvRight = v.findViewById(R.id.tv_right);

        // Each value is read by its position in R.styleable.item, so reordering that array changes
        // which attribute each call below reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.item);
        // -1 marks a missing icon; in that case the whole view_icon container is hidden, not just
        // the image.
        int iconId = a.getResourceId(0, -1);
        String textString = a.getString(3);
        // A default of 0 means a colour of exactly 0 is treated as unset, so the colour from the
        // inflated layout stays.
        int textColor = a.getColor(5, 0);
        boolean hasLeftLine = a.getBoolean(1, true);
        boolean hasRightLine = a.getBoolean(2, true);

        int rightTextColor = a.getColor(4, 0);
        // Recycled only after every read, since the TypedArray can't be used afterwards.
        a.recycle();
        if (iconId != -1) {
            iv_icon.setImageResource(iconId);
        } else {
            view_icon.setVisibility(GONE);
        }
        if (textColor != 0) {
            tvText.setTextColor(textColor);
        }
        if (!TextUtils.isEmpty(textString)){
            tvText.setText(textString);
        }

        if (rightTextColor != 0) {
            tvRight.setTextColor(rightTextColor);
        }

    }

    public void setRightText(CharSequence str){
        if (tvRight != null&&str!=null){
            tvRight.setText(str);
        }
    }
    /**
     * Text and colour are applied independently: setRightText(null, color) only recolours, and a
     * color of 0 keeps the current colour.
     */
    public void setRightText(CharSequence str,int color){
        if (tvRight != null&&str!=null){
            tvRight.setText(str);
        }
        if (color!=0){
            tvRight.setTextColor(color);
        }

    }

    public void setRightText(int str){
        if (tvRight != null&&str!=0){
            tvRight.setText(str);
        }
    }
    public void setText(CharSequence str){
        if (str != null ){
            tvText.setText(str);
        }
    }


}
