/*
 * Shows the Bluetooth device scan screen and connects to the device the user picks. On start it
 * caches the company watch list as JSON, enables auto-reconnect, starts WorkService and begins
 * scanning into the presenter's list, which the adapter shares. The SDK scan, connect and
 * Bluetooth-state callbacks registered through CallBackManager only forward events to the
 * presenter. The presenter drives the screen back through the IFindDeviceView methods:
 * setDisplayUI codes, dialogs, permission and GPS prompts. A successful connection ends in
 * bindDevice and then jumpToNextActivity, which clears the activity stack and opens MainActivity.
 */
package com.valneza.steren.moudle.scan.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpProgressDialogActivity;
import com.valneza.steren.bean.SmartWatch;
import com.valneza.steren.bean.eventbus.ConnectionMessageEvent;
import com.valneza.steren.component.CustomDecoration;
import com.valneza.steren.component.MyLinearLayoutManager;
import com.valneza.steren.component.SpreadWaveView;
import com.valneza.steren.component.TitleLayout;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.scan.adapter.FindDeviceAdapter;
import com.valneza.steren.moudle.scan.presenter.FindDevicePresenter;
import com.valneza.steren.moudle.scan.view.IFindDeviceView;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.CompanyModel;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.BLEDevice;
import com.valneza.steren.sdk.callback.BluetoothStateCallBack;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.ScanCallBack;
import com.valneza.steren.sdk.connect.ConnectDelegate;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.BluetoothUtil;
import com.valneza.steren.util.GsonUtils;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.XxPermissionsUtil;
import com.valneza.steren.util.ui.UiUtil;
import com.valneza.steren.worker.service.WorkService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

public class FindDeviceActivity extends MvpProgressDialogActivity<IFindDeviceView, FindDevicePresenter> implements IFindDeviceView {
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult acts only on 260, so
     * this result is not handled there.
     */
    private static final int REQUEST_ENABLE_BT = 0;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.spreadWaveView)
    SpreadWaveView spreadWaveView;
    @BindView(R.id.view_display)
    View viewDisplay;
    @BindView(R.id.view_none)
    View viewNone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FindDeviceAdapter adapter;
    /**
     * These callback instances are held in fields so unregisterCallBacks can pass the same objects
     * that registerCallBacks added.
     */
    private ScanCallBack.ICallBack mScanCallBack = new ScanCallBack.ICallBack() {
        @Override
        public void onScanStart() {
            mPresenter.scanStart();
        }

        @Override
        public void onScanDevice(BLEDevice bleDevice) {
            mPresenter.scanDevice(bleDevice);
        }

        @Override
        public void onScanStop() {
            mPresenter.scanStop();

        }
    };
    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
            mPresenter.connecting();
        }

        @Override
        public void onConnected() {
            mPresenter.connected();
        }

        @Override
        public void onDisconnected() {
            mPresenter.disconnected();
        }
    };
    private BluetoothStateCallBack.ICallBack mBluetoothStateCallBack = new BluetoothStateCallBack.ICallBack() {
        @Override
        public void onOpen() {
            // When Bluetooth is turned back on, scanning restarts; when it turns off, scanning
            // stops.
            mPresenter.startScanDevice(getActivity(), getPackageName());
        }

        @Override
        public void onClose() {
            mPresenter.stopScanDevice();
        }
    };

    @Override
    protected FindDevicePresenter createPresenter() {
        return new FindDevicePresenter();
    }

    @Override
    protected void initViews() {
        CompanyModel model = new CompanyModel();
        // The list is cached only when the result is non-null; a failure keeps any earlier cached
        // value.
        model.getCompanyList(getPackageName(), new SingleRespCallBack<List<SmartWatch>>() {
            @Override
            public void onSuccess(List<SmartWatch> result) {
                if (result != null) {
                    AppLocalData.getInstance().setSmartWatchDeviceList(GsonUtils.toJsonString(result));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getApplicationContext()));
        CustomDecoration decoration = new CustomDecoration(getActivity(), OrientationHelper.VERTICAL, false);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.color.line_color));
        recyclerView.addItemDecoration(decoration);
        // Auto-reconnect is switched on before any device is picked, so the connection layer can
        // reconnect on its own once a link exists.
        ConnectDelegate.getInstance().enableAutoReconnect();
        startService(new Intent(this, WorkService.class));
    }

    @Override
    protected void initDatas() {
        // The adapter wraps the presenter's own list, so the presenter's additions appear after
        // notifyNewDataAdapter. initEvents dereferences this adapter, so initDatas must run before
        // it.
        adapter = new FindDeviceAdapter(mPresenter.getList());
        recyclerView.setAdapter(adapter);
        initWaveView();

        mPresenter.startScanDevice(getActivity(), getPackageName());
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps are ignored while Bluetooth is off, while a device is already connected, or
                // on the row already selected, so one tap starts at most one connect attempt.
                if (!BluetoothUtil.isOpen()) return;
                if (HBManager.getInstance().isConnected()) return;
                if (FindDeviceActivity.this.adapter.isSelected(position)) return;
                // The row is marked before connecting; showDisconnectedDialog and updateScanUI
                // clear the mark again.
                FindDeviceActivity.this.adapter.setSelectPosition(position);
                FindDeviceActivity.this.adapter.notifyDataSetChanged();
                // Here adapter is the callback's parameter, the same adapter whose row was just
                // marked.
                BLEDevice bleDevice = (BLEDevice) adapter.getItem(position);
                mPresenter.connectDevice(bleDevice);
            }
        });
        titleLayout.setViewLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Scanning stops whenever the screen leaves the foreground; it restarts on the search
        // icon, on Bluetooth onOpen or after a permission grant.
        mPresenter.stopScanDevice();
    }

    @OnClick({R.id.iv_searching, R.id.title_layout})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            // The title bar is also wired in initEvents through its left-click listener; both
            // paths go back.
            case R.id.title_layout://标题栏
                onBackPressed();
                break;
            case R.id.iv_searching:
                mPresenter.startScanDevice(getActivity(), getPackageName());
                break;
            default:
                break;
        }
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 260 is the location permission request code; a refusal makes the presenter ask again
        // rather than give up.
        if (requestCode == 260) {
            if (AppPermissionsManager.onRequestPermissionsResult(grantResults)) {
                mPresenter.startScanDevice(getActivity(), getPackageName());
            } else {
                mPresenter.requestLocationPermissions(getActivity());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //GPS权限开启回调
        if (requestCode == 260) {
            mPresenter.requestLocationCallBack(getActivity(), getPackageName());
        }
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerScanCallBack(mScanCallBack);
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        CallBackManager.getInstance().registerBluetoothStateCallBack(mBluetoothStateCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterScanCallBack(mScanCallBack);
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        CallBackManager.getInstance().unregisterBluetoothStateCallBack(mBluetoothStateCallBack);
    }

    @Override
    public void initWaveView() {
        //水波纹设置初始参数
        spreadWaveView.setColor(Color.parseColor("#7936F4"));
        // The wave grows from a 40 dp to a 140 dp radius, converted to pixels for the current
        // screen density.
        spreadWaveView.setInitialRadius(SmartUtil.dp2px(40.0f));
        spreadWaveView.setMaxRadius(SmartUtil.dp2px(140.0f));
    }

    @Override
    public void startWaveView() {
        //开始水波纹
        spreadWaveView.start();
    }

    @Override
    public void stopWaveView() {
        //结束水波纹
        spreadWaveView.stop();
        // After stopping, the wave resets to its default circle, so no half-drawn ring remains.
        spreadWaveView.setDefaultCircle();
    }

    @Override
    public void jumpToNextActivity() {
        //清除所有activity，跳转首页
        ActivityManager.getInstance().removeAll();
        toTargetActivityFinish(MainActivity.class);
        //推送当前设备已连接事件
        ConnectionMessageEvent.create(true).post2EventBus();
        finish();
    }

    /**
     * 根据扫描状态更改UI
     *
     * @param code 0：扫描开始，1：扫描到设备，2：扫描停止
     */
    @Override
    public void setDisplayUI(int code) {
        // Code 2 shows the empty view only when nothing was found. For example, if a scan stops
        // with three devices listed, the list stays visible and only the wave stops.
        switch (code) {
            case 0:
                scanStartUI();
                startWaveView();
                break;
            case 1:
                scanDeviceUI();
                break;
            case 2:
                if (mPresenter.getList().isEmpty()) {
                    //数据为空的情况显示错误UI
                    scanStopUI();
                }
                //扫描结束停止水波纹动画
                stopWaveView();
                break;
            default:
                break;
        }
    }

    @Override
    public void scanStartUI() {
        // At scan start both the list and the empty view are hidden; scanDeviceUI later reveals
        // the list.
        UiUtil.setVisibility(viewDisplay, false);
        UiUtil.setVisibility(viewNone, false);
    }

    @Override
    public void scanDeviceUI() {
        UiUtil.setVisibility(viewDisplay, true);
        UiUtil.setVisibility(viewNone, false);
    }

    @Override
    public void scanStopUI() {
        UiUtil.setVisibility(viewDisplay, false);
        UiUtil.setVisibility(viewNone, true);
    }

    @Override
    public void showConnectingDialog() {
        showLoadingProgressDialog();
    }

    @Override
    public void showConnectedDialog() {
        // bindDevice runs only from the success dialog's callback, after the dialog has been
        // shown.
        showSetSuccessProgressDialog(() -> mPresenter.bindDevice());

    }

    @Override
    public void showDisconnectedDialog() {
        showSetFailProgressDialog();
        // A failed connection clears the selected row, so the same device can be tapped again.
        adapter.resetSelectPosition();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyNewDataAdapter() {
        adapter.notifyDataSetChanged();
    }


    @Override
    public void clearData() {
        adapter.clearData();
    }

    @Override
    public void updateScanUI() {
        adapter.resetSelectPosition();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void jumpToPermissionActivity(List<String> permissions) {
        XXPermissions.startPermissionActivity(getActivity(), permissions);
    }

    @Override
    public void requestLocationPermission(ArrayList<String> permissions) {
        XXPermissions.with(getActivity())
                // 申请多个权限
                .permission(permissions)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Full grant starts scanning. A partial grant reuses code 2, which stops
                        // the wave and shows the empty view if the list is empty. A denial opens
                        // the permission settings page for the denied permissions.
                        if (all) {
                            LogUtil.d(TAG + "权限全部申请完成");
                            mPresenter.startScanDevice(getActivity(), getPackageName());
                        } else {
                            LogUtil.d(TAG + "权限部分申请完成");
                            setDisplayUI(2);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        LogUtil.d(TAG + "权限onDenied完成");
                        jumpToPermissionActivity(permissions);
                    }
                });
    }

    @Override
    public void openGPS() {
        // 260 ties the GPS settings return to onActivityResult.
        AppUtil.openGPS(getActivity(), 260);
    }

    @Override
    public void openBLE() {
        // The lambda runs whatever the all flag says. It prompts to enable Bluetooth when the
        // device has no adapter or the adapter is off. The local adapter here is the
        // BluetoothAdapter, not the list adapter field.
        XxPermissionsUtil.requestBleConnectPermissions(this, (permissions, all) -> {
            BluetoothManager manager = (BluetoothManager) getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager.getAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_find_device;
    }
}
