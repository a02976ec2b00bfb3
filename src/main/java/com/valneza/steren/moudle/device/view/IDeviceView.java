/*
 * Declares what the device screen must support. The presenter pushes device identity, firmware
 * version and update flag, reminder toggles, battery, daily totals, connection state, covers and
 * online dials into it, and asks it whether phone and message permissions are enabled. It also
 * handles navigation, permission requests and the bound, unbound and unconnected displays.
 */
package com.valneza.steren.moudle.device.view;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public interface IDeviceView {

    boolean isPhoneCallPermissionEnable();

    boolean isMessagePermissionEnable();

    void setDeviceName(String s);

    void setDeviceIcon(String url);

    void setDeviceMac(String mac);

    void setFirmwareVersion(String s);

    void setHasNewFirmwareUpdate(boolean b);

    void setSmsRemindEnable(boolean b);

    void setNotificationEnable(boolean b);

    void setPhoneCallEnable(boolean b);

    void setDevicePower(String power);

    /**
     * Steps, calories and distance arrive as ready-formatted strings.
     */
    void setData(String todaySteps, String calories, String distance);

    void setBluetoothStatus(boolean isConnected);

    void setCovers(List<Cover> covers);

    void setSmartClock(boolean isChecked);

    void setOnLineDial(List<ANTDailMarket.ANTDailItem> data);

    void setDndMode(boolean isChecked);

    void jumpToTargetActivity(Class<? extends AppCompatActivity> cla);

    /**
     * Takes the permissions to request and a callback for the result, and returns a boolean.
     */
    boolean requestPermissions(List<String> messagePermission, OnPermissionCallback callback);

    void requestPermissions();

    void showUnbindUi();

    void showBindUi();

    void showDeviceUnconnect();

    void showPageData(String battery, boolean isConnected);

    void showLatestVersion();
}
