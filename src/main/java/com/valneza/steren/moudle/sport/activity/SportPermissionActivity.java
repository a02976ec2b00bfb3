/*
 * Shows four setup items for sport tracking: overlay permission, battery optimization exemption,
 * location permission and the GPS location service. Each item shows its current state through
 * setCheck. Clicking an item that is not yet on starts the matching runtime request, settings
 * screen or dialog. Results come back through the permission callback or through onActivityResult,
 * where the request code picks which state to re-read.
 */
package com.valneza.steren.moudle.sport.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.WindowPermissionCheck;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class SportPermissionActivity extends LeftTitleActivity {

    @BindView(R.id.item_overlay)
    MsgItemLayout item_overlay;
    @BindView(R.id.item_enable_battery_whitelist)
    MsgItemLayout item_enable_battery_whitelist;
    @BindView(R.id.item_location_enable)
    MsgItemLayout item_location_enable;
    @BindView(R.id.item_gps_enable)
    MsgItemLayout item_gps_enable;

    /**
     * The four codes are distinct, so onActivityResult can tell which screen returned.
     */
    private static final int REQ_CODE_IGNORE_BATTERY = 0x01;// 忽略电池白名单权限
    private static final int REQ_CODE_GPS = 0x02;// 打开GPS
    private static final int REQ_CODE_OVERLAY = 0x03;// 桌面悬浮窗权限
    private static final int REQ_CODE_LOCATION = 0x04;// 定位权限

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sport_permission_setting;

    }

    @Override
    protected void initDatas() {
        item_gps_enable.setTipTextSize(15);
        item_overlay.setTipTextSize(15);
        item_enable_battery_whitelist.setTipTextSize(15);
        item_location_enable.setTipTextSize(15);

        // States are read from the system each time the activity is created. Location counts as on
        // only when the check returns no missing permissions.
        setCheck(item_enable_battery_whitelist, AppUtil.isIgnoringBatteryOptimizations(getApplicationContext()));
        setCheck(item_gps_enable, AppUtil.isOpenLocationServer(getApplicationContext()));
        setCheck(item_overlay, WindowPermissionCheck.checkPermission(this));
        setCheck(item_location_enable, AppPermissionsManager.checkLocationPermissions(getApplicationContext(), true).isEmpty());

        item_location_enable.setOnClickListener(view -> {
            // The result lists the location permissions still missing. If none are missing, the
            // item is marked on and no request is made.
            ArrayList<String> result = AppPermissionsManager.checkLocationPermissions(this, true);
            if (result.isEmpty()) {
                setCheck(item_location_enable, true);
                return;
            }
            XXPermissions.with(this)
                    .permission(result)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            setCheck(item_location_enable, all);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // After the default handling the item is marked off. When never is
                            // true the system no longer prompts, so a dialog carrying
                            // REQ_CODE_LOCATION points the user to settings.
                            OnPermissionCallback.super.onDenied(permissions, never);
                            setCheck(item_location_enable, false);
                            if (never) {
                                // 权限申请被拒，并且用户勾选了不在询问：需要引导用户去设置界面打开
                                DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.sports_permission_denied_location, (dialog, which) -> {

                                }, REQ_CODE_LOCATION);
                            }
                        }
                    });
        });

        item_gps_enable.setOnClickListener(view -> {
            // Acts only when the location service is off; clicking an item that is already on does
            // nothing.
            if (!AppUtil.isOpenLocationServer(this)) {
                AppUtil.openGPS(this, REQ_CODE_GPS);
            }
        });

        item_overlay.setOnClickListener(view -> {
            if (!WindowPermissionCheck.checkPermission(getActivity())) {
                // The first dialog action opens the overlay settings for this package with
                // REQ_CODE_OVERLAY. The other action marks the item off.
                DialogUtil.showOverlayDialog(getActivity(), (dialog, which) -> {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getApplicationContext().getPackageName())), REQ_CODE_OVERLAY);
                }, (dialog, which) -> {
                    setCheck(item_overlay, false);
                });
            }
        });

        item_enable_battery_whitelist.setOnClickListener(view -> {
            if (!AppUtil.isIgnoringBatteryOptimizations(getApplicationContext())) {
                // Starting the exemption request can throw when no activity handles it. The error
                // is only printed, and the item keeps its shown state.
                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + AppUtil.getPackageName(getActivity())));
                    startActivityForResult(intent, REQ_CODE_IGNORE_BATTERY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the given item as on or off. The item's switch is hidden, and a status text takes its
     * place as the second child of the switch's parent. The text is created and centred on the
     * first call and reused later, since the child count is then above one. An on item passes
     * false to enableSwitched and is drawn black; an off item is drawn grey.
     */
    private void setCheck(MsgItemLayout item_layout, boolean isIgnoringBatteryOptimizations) {
        item_layout.setChecked(isIgnoringBatteryOptimizations);
        item_layout.enableSwitched(!isIgnoringBatteryOptimizations);
        View switchMsg = item_layout.findViewById(R.id.sw_selector);
        switchMsg.setVisibility(View.GONE);
        ViewGroup parentView = (ViewGroup) switchMsg.getParent();

        TextView tx_tip = null;
        if (parentView.getChildCount() > 1) {
            tx_tip = (TextView) parentView.getChildAt(1);
        } else {
            tx_tip = new TextView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tx_tip.setTextSize(15);
            tx_tip.setGravity(Gravity.CENTER);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            tx_tip.setLayoutParams(params);
            parentView.addView(tx_tip);
        }

        if (isIgnoringBatteryOptimizations) {
            item_layout.setTimeColor(getResources().getColor(R.color.color_000000));
            tx_tip.setTextColor(getResources().getColor(R.color.color_000000));
            tx_tip.setText(R.string.device_hasBeenOpen);
        } else {
            item_layout.setTimeColor(getResources().getColor(R.color.color_858B9C));
            tx_tip.setTextColor(getResources().getColor(R.color.color_858B9C));
            tx_tip.setText(R.string.device_didNotOpen);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_LOCATION:
                setCheck(item_location_enable, AppPermissionsManager.checkLocationPermissions(getApplicationContext(), true).isEmpty());
                break;
            case REQ_CODE_IGNORE_BATTERY:
                setCheck(item_enable_battery_whitelist, AppUtil.isIgnoringBatteryOptimizations(getApplicationContext()));
                break;
            case REQ_CODE_GPS:
                setCheck(item_gps_enable, AppUtil.isOpenLocationServer(getApplicationContext()));
                break;
            case REQ_CODE_OVERLAY:
                setCheck(item_overlay, WindowPermissionCheck.checkPermission(getActivity()));
                break;
            default:
                break;
        }
    }
}
