package com.valneza.steren.base;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 不进行 AutoSize 屏幕适配的 Activity 基类
 */
class CancelAdaptActivity extends AppCompatActivity implements CancelAdapt {

}
