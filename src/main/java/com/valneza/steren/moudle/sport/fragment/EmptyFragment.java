/*
 * Fragment that only inflates an empty layout; it loads no data, so initDatas does nothing.
 */
package com.valneza.steren.moudle.sport.fragment;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @Override
    protected void initDatas() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_empty_view;
    }
}
