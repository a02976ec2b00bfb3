package com.valneza.steren.base;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 AutoSize框架支持三种适配方式的自由切换
 方案1 (以宽度作为适配基准) isBaseOnWidth() 返回 true, getSizeInDp() 返回设计图上的总宽度(单位为dp)
 方案2 (以高度作为适配基准) isBaseOnWidth() 返回 false, getSizeInDp() 返回设计图上的总高度(单位为dp)
 方案3 (以最大边作为适配基准) isBaseOnWidth() 返回 false/true, getSizeInDp() 返回设计图上手机横屏时的总宽度或手机竖屏时的总高度(单位为dp)
 本类采用的是方案2
 */
public class CustomAdaptActivity extends AppCompatActivity implements CustomAdapt {

    /**
     * Scheme 2: scale by height against a design that is 812 dp tall.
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
