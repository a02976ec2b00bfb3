/*
 * Fragment on fragment_tab_content that loads the arr_multi_sport_type string array in initDatas
 * and reads the PAGE_TYPE int from its arguments on each resume.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.os.Bundle;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;

public class TabContentFragment extends BaseFragment {

    public static final String PAGE_TYPE = "PAGE_TYPE";
    private String[] arr;
    private Bundle args;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tab_content;
    }

    @Override
    protected void initDatas() {
        arr = getResources().getStringArray(R.array.arr_multi_sport_type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getArguments returns null when no arguments were set, so the next line needs a supplied
        // bundle.
        args = getArguments();
        args.getInt(PAGE_TYPE);
    }


}
