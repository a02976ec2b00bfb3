/*
 * View role for workouts without a map. NoMapPresenter uses it to bind the timing service, show
 * the countdown and then the control panel, and read the sport type and time it sends to the
 * device.
 */
package com.valneza.steren.moudle.sport.view;

import android.content.ServiceConnection;

import com.valneza.steren.moudle.sport.callback.NoMapControllerListener;
import com.valneza.steren.moudle.sport.callback.OnCountDownListener;

public interface INoMapView {
    boolean isFirstConnected();

    /**
     * 运动录入流程完成
     */
    void onSportRecordFinished(boolean isDrag);

    /**
     * 获取运动类型
     */
    int getSportType();

    /**
     * 获取时间
     */
    int getTime();

    /**
     * 计时回调
     */
    void onTimerUpdate();

    /**
     * 绑定运动服务
     */
    void bindNoMapSportService(ServiceConnection sportConnection);

    /**
     * 取消绑定运动服务
     */
    void unbindNoMapSportService(ServiceConnection sportConnection);



    /**
     * NoMapPresenter's listener acts only once the count drops below zero.
     */
    void showCountDown(OnCountDownListener onCountDownListener);

    /**
     * 展示操作面板
     */
    void showMapBottom(NoMapControllerListener noMapControllerListener);

}
