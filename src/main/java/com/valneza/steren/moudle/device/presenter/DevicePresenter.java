/*
 * Drives the device screen: on attach it registers with EventBus and with the CallBackManager
 * registries, then shows either the unbound layout or the bound device details. lazyLoadData
 * refreshes those details and, while connected, schedules a battery and smart-clock query on a
 * main-thread Handler that is throttled to once per 30 seconds. The same path runs a background
 * task that checks the server for firmware updates and fetches either online dials or covers.
 * Device callbacks push battery, clock, connection and step changes to the view, and only while it
 * is attached. removeBind turns off auto-reconnect, disconnects and wipes the stored device data.
 */
package com.valneza.steren.moudle.device.presenter;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.bluetooth.bt.biz.client.BTUtils;
import com.veldetra.sdk.bluetooth.bt.biz.client.BtClient;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.bean.eventbus.DndModeMessageEvent;
import com.valneza.steren.bean.eventbus.MessageEvent;
import com.valneza.steren.bean.eventbus.SmartClockMessageEvent;
import com.valneza.steren.constant.UploadInfo;
import com.valneza.steren.constant.UploadInfoBuilder;
import com.valneza.steren.constant.UploadInfoRequest;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.StepDataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.device.activity.FirmwareUpdateActivity;
import com.valneza.steren.moudle.device.view.IDeviceView;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.network.bean.FirmwareUpdateInfo;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.OnLineModel;
import com.valneza.steren.network.impl.OtaModel;
import com.valneza.steren.network.inter.IOnLineModel;
import com.valneza.steren.network.inter.IOtaModel;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.sdk.callback.BatteryCallBack;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.GetDeviceInfoCallBack;
import com.valneza.steren.sdk.callback.GetSmartClockCallBack;
import com.valneza.steren.sdk.callback.RealDataCallBack;
import com.valneza.steren.sdk.connect.ConnectDelegate;
import com.valneza.steren.sdk.manager.FunctionManager;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.sdk.manager.delegate.biz.rd.NordicDelegate;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.NetworkUtils;
import com.valneza.steren.util.notification.CheckNotification;
import com.valneza.steren.util.thread.GlobalThreadPools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicePresenter extends BasePresenter<IDeviceView> implements IDevicePresenter  {

    private Application mApplication;

    private IOnLineModel mOnLineModel;
    private IOtaModel iOtaModel;
    /**
     * Last battery level from mBatteryCallBack, kept as text; "--" until the first report. It is
     * kept even while the view is detached, so the next showBindDeviceInfo can display it.
     */
    private  String mPowerBattery = "--";

    /**
     * Throttle window for loadDeviceInfo, in milliseconds (30 × 1000 = 30,000).
     */
    private final long DELAY_LOAD_DATA_TIME = 30 * 1000;
    /**
     * Time at which the handler last sent the device queries. A value of 0 lets the next
     * loadDeviceInfo pass the throttle, which is why onConnected resets it.
     */
    private long lastTime = 0;

    /**
     * Any message queued here, whatever its contents, stamps lastTime and asks the device for
     * battery and smart clocks. The answers come back through mBatteryCallBack and
     * mGetSmartClockCallBack.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            lastTime = System.currentTimeMillis();
            HBManager.getInstance().getBattery();
            HBManager.getInstance().getSmartClock();
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // Life cycle methods：DevicePresenter初始化
    ///////////////////////////////////////////////////////////////////////////

    public DevicePresenter() {
    }

    private void init() {
        // Set before the attach check because isMessageValid later reads mApplication.
        this.mApplication = HBManager.getInstance().getApplication();
        if(!isViewAttached()) return;

        if (!HBManager.getInstance().isBindDevice()) {
            getView().showUnbindUi();
        } else {
            showBindDeviceInfo();
        }
    }

    private void showBindDeviceInfo() {
        if(!isViewAttached()) return;

        //显示设备名称和mac
        String name = AppLocalData.getInstance().getDeviceName();
        String address = AppLocalData.getInstance().getAddress();
        String firmwareVersion = DataManager.getFrimwareVersion();
        String deviceImg = DataManager.getDeviceUrl();
        boolean isConnected = HBManager.getInstance().isConnected();

        getView().showBindUi();
        getView().setDeviceIcon(deviceImg);
        getView().setDeviceName(name);
        getView().setDeviceMac(address);
        getView().setFirmwareVersion(firmwareVersion);

        // When connected, the cached battery is shown, which may still be "--" if no battery
        // report has arrived yet; otherwise "--" is shown with the disconnected flag.
        if(isConnected) getView().showPageData(mPowerBattery,true);
        else getView().showPageData("--",false);

        // Reset here and set again only by the asynchronous result of getNewFirmwareInfo.
        getView().setHasNewFirmwareUpdate(false);
        getView().setNotificationEnable(isMessageValid());
        getView().setPhoneCallEnable(isPhoneCallEnable());
        getView().setSmsRemindEnable(isSmsRemindEnable());
        getView().setSmartClock(isOpen(DataManager.getSmartClocks()));

        // The list must hold at least four entries. Index 0 goes to the step argument, index 3 to
        // calories and index 2 to distance, in the same order that onSyncStep passes live values.
        List<Object> stepView = DataManagerHelper.from(StepDataManager.class).getRecently();
        getView().setData(stepView.get(0).toString(), stepView.get(3).toString(), stepView.get(2).toString());

    }

    /**
     * Returns true only if the listener service is enabled and the notification switch is on, and
     * then either at least one app is listed or the all-messages flag is off. For example, with
     * the service enabled and the switch on, an empty app list with isAllMessageDisabled() true
     * gives false.
     */
    private boolean isMessageValid() {
        //判断手机通知权限是否开启
        if(!CheckNotification.isNotificationListenerServiceEnabled(mApplication)) {
            return false;
        }
        SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
        if(!smartMsgOff.isNotificationEnable()) {
            return false;
        }
        //判断是否有需要提醒的app
        boolean appEmpty = DataManager.getAppList().isEmpty();
        if(!appEmpty) {
            return true;
        }
        return !smartMsgOff.isAllMessageDisabled();
    }

    /**
     * Needs both the view's call-permission check and SmartMsgOff.isPhoneOff() to be true.
     * getView() is used without an attach check, so callers must check first, as
     * showBindDeviceInfo does.
     */
    private boolean isPhoneCallEnable() {
        SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
        boolean b =  smartMsgOff.isPhoneOff();
        return getView().isPhoneCallPermissionEnable() && b ;
    }

    /**
     * Same rule as isPhoneCallEnable, using the SMS permission and isSmsOff().
     */
    private boolean isSmsRemindEnable() {
        SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
        boolean b = smartMsgOff.isSmsOff();
        return getView().isMessagePermissionEnable() && b;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Interfaces methods：presenter触发 UI 处理
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void firmwareUpdate(boolean hasNew) {
        // Always opens FirmwareUpdateActivity.
        if(!isViewAttached()) return;
        getView().jumpToTargetActivity(FirmwareUpdateActivity.class);
    }

    @Override
    public void lazyLoadData() {
        // An unbound device only gets the unbound layout; nothing is loaded or requested.
        if(!HBManager.getInstance().isBindDevice()){
            if(isViewAttached()) {
                getView().showUnbindUi();
            }
            return;
        }
        // Order: the stored details are drawn at once, then the throttled device query is
        // scheduled, then the network checks start if connected.
        showBindDeviceInfo();
        loadDeviceInfo();
        if(HBManager.getInstance().isConnected()) {
            // 获取最新版本信息
            GlobalThreadPools.getInstance().execute(getNewFirmwareRunnable);
        }
    }

    /**
     * Runs on GlobalThreadPools, off the UI thread, because it starts network requests.
     * isRDDevice() picks online dials, and every other device gets covers.
     */
    final Runnable getNewFirmwareRunnable = new Runnable() {
        @Override
        public void run() {
            getNewFirmwareInfo();
            if(isRDDevice()) {
                getOnlineDial();
            } else {
                getCover();
            }
        }
    };

    /**
     * 获取最新固件
     */
    private void getNewFirmwareInfo() {
        // getDeviceInfo returns null when the device is disconnected, the network is down or no
        // info is stored. In that case the update flag is cleared through CommonUtil.postDelayed
        // and no request is sent.
        final DeviceInfo deviceInfo = getDeviceInfo();
        if(deviceInfo == null) {
            CommonUtil.postDelayed(() -> {
                if(!isViewAttached()) return;
                getView().setHasNewFirmwareUpdate(false);
            });
            return;
        }

        int productId = deviceInfo.getProductId();
        int projectId = deviceInfo.getProjectId();

        String firmwareId;
        String imageId;
        String fontId;
        // RD devices send the locally saved firmware version with "0" for the image and font ids;
        // other devices send the ids the device reported.
        if(HBManager.getInstance().isRD()){
            firmwareId = AppLocalData.getInstance().getFirmwareVersion();
            imageId = "0";
            fontId = "0";
        } else {
            firmwareId = deviceInfo.getFirmwareId();
            imageId = deviceInfo.getImageId();
            fontId = deviceInfo.getFontId();
        }

        // A product or project id of -1 stops the request without changing the flag.
        if(projectId == -1 || productId == -1) return;
        final String mac = AppLocalData.getInstance().getAddress();

        // The model is created on first use and reused by later checks.
        if(iOtaModel == null) {
            iOtaModel = new OtaModel();
        }
        iOtaModel.getFirmwareUpdateInfo(productId, projectId, firmwareId, imageId, fontId, mac, new SingleRespCallBack<List<FirmwareUpdateInfo>>() {
            @Override
            public void onSuccess(List<FirmwareUpdateInfo> updateInfo) {
                if(!isViewAttached()) return;
                // If FunctionManager.isSupportFunction(44) is false, the flag stays false whatever
                // the server returned.
                if(!FunctionManager.isSupportFunction(44)) {
                    getView().setHasNewFirmwareUpdate(false);
                    return;
                }
                //判断是否有新的固件更新
                if(updateInfo != null && updateInfo.size() > 0) {
                    getView().setHasNewFirmwareUpdate(true);
                } else {
                    getView().setHasNewFirmwareUpdate(false);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if(isViewAttached()) getView().setHasNewFirmwareUpdate(false);
            }
        });

    }

    /**
     * Becomes true after the first non-empty dial or cover result, so later runs of both
     * getOnlineDial and getCover return at once. Empty results and failures leave it false, so the
     * next run retries.
     */
    boolean isDataSuccessful = false;

    /**
     * 获取在线表盘
     */
    private void getOnlineDial() {
        if(isDataSuccessful) return;
        DeviceInfo deviceInfo = getDeviceInfo();
        if(deviceInfo == null) return;

        int productId = deviceInfo.getProductId();
        int projectId = deviceInfo.getProjectId();

        if(projectId == -1 || productId == -1) return;

        if(mOnLineModel == null) {
            mOnLineModel = new OnLineModel();
        }

        mOnLineModel.getNew(productId, projectId, 0, 3, new SingleRespCallBack<ANTDailMarket>() {
            @Override
            public void onSuccess(ANTDailMarket market) {
                if (!isViewAttached()) return;
                List<ANTDailMarket.ANTDailItem> dailItems = market.getList();
                // Only a non-empty list is shown and marks the fetch as done.
                if (dailItems != null && !dailItems.isEmpty()) {
                    isDataSuccessful = true;
                    getView().setOnLineDial(market.getList());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Same flow as getOnlineDial, but it requests covers by product and project id.
     */
    private void getCover() {
        if(isDataSuccessful) return;
        DeviceInfo deviceInfo = getDeviceInfo();
        if(deviceInfo == null) return;

        int productId = deviceInfo.getProductId();
        int projectId = deviceInfo.getProjectId();

        if(projectId == -1 || productId == -1) return;

        if(mOnLineModel == null) {
            mOnLineModel = new OnLineModel();
        }
        mOnLineModel.getCover(productId, projectId, new SingleRespCallBack<List<Cover>>() {
            @Override
            public void onSuccess(List<Cover> covers) {
                if (!isViewAttached()) return;
                // Only a non-empty list is shown and marks the fetch as done.
                if (covers != null && !covers.isEmpty()) {
                    isDataSuccessful = true;
                    getView().setCovers(covers);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Shared precondition for every server request: returns stored info only when the device is
     * connected and the network is available.
     */
    private DeviceInfo getDeviceInfo() {
        if(!HBManager.getInstance().isConnected()) return null;
        //网络是否可用
        if(!NetworkUtils.getInstance(HBManager.getInstance().getApplication()).isNetworkAvailable()) return null;
        DeviceInfo deviceInfo = DataManager.getDeviceInfo();
        if(deviceInfo == null) return null;
        return deviceInfo;
    }

    /**
     * 加载数据
     */
    private void loadDeviceInfo() {
        // Example: with lastTime at 10,000, a call at 35,000 has a duration of 25,000, which is at
        // most 30,000, so it is skipped; a call at 40,001 goes ahead. lastTime changes only when
        // the handler fires, not here.
        if(!HBManager.getInstance().isConnected()) return;

        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastTime;
        // 在指定的延迟时间内不重复加载数据
        if(duration <= DELAY_LOAD_DATA_TIME) {
            LogUtil.d("在延迟时间内,不加载数据");
            return;
        }
        LogUtil.d("正常加载页面数据");
        // Clearing pending messages first means several calls within 500 ms produce a single
        // query.
        mHandler.removeCallbacksAndMessages(null);
        // 延迟500ms加载
        mHandler.sendEmptyMessageDelayed(0,500);
    }

    @Override
    public void cancelLoadData() {
        // Drops a pending query without touching lastTime.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void attechView(IDeviceView view) {
        super.attechView(view);
        // The check stops a second registration when a view is attached again.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        CallBackManager.getInstance().registerBatteryCallBack(mBatteryCallBack);
        CallBackManager.getInstance().registerConnectCallback(connectCallback);
        CallBackManager.getInstance().registerGetSmartClockCallBack(mGetSmartClockCallBack);
        CallBackManager.getInstance().registerDeviceInfoCallBack(mGetDeviceInfoCallBack);
        CallBackManager.getInstance().registerRealDataCallBack(mRealDataCallBack);

        // Runs after the callbacks are registered, so device responses to later requests reach
        // this presenter.
        init();
    }

    @Override
    public void detachView() {
        // Every callback registered in attechView is unregistered here.
        super.detachView();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        CallBackManager.getInstance().unregisterBatteryCallBack(mBatteryCallBack);
        CallBackManager.getInstance().unregisterConnectCallback(connectCallback);
        CallBackManager.getInstance().unregisterGetSmartClockCallBack(mGetSmartClockCallBack);
        CallBackManager.getInstance().unregisterDeviceInfoCallBack(mGetDeviceInfoCallBack);
        CallBackManager.getInstance().unregisterRealDataCallBack(mRealDataCallBack);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods：数据处理
    ///////////////////////////////////////////////////////////////////////////

    private final BatteryCallBack.ICallBack mBatteryCallBack = new BatteryCallBack.ICallBack() {
        @Override
        public void onSuccess(int power) {
            mPowerBattery = String.valueOf(power);
            if(!isViewAttached())  return ;
            // The level is shown only while connected, so a late report after a disconnect does
            // not overwrite the "--" shown by onDisconnected.
            if(HBManager.getInstance().isConnected()){
                getView().setDevicePower(mPowerBattery);
            }
        }
        @Override
        public void onFail() { }
    };

    private final GetSmartClockCallBack.ICallBack mGetSmartClockCallBack = new GetSmartClockCallBack.ICallBack() {
        @Override
        public void onSuccess(List<SmartClock> clockList) {
            if(isViewAttached()) {
                getView().setSmartClock(isOpen(clockList));
            }
        }
        @Override
        public void onFail() { }
    };

    private final ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
            LogUtil.i("DeviceFragment--->设备连接中，请稍等....");

        }

        @Override
        public void onConnected() {
            LogUtil.i("DeviceFragment--->连接成功");
            if (isViewAttached()) {
                getView().setBluetoothStatus(true);
                getView().setFirmwareVersion(DataManager.getFrimwareVersion());
            }
            // Resetting the throttle ensures that the load below is not skipped as a repeat.
            lastTime = 0;
            // The load is queued only when MainActivity is on top. With the handler's own 500 ms
            // delay, the device queries start about one second after connecting.
            if(!ActivityManager.isTopActivity(MainActivity.class)) return;
            CommonUtil.postDelayed(() -> loadDeviceInfo(),500);
        }

        @Override
        public void onDisconnected() {
            LogUtil.i("DeviceFragment--->onDisconnected");
            // A still-bound device shows as disconnected with "--" battery; if the binding is
            // gone, the unbound layout is shown.
            if (HBManager.getInstance().isBindDevice()) {
                if (isViewAttached()) {
                    getView().setDevicePower("--");
                    getView().setBluetoothStatus(false);
                }
            } else {
                if(isViewAttached()){
                    getView().showUnbindUi();
                }
            }
        }
    };

    private final GetDeviceInfoCallBack.ICallBack mGetDeviceInfoCallBack = new GetDeviceInfoCallBack.ICallBack() {
        @Override
        public void onSuccess(DeviceInfo info) {
            // Each device-info report starts the firmware check again. The dial or cover fetch
            // repeats only until isDataSuccessful is set.
            if(HBManager.getInstance().isConnected()){
                // 获取最新版本信息
                GlobalThreadPools.getInstance().execute(getNewFirmwareRunnable);
            }
        }
        @Override
        public void onFail() {
        }
    };

    private final RealDataCallBack.ICallBack mRealDataCallBack = new RealDataCallBack.ICallBack() {
        @Override
        public void onSyncStep(int displayType, String step, String time, String distance, String calories, String type) {
            // Live step reports update the same three fields that showBindDeviceInfo fills from
            // the stored data.
            if(isViewAttached()) {
                getView().setData(step, calories, distance);
            }
        }
        @Override
        public void onSyncHeartRate(int displayType, String finalDay, long rate) {
        }
        @Override
        public void onSyncPressure(int displayType, String finalDay, long pressure) {
        }
        @Override
        public void onSyncBloodOxygen(int displayType, String finalDay, long oxygen) {
        }
        @Override
        public void onSyncBodyTemperature(int displayType, String finalDay, long temperature) {
        }
        @Override
        public void onSyncBloodSugarData(int displayType, String finalDay, long bloodSugarData) {
        }
        @Override
        public void onSyncBloodPressure(int displayType, String finalDay, String sbp, long dbp) {
        }
        @Override
        public void onSyncEcg(int displayType, String finalDay, long ecg) {
        }
    };

    /**
     * Returns true if at least one clock is enabled and neither its hour nor its minute is 255.
     * For example, a single enabled clock with hour 255 gives false, and a null or empty list
     * gives false.
     */
    private boolean isOpen(List<SmartClock> smartClocks){
        if(smartClocks == null || smartClocks.size() <= 0){
            return false;
        }
        for(SmartClock smartClock : smartClocks){
            if(smartClock.isEnable() && smartClock.getHour() != 255 && smartClock.getMinute() !=255){
                return true;
            }
        }
        return false;
    }

    /**
     * EventBus delivers this on the main thread. Only SmartClockMessageEvent changes the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //判断收到的是哪一个消息
        LogUtil.d(TAG + " 收到消息事件:" + event.toString());
        if(!isViewAttached()) return;
        if(event instanceof DndModeMessageEvent){

        } else if(event instanceof SmartClockMessageEvent){
            SmartClockMessageEvent clockMessageEvent = (SmartClockMessageEvent) event;
            List<SmartClock> messageList = clockMessageEvent.getMessage();
            getView().setSmartClock(isOpen(messageList));
        }

    }

    /**
     * Order matters: the unbind event is uploaded, auto-reconnect is disabled so the disconnect
     * below does not lead to a reconnect, then the link is closed and the data cleared.
     */
    public void removeBind() {
        // 上传解绑事件
        UploadInfoRequest.uploadInfo(UploadInfoBuilder.build(UploadInfo.EventInfo.Event.REMOVE_BIND));
        // 1,先disable自动连接
        ConnectDelegate.getInstance().disableAutoReconnect();

        if (HBManager.getInstance().isConnected()) {
            // 2,再断开连接
            if(BtClient.getInstance().isConnected()){
                BtClient.getInstance().disConnectHeadSet(BtClient.getInstance().getDevice());
                BtClient.getInstance().disConnectA2dp(BtClient.getInstance().getDevice());
            }else {
                if (BtClient.getInstance().getDevice() != null) {
                    BTUtils.cancelBond(HBManager.getInstance().getApplication(), BtClient.getInstance().getDevice());
                }
            }
            HBManager.getInstance().disconnectDevice();
            // For ANT devices, the DeviceManager is also released after the disconnect.
            if(isANTDevice()){
                DeviceManager.getInstance().release();
            }

            // Data is cleared whether or not a device was connected.
            clearData();
        } else {
            clearData();
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Clears the stored data, the device command data and the sync data, and sets
        // NordicDelegate.isFirst back to true. Only after that does it show the unbound layout, if
        // a view is attached.
        LogUtil.i("DeviceFragment--->清除数据");
        DataManager.clearData();
        //清除设备数据
        HBManager.getInstance().clearCmdData();
        NordicDelegate.isFirst = true;
        //清除同步数据
        SyncManager.getInstance().clear();
        if(isViewAttached()){
            getView().showUnbindUi();
        }
    }
}
