package com.valneza.steren.base;

import android.app.Fragment;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 不进行 AutoSize 屏幕适配的 Fragment 基类
 */
class CancelAdaptFragment extends Fragment implements CancelAdapt {

}
