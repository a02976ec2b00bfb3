/*
 * Declares the callbacks a device-scanning screen implements, so that scan logic can drive its
 * wave animation, its scan-state and list updates, its connection dialogs and navigation, and its
 * Bluetooth, location-permission and GPS prompts.
 */
package com.valneza.steren.moudle.scan.view;

import java.util.ArrayList;
import java.util.List;

public interface IFindDeviceView {
    void initWaveView();
    void startWaveView();
    void stopWaveView();
    void setDisplayUI(int position);
    void scanStopUI();
    void scanStartUI();
    void scanDeviceUI();
    void notifyNewDataAdapter();
    void updateScanUI();
    void clearData();
    void showConnectingDialog();
    void showConnectedDialog();
    void showDisconnectedDialog();
    void jumpToNextActivity();
    void openBLE();
    void jumpToPermissionActivity(List<String> permissionsNeeded);

    void requestLocationPermission(ArrayList<String> permissionsList);

    void openGPS();
}
