/*
 * Sets the Bp, Hr, Bo and wrist-bright switches and shows the device as unconnected.
 */
package com.valneza.steren.moudle.device.view;

public interface IMoreView {

    void setBpChecked(boolean isChecked);

    void setHrChecked(boolean isChecked);

    void setBoChecked(boolean isChecked);

    void setWristBrightChecked(boolean isChecked);

    void showDeviceUnConnect();
}
