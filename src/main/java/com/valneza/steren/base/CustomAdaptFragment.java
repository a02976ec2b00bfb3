package com.valneza.steren.base;

import androidx.fragment.app.Fragment;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * <pre>
 *     <p>
 *         AutoSize框架支持三种适配方式的自由切换
 *          方案1 (以宽度作为适配基准) isBaseOnWidth() 返回 true, getSizeInDp() 返回设计图上的总宽度(单位为dp)
 *          方案2 (以高度作为适配基准) isBaseOnWidth() 返回 false, getSizeInDp() 返回设计图上的总高度(单位为dp)
 *          方案3 (以最大边作为适配基准) isBaseOnWidth() 返回 false/true, getSizeInDp() 返回设计图上手机横屏时的总宽度或手机竖屏时的总高度(单位为dp)
 *     </p>
 * </pre>
 */
class CustomAdaptFragment extends Fragment implements CustomAdapt {

    /**
     * Same as CustomAdaptActivity: height-based against an 812 dp design. BaseFragment inherits
     * this.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }
}
