/*
 * Callback invoked with each countdown value before a workout starts.
 */
package com.valneza.steren.moudle.sport.callback;

/**
 * 倒计时接口（开始运动前3，2，1）
 */

public interface OnCountDownListener {
    void onCountDown(int time);
}
