/*
 * Shows a one-column list of five background-related settings: overlay drawing,
 * battery-optimization exemption, location permissions, the location service and an auto-start
 * settings page. Each row is built with the result of a check run when the screen initialises.
 * Tapping a row's quick-setting view records the row index and starts the matching system
 * permission request or settings screen. When the result comes back through
 * onRequestPermissionsResult or onActivityResult, the setting is checked again and the outcome is
 * written into the row at the recorded index, so a tap must always come before its result.
 */
package com.valneza.steren.moudle.sport.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.BackGroundPermissions;
import com.valneza.steren.moudle.sport.adapter.BackGroundPermissionsAdapter;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.WindowPermissionCheck;
import com.valneza.steren.util.permission.AppPermissionsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 后台保活权限Acitivty -- 体育
 */
public class BackGroundPermissionsActivity extends LeftTitleActivity {

    /**
     * Request codes that route returning results. The first is used with requestPermissions and
     * the rest with startActivityForResult. The location permission request uses the literal 260
     * instead.
     */
    private static final int REQ_CODE_IGNORE_BATTERY_PERMISSION = 0x0;
    private static final int REQ_CODE_IGNORE_BATTERY = 0x1; // 忽略电池优化
    private static final int REQ_CODE_LOCATION = 0x02;//位置服务
    private static final int REQ_CODE_OVERLAY = 0x3; //悬浮窗
    private static final int REQ_CODE_AUTO_MANAGER = 0x4; //自动管理

    @BindView(R.id.listview)
    RecyclerView listView;
    private BackGroundPermissionsAdapter adapter;
    /**
     * Index of the row tapped last, or -1 before any tap. The result callbacks use it to decide
     * which row to update.
     */
    private int position = -1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_background_permissions;
    }

    @Override
    protected void initDatas() {
        // The list order must match the switch cases in the click listener (indices 0 to 4). The
        // third argument is the current check result. The auto-manager row starts with false
        // because nothing checks it.
        List<BackGroundPermissions> datas = Arrays.asList(
                new BackGroundPermissions(R.string.sports_permission_overlay_title,
                        R.string.sports_permission_overlay_message,
                        WindowPermissionCheck.checkPermission(getActivity())), // 悬浮窗权限
                new BackGroundPermissions(R.string.sports_permission_ignore_battery_title,
                        R.string.sports_permission_ignore_battery_permission_message,
                        AppUtil.isIgnoringBatteryOptimizations(getApplicationContext())), //电池忽略优化
                new BackGroundPermissions(R.string.sports_permission_background_location_title,
                        R.string.sports_permission_background_permission_message, checkLocationPermissions()), //后台位置权限
                new BackGroundPermissions(R.string.sports_permission_location_service_title,
                        R.string.sports_permission_location_service_permission_message, checkLocationService()), //后台位置服务
                new BackGroundPermissions(R.string.sports_permission_auto_manager_title,
                        R.string.sports_permission_auto_manager_message, false)
        );
        adapter = new BackGroundPermissionsAdapter(datas);
        listView.setAdapter(adapter);
        // A grid with a span count of 1 lays the rows out as a single column.
        listView.setLayoutManager(new GridLayoutManager(getApplicationContext(),1));

        // Only clicks on each row's tv_quick_setting view reach the listener below.
        adapter.addChildClickViewIds(R.id.tv_quick_setting);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Stored before any request is made so the later result can update this same row.
            this.position = position;
            switch (position) {
                case 0: // 悬浮窗
                    // The dialog appears only while overlay permission is missing. Confirming it
                    // opens the system overlay settings for this package, and the result returns
                    // as REQ_CODE_OVERLAY.
                    if (!WindowPermissionCheck.checkPermission(getActivity())) {
                        DialogUtil.showOverlayDialog(getActivity(), (dialog, which) -> {
                            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getApplicationContext().getPackageName()));
                            startActivityForResult(intent, REQ_CODE_OVERLAY);
                        });
                    }
                    break;
                case 1: //电池忽略优化
                    // On API 23 and above, if the manifest permission is missing, only the
                    // permission is requested and the method returns. The user has to tap again to
                    // reach the exemption prompt.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (AppPermissionsManager.lacksPermission(getApplicationContext(), Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                            requestPermissions(new String[]{Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS}, REQ_CODE_IGNORE_BATTERY_PERMISSION);
                            return;
                        }
                    }
                    if (!AppUtil.isIgnoringBatteryOptimizations(getApplicationContext())) {
                        Intent intent = null;
                        // startActivityForResult throws when no activity handles the intent. The
                        // exception is printed and the row stays unchanged.
                        try {
                            intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, REQ_CODE_IGNORE_BATTERY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2://后台位置权限
                    // Only the denied permissions among coarse and fine location are requested. If
                    // both are already granted, or the device is below API 23, nothing happens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ArrayList<String> permissionsList = new ArrayList<>();
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                            permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                        }
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                            permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                        if (permissionsList.size() > 0) {
                            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 260);
                        }
                    }
                    break;
                case 3://位置服务
                    // The GPS prompt is opened only while the location service is off.
                    if (!AppUtil.isOpenLocationServer(getApplicationContext())) { //位置服务
                        AppUtil.openGPS(getActivity(), REQ_CODE_LOCATION);
                    }
                    break;
                case 4: //自动管理

                    // Always opens the settings page whatever its state. onActivityResult only
                    // logs this code, so the row is never updated.
                    AppUtil.jumpPermissionsSettingActivity(getActivity(), REQ_CODE_AUTO_MANAGER);
                    break;


            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The battery-permission result is only logged. The exemption prompt needs another tap on
        // the row.
        if (requestCode == REQ_CODE_IGNORE_BATTERY_PERMISSION) { //忽略电池优化
            LogUtil.i("电池忽略请求权限已开启");
        } else if (requestCode == 260) {
            // On a grant, the location row is refreshed. Otherwise a dialog offers the app-details
            // settings page so the permissions can be granted there by hand.
            if (AppPermissionsManager.onRequestPermissionsResult(requestCode, grantResults, 260)) {
                LogUtil.i("请求权限已开启");
                notifyDataSetChanged(checkLocationPermissions());
            } else {
                DialogUtil.showLocationPermissionDeniedDialog(getActivity(),(dialog1, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", AppUtil.getPackageName(getApplicationContext()), null);
                    intent.setData(uri);
                    startActivity(intent);
                },null);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any row was tapped have no row to update, so they are
        // skipped.
        if (position == -1) return;
        switch (requestCode) {
            case REQ_CODE_IGNORE_BATTERY: //电池优化
                LogUtil.i("电池忽略");
                notifyDataSetChanged(AppUtil.isIgnoringBatteryOptimizations(getApplicationContext()));
                break;
            case REQ_CODE_LOCATION: // GPS位置服务
                LogUtil.i("位置服务");
                notifyDataSetChanged(checkLocationService());
                break;
            case REQ_CODE_OVERLAY: //悬浮窗
                LogUtil.i("悬浮窗");
                notifyDataSetChanged(WindowPermissionCheck.checkPermission(getActivity()));
                break;
            case REQ_CODE_AUTO_MANAGER: //自动管理
                LogUtil.i("自动管理");
                break;
        }
    }

    /**
     * Writes the new flag into the row at the stored index and redraws the whole list. The index
     * must be a valid row index from 0 to 4.
     */
    private void notifyDataSetChanged(boolean gone) {
        adapter.getData().get(position).setGone(gone);
        adapter.notifyDataSetChanged();
    }

    /**
     * 位置服务
     */
    private boolean checkLocationService() {
        return AppUtil.isOpenLocationServer(getApplicationContext());
    }

    /**
     * 位置权限
     */
    private boolean checkLocationPermissions() {
        // True only when both coarse and fine location are granted. Either one missing makes it
        // false.
        return ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
