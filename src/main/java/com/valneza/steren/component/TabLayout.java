/*
 * Builds a tab from an inflated icon and label, and switches both between a selected look and a
 * default look. init reads icon resources, text colors, the label text and the starting state from
 * the tab_layout styleable by index, then applies one of the two states. setSelected and
 * setUnSelected change only the parts given in XML, plus the label's weight.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneza.steren.R;

public class TabLayout extends LinearLayout {
    private ImageView icon;
    private TextView text;

    private int iconSelected;
    private int iconDefault;

    private int textSelected;
    private int textDefault;

    /**
     * Colors are tracked by hasValue instead of a -1 sentinel because -1 is a valid color value
     * (opaque white).
     */
    private boolean hasTextSelected;
    private boolean hasTextDefault;

    public TabLayout(Context context) {
        this(context,null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs){
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab,this);
        icon =  view.findViewById(R.id.iv_icon);
        text = view.findViewById(R.id.tv_text);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tab_layout);
        // -1 marks an absent icon; both state methods then skip the image and leave whatever icon
        // the layout already had.
        iconSelected = ta.getResourceId(1,-1);
        iconDefault = ta.getResourceId(0, -1);
        textSelected = ta.getColor(5, -1);
        textDefault = ta.getColor(4, -1);
        hasTextSelected = ta.hasValue(5);
        hasTextDefault = ta.hasValue(4);
        String content = ta.getString(3);
        boolean selected = ta.getBoolean(2, false);
        // Recycled before the state is applied, since every value needed later has already been
        // copied into fields.
        ta.recycle();
        if (!TextUtils.isEmpty(content)){
            text.setText(content);
        }

        if (selected){
            setSelected();
        }else {
            setUnSelected();
        }

    }

    public void setSelected(){
        if (iconSelected != -1){
            icon.setImageResource(iconSelected);
        }
        if (hasTextSelected){
            text.setTextColor(textSelected);
        }
        // Passing the current typeface keeps its family and changes only the style to bold;
        // setUnSelected switches it back to normal.
        text.setTypeface(text.getTypeface(),Typeface.BOLD);
    }

    public void setUnSelected(){
        if (iconDefault != -1){
            icon.setImageResource(iconDefault);
        }
        if (hasTextDefault){
            text.setTextColor(textDefault);
        }
        text.setTypeface(text.getTypeface(),Typeface.NORMAL);
    }

}
