/*
 * Builds a list-row view from custom_item_3 with an optional icon, a main text, a right text and
 * two divider views. The item styleable sets the icon, the main text, the text colours and whether
 * each divider shows. The setters then change the texts, and setVisible toggles one divider.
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

public class ItemLayout3 extends LinearLayout {

    private AutoSizeTextView tvText;
    private AutoSizeTextView tvRight;
    private View viewLine;

    public ItemLayout3(Context context) {
        this(context, null);
    }

    public ItemLayout3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot true puts the inflated children inside this LinearLayout, so v is this view
        // and findViewById searches the new children.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_item_3, this, true);
        View view_icon = v.findViewById(R.id.view_icon);
        ImageView iv_icon = v.findViewById(R.id.iv_icon);
        tvText = v.findViewById(R.id.tv_text);
        View view_v_right = v.findViewById(R.id.view_v_right);
        tvRight = v.findViewById(R.id.tv_right);
        viewLine = v.findViewById(R.id.view_line);

        // Each getter reads by position in R.styleable.item, so reordering that array changes what
        // every index below refers to.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.item);
        // When no icon is given, -1 is returned and the whole view_icon container is hidden.
        int iconId = a.getResourceId(0, -1);
        String textString = a.getString(3);
        // 0 is the "not set" value, so a colour of exactly 0 can't override the layout's own text
        // colour.
        int textColor = a.getColor(5, 0);
        boolean hasLeftLine = a.getBoolean(1, true);
        boolean hasRightLine = a.getBoolean(2, true);

        int rightTextColor = a.getColor(4, 0);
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

        // Both dividers default to visible when their attribute is absent; a false value removes
        // them from layout with GONE.
        viewLine.setVisibility(hasLeftLine?VISIBLE:GONE);
        view_v_right.setVisibility(hasRightLine?VISIBLE:GONE);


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
     * The colour is applied even when str is null, and a color of 0 leaves the current colour
     * unchanged.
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

    /**
     * Only viewLine is affected, and this overrides whatever the XML flag chose at construction.
     */
    public void setVisible(boolean visible){

        viewLine.setVisibility(visible?VISIBLE:GONE);
    }


}
