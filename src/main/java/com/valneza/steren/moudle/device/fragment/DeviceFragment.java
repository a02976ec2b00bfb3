/*
 * Shows the bound watch's status page. Its ButterKnife-bound views are filled through the
 * IDeviceView callbacks: name, icon, battery, activity totals, toggle labels and cover thumbnails.
 * The DevicePresenter created here gets load, cancel, unbind and firmware actions from this
 * fragment. Clicks on the feature items are gated on HBManager reporting a connection. Adding a
 * device runs checks in a fixed order: location permissions, Bluetooth on, location services on,
 * then the scan screen. Loading follows lazyLoadData, which cancels on hide and starts only when
 * the application's isTargetPosition(2) check passes.
 */
package com.valneza.steren.moudle.device.fragment;

import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpProgressDialogFragment;
import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.component.GridDecoration;
import com.valneza.steren.component.ItemLayout2;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.activity.DeviceInfoActivity;
import com.valneza.steren.moudle.device.activity.MoreFunctionActivity;
import com.valneza.steren.moudle.device.activity.NewDailMarketActivity;
import com.valneza.steren.moudle.device.activity.SmartClockActivity;
import com.valneza.steren.moudle.device.activity.SmartMsgActivity;
import com.valneza.steren.moudle.device.adapter.CoverAdapter;
import com.valneza.steren.moudle.device.presenter.DevicePresenter;
import com.valneza.steren.moudle.device.view.IDeviceView;
import com.valneza.steren.moudle.scan.activity.FindDeviceActivity;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.BaseDialog;
import com.valneza.steren.util.BluetoothUtil;
import com.valneza.steren.util.DeviceUtils;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.PicassoUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.BasePermissions;
import com.valneza.steren.util.permission.XxPermissionsUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备界面
 */
public class DeviceFragment extends MvpProgressDialogFragment<IDeviceView, DevicePresenter> implements IDeviceView {

    @BindView(R.id.view_unbind)
    View viewUnbind;
    @BindView(R.id.view_add)
    View viewAdd;
    @BindView(R.id.view_market)
    View viewMarket;
    @BindView(R.id.view_bind)
    View viewBind;
    @BindView(R.id.iv_device_img)
    ImageView ivDeviceImg;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.item_smart_clock)
    ItemLayout2 itemSmartClock;
    @BindView(R.id.item_message_notification)
    ItemLayout2 itemMessageNotification;
    @BindView(R.id.iv_firmware_update)
    View ivFirmwareUpdate;
    @BindView(R.id.rcy_covers)
    RecyclerView rcyCovers;

    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.tv_distance)
    TextView tvDistance;

    /**
     * Stays null until setCovers runs. setOnLineDial changes the thumbnails but not this list, so
     * the market still gets whatever setCovers stored last.
     */
    private List<Cover> covers; // 给新主题市场用

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_device;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter();
    }

    @Override
    protected void initDatas() {

        // Stays hidden until setHasNewFirmwareUpdate reports an update.
        UiUtil.setVisibility(ivFirmwareUpdate, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyCovers.setLayoutManager(linearLayoutManager);
        // GridDecoration gets a 10dp size, and the override below picks which of its four side
        // flags each item sets.
        rcyCovers.addItemDecoration(new GridDecoration(getContext(),SmartUtil.dp2px(10f),0){

            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                // The flag moves between the first and third slot with layout direction and is
                // false only for the last item. With three items, positions 0 and 1 set it and
                // position 2 does not.
                if(UiUtil.isRtl(getApplicationContext())){
                    return new boolean[]{itemPosition != rcyCovers.getAdapter().getItemCount()  -1,false,false,false};
                }else {
                    return new boolean[]{false,false,itemPosition != rcyCovers.getAdapter().getItemCount()  -1,false};
                }
            }
        });
        // Starts with three entries, so the strip has three items until setCovers or setOnLineDial
        // replace the adapter data. Both of those cast the adapter back to CoverAdapter, so it
        // must stay that type.
        List<String> listCover = new ArrayList<>();
        listCover.add("");
        listCover.add("");
        listCover.add("");
        CoverAdapter coverAdapter = new CoverAdapter(listCover);
        rcyCovers.setAdapter(coverAdapter);
    }

    @OnClick({R.id.item_smart_clock, R.id.item_message_notification, R.id.item_device_info, R.id.view_market, R.id.item_more_function, R.id.iv_firmware_update})
    public void OnClickEvent(View view) {
        // Checked before the switch, so while HBManager reports no connection every listed item,
        // including the firmware icon, only toasts the disconnect message.
        if (!HBManager.getInstance().isConnected()) {
            showDeviceUnconnect();
            return;
        }
        switch (view.getId()) {
            case R.id.item_smart_clock:
                toTargetActivity(SmartClockActivity.class);
                break;
            case R.id.item_message_notification:
                toTargetActivity(SmartMsgActivity.class);
                break;
            case R.id.item_device_info:
                toTargetActivity(DeviceInfoActivity.class);
                break;
            case R.id.view_market:
                // Passes null when isRDDevice() is true, otherwise the list from setCovers, which
                // is still null if that has not run yet.
                NewDailMarketActivity.start(getActivity(), isRDDevice()? null : covers);
                break;
            case R.id.item_more_function:
                toTargetActivity(MoreFunctionActivity.class);
                break;
            case R.id.iv_firmware_update:
                mPresenter.firmwareUpdate(false);
                break;
        }
    }

    @OnClick(R.id.view_add)
    public void OnFindDeviceActivity(View view) {
        switch (view.getId()) {
            case R.id.view_add:
                requestLocationPermissions();
                break;
        }
    }


    /**
     * 蓝牙的扫描需要获取定位权限;
     */
    private void requestLocationPermissions() {
        // Only the permissions still missing are requested. An empty list means all are held, so
        // the flow goes straight on.
        ArrayList<String> deniedPermissions = AppPermissionsManager.checkLocationPermissions(getActivity());
        if (deniedPermissions.isEmpty()) {
            jumpToFindDeviceActivity();
            return;
        }

        OnPermissionCallback onPermissionCallback = new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant only logs and leaves the user here. The flow continues only when
                // every requested permission is granted.
                if (all) {
                    LogUtil.d(TAG + "权限全部申请完成");
                    jumpToFindDeviceActivity();
                } else {
                    LogUtil.d(TAG + "权限部分申请完成");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                LogUtil.d(TAG + "权限onDenied完成");

                ToastUtil.show(getActivity(), R.string.sports_permission_denied_location);
                // After the toast, XXPermissions opens the permission settings page for the denied
                // permissions.
                XXPermissions.startPermissionActivity(getActivity(), permissions);
            }
        };

        // 申请权限
        XXPermissions.with(getActivity())
                .permission(deniedPermissions)
                .request(onPermissionCallback);
    }

    /**
     * 跳转到发现设备界面
     */
    private void jumpToFindDeviceActivity() {
        //蓝牙未打开，需要打开蓝牙;
        if (!BluetoothUtil.isOpen()) {
            // Each failed check returns without opening the scan screen, so after Bluetooth or
            // location is turned on the user must tap add again. Bluetooth is checked before
            // location.
            LogUtil.e(TAG + "蓝牙未开启，本次扫描结束");
            // 开启蓝牙
            XxPermissionsUtil.requestBleConnectPermissions(getActivity(), (permissions, all) -> {
                // The adapter is read again inside the callback. A missing adapter, or one still
                // off, leads to the system request to enable Bluetooth.
                BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                    startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                }
            });
            return;
        }

        //定位未打开
        if (!AppUtil.isOpenLocationGPS(getApplicationContext())) {
            LogUtil.e(TAG + "位置服务未开启");
            AppUtil.openGPS(getActivity(), 0x104);
            return;
        }

        toTargetActivity(FindDeviceActivity.class);
    }


    @OnClick(R.id.item_remove_bind)
    public void OnRemoveBind(View v) {
        DialogUtil.showRemoveDeviceDialog(getActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onRight() {
                // Only the right button removes the binding; the left one does nothing here.
                mPresenter.removeBind();
            }

            @Override
            public void onLeft() {

            }
        });
    }


    @Override
    protected void lazyLoadData(boolean isHidden) {
        // The base class runs first on every visibility change. When hidden, the presenter's
        // pending load is cancelled and nothing else runs.
        super.lazyLoadData(isHidden);
        if (isHidden) {
            mPresenter.cancelLoadData();
            return;
        }

        // 界面对应的索引不一致，不用加载数据;
        if (!getApplication().isTargetPosition(2)) {
            return;
        }

        mPresenter.lazyLoadData();
    }

    @Override
    public void jumpToTargetActivity(Class<? extends AppCompatActivity> clazz) {
        toTargetActivity(clazz);
    }

    @Override
    public void showPageData(String battery,boolean isConnected) {
        // For example battery "85" formats to "85%" and shows as the battery title, a space, then
        // "85%". isConnected is not read, and the smart clock text comes from DataManager rather
        // than the device.
        String displayValue = StringUtil.format("%s%%", battery);
        UiUtil.setText(tvBattery, getString(R.string.public_device_device_battery_title) + " " + displayValue);
        UiUtil.setRightText(itemSmartClock,DataManager.isOpenSmartClockOff());
    }

    @Override
    public void setBluetoothStatus(boolean isConnected) {

    }

    @Override
    public void setSmartClock(boolean enabled) {
        UiUtil.setRightText(itemSmartClock, enabled);
    }

    @Override
    public void setDeviceName(String deviceName) {
        // A null or empty name shows the unbound text instead of the name title.
        if(TextUtils.isEmpty(deviceName)){
            UiUtil.setText(tvDeviceName, R.string.device_unboundDevice);
        } else {
            UiUtil.setText(tvDeviceName, getString(R.string.public_device_device_name_title) + " " + deviceName);
        }
    }

    @Override
    public void setDeviceMac(String deviceMac) {

    }

    @Override
    public void setFirmwareVersion(String version) {

    }

    @Override
    public void setDevicePower(String devicePower) {
        // Builds the same battery text as showPageData but leaves the smart clock item alone.
        String displayValue = StringUtil.format("%s%%", devicePower);
        UiUtil.setText(tvBattery, getString(R.string.public_device_device_battery_title) + " " + displayValue);
    }

    /**
     * Maps a percentage string to a drawable in the third slot of UiUtil.setCompoundDrawables. 76
     * and up gives level 4, 52 to 75 level 3, 26 to 51 level 2, 21 to 25 level 1, and 20 or less
     * the low icon. Text that is not an integer, such as "85%", throws NumberFormatException and
     * gives the not-connected icon.
     */
    private void showBatteryIcon(String displayValue) {
        try {
            int battery = Integer.parseInt(displayValue);
            int drawableId;
            if (battery > 75) {
                drawableId = R.mipmap.icon_battery_level4;
            } else if (battery > 51) {
                drawableId = R.mipmap.icon_battery_level3;
            } else if (battery >= 26) {
                drawableId = R.mipmap.icon_battery_level2;
            } else if (battery > 20) {
                drawableId = R.mipmap.icon_battery_level1;
            } else {
                drawableId = R.mipmap.icon_battery_low;
            }
            UiUtil.setCompoundDrawables(tvBattery, null, null, getResources().getDrawable(drawableId), null);
        } catch (NumberFormatException e) {
            UiUtil.setCompoundDrawables(tvBattery, null, null, getResources().getDrawable(R.mipmap.icon_battery_notconnected), null);
        }
    }

    @Override
    public void showDeviceUnconnect() {
        ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
    }

    @Override
    public void showUnbindUi() {
        // The unbound and bound panels are never shown together, and the add button shows only
        // with the unbound one.
        UiUtil.setVisibility(viewUnbind, true);
        UiUtil.setVisibility(viewBind, false);
        UiUtil.setVisibility(viewAdd, true);
    }

    @Override
    public void showBindUi() {
        UiUtil.setVisibility(viewUnbind, false);
        UiUtil.setVisibility(viewBind, true);
        UiUtil.setVisibility(viewAdd, false);
        // For RD devices the market entry's visibility is left as it was. Otherwise
        // setVisibleIfSupported decides it with 14.
        if(!HBManager.getInstance().isRD()){
            UiUtil.setVisibleIfSupported(viewMarket, 14);
        }
    }

    @Override
    public void setDeviceIcon(String imgUrl) {

        if(ivDeviceImg == null){
            return;// 界面View还没有加载好
        }

        // With no URL the local watch image loads at raw sizes 135 by 135. A URL loads at 135dp
        // converted to pixels, with the same resource passed as the last argument.
        if(TextUtils.isEmpty(imgUrl)){
            PicassoUtil.getInstance().displayImage(ivDeviceImg, 135, 135, R.mipmap.icon_online_watch);
        }else {
            PicassoUtil.getInstance().displayImage(imgUrl, ivDeviceImg, SmartUtil.dp2px(135 ),SmartUtil.dp2px(135),R.mipmap.icon_online_watch);
        }
    }

    @Override
    public void showLatestVersion() {
        ToastUtil.show(getApplicationContext(), R.string.device_upgrade_newVersion_tip);
    }

    @Override
    public void requestPermissions(){
        // The callback is null, so nothing here reacts to the result.
        XxPermissionsUtil.requestSmsAndPhoneAndContactsPermissions(getActivity(),null);
    }

    @Override
    public boolean requestPermissions(List<String> permissions, OnPermissionCallback onPermissionCallback) {
        // Returns true only when every permission is already held. Null or empty input returns
        // false without asking.
        if(permissions == null || permissions.size() == 0){
            return false;
        }

        // When any permission is missing, the whole list is requested and false is returned. The
        // caller must carry on from onPermissionCallback.
        if(AppPermissionsManager.lacksPermission(getActivity(), permissions.toArray(new String[0]))){
            XXPermissions.with(getActivity())
                    .permission(permissions)
                    .unchecked()
                    .request(onPermissionCallback);
            return false;
        }
        return true;
    }

    @Override
    public void setPhoneCallEnable(boolean enabled) {

    }

    @Override
    public void setSmsRemindEnable(boolean enabled) {

    }

    @Override
    public void setNotificationEnable(boolean enabled) {
        UiUtil.setRightText(itemMessageNotification,enabled);
    }

    @Override
    public void setDndMode(boolean isDnd) {

    }

    @Override
    public void setHasNewFirmwareUpdate(boolean hasUpdate) {
        UiUtil.setVisibility(ivFirmwareUpdate,hasUpdate);
    }

    @Override
    public boolean isPhoneCallPermissionEnable() {
        // getActivity() is null while detached, so this check and the message check return false
        // then instead of throwing.
        if(getActivity() == null){
            return false;
        }

        return !AppPermissionsManager.lacksPermission(getActivity(), BasePermissions.Group.CALLPHONES);
    }

    @Override
    public boolean isMessagePermissionEnable() {
        if(getActivity() == null){
            return false;
        }

        // When DeviceUtils matches, an AppOps test is used; other phones use the regular
        // permission check.
        if(DeviceUtils.isXiaoMi()){
            return xiaoMiPermissionCheck();
        }else {
            return  autoPermissionCheck();
        }
    }

    // 小米手机权限检测;
    private boolean xiaoMiPermissionCheck(){
        AppOpsManager ops = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
        boolean isPermissionEnable = false;

        try {
            // Both SMS ops must be MODE_ALLOWED. Any other mode, or any exception from the lookup,
            // gives false.
            int readSMSPermission = ops.checkOpNoThrow("android:read_sms",getActivity().getApplicationInfo().uid,getActivity().getPackageName());
            int receiveSMSPermission = ops.checkOpNoThrow("android:receive_sms",getActivity().getApplicationInfo().uid,getActivity().getPackageName());

            isPermissionEnable = readSMSPermission == AppOpsManager.MODE_ALLOWED && receiveSMSPermission == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {
            isPermissionEnable = false;
        }
        return isPermissionEnable;
    }

    @Override
    public void setCovers(List<Cover> covers) {
        // Keeps the full list for the market screen, then replaces the strip data with each
        // cover's URL in list order. A later setOnLineDial call replaces these thumbnails again.
        this.covers = covers;
        CoverAdapter coverAdapter = (CoverAdapter) rcyCovers.getAdapter();
        List<String> list = new ArrayList<>();
        for (Cover model : covers) {
            list.add(model.getUrl());
        }

        coverAdapter.setNewInstance(list);
    }

    @Override
    public void setOnLineDial(List<ANTDailMarket.ANTDailItem> marketList) {
        // Replaces the thumbnails with each dial's image URL but leaves covers unchanged.
        CoverAdapter coverAdapter = (CoverAdapter) rcyCovers.getAdapter();
        List<String> list = new ArrayList<>();
        for (ANTDailMarket.ANTDailItem model : marketList) {
            list.add(model.getImageUrl());
        }

        coverAdapter.setNewInstance(list);
    }

    // 手机系统权限检测;
    private boolean autoPermissionCheck(){
        // A true result from checkSMSPermissions(…, false) is read as access missing, so it is
        // inverted here.
        return !AppPermissionsManager.checkSMSPermissions(getActivity(), false);
    }

    @Override
    public void setData(String step, String calorie, String km) {
        // Each value goes on the first line and its label on the second. For example step "1234"
        // shows 1234 above the steps label.
        UiUtil.setText(tvStep, String.format("%s\n%s",step, getString(R.string.homePage_detail_understand_steps)));
        UiUtil.setText(tvCalorie, String.format("%s\n%s",calorie, getString(R.string.homePage_calorie)));
        UiUtil.setText(tvDistance, String.format("%s\n%s",km, getString(R.string.homePage_detail_stepType_distance)));
    }
}
