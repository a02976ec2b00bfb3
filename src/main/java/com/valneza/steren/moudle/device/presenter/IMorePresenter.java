/*
 * Actions behind the device settings screen: hr, bp and bo detection and wristBright switches,
 * find device, dialogs for shutdown, restart, factory reset, TimeSy and display time, their
 * setters, and clearing data.
 */
package com.valneza.steren.moudle.device.presenter;

import android.app.Activity;

public interface IMorePresenter {

    void hrDetection(boolean isChecked);

    void bpDetection(boolean isChecked);

    void boDetection(boolean isChecked);

    void wristBright(boolean isChecked);

    void findDevice();

    void showShutdownDialog(Activity context);

    void showRestartDeviceDialog(Activity context);

    void showFactoryDialog(Activity context);

    void showTimeSyDialog(Activity context);

    void showDisplayTimeDialog(Activity context);

    void setTimeSy(String formatResult, int selectIndex);

    void setDisplayTime(Integer selectValue, int position);

    void clearData();

}
