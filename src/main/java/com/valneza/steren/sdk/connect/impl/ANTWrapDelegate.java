/*
 * Drives the connection setup for one watch vendor's devices. When the device reports its function
 * list, this class pushes the phone-side settings (time, language, units, weather, notifications,
 * alarms, step target). Two seconds later, if the device is still connected, it saves the bind
 * info, marks the connection as up and starts classic Bluetooth pairing when the device supports
 * it. Pairing runs as a loop: the BT status callback either stops (already paired) or starts a
 * 20-second scan, a scan hit connects to the device, and a scan that ends without a bond asks for
 * the BT status again. init must run before any of this, because it registers the listeners and
 * callbacks that release later removes.
 */
package com.valneza.steren.sdk.connect.impl;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.text.TextUtils;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bluetooth.bt.biz.client.BtClient;
import com.veldetra.sdk.bluetooth.bt.biz.client.ConnectionListener;
import com.veldetra.sdk.bluetooth.bt.biz.client.IClient;
import com.veldetra.sdk.bluetooth.connect.PairedDeviceUtils;
import com.veldetra.sdk.callback.biz.BtStatusCallBack;
import com.veldetra.sdk.callback.impl.listener.BtStatusListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.moudle.scan.activity.FindDeviceActivity;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.constans.MetricEnum;
import com.valneza.steren.sdk.bean.base.constans.WeatherEnum;
import com.valneza.steren.sdk.callback.BindDeviceCallBack;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ClearAllDataCallBack;
import com.valneza.steren.sdk.callback.GetFunctionListCallBack;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.sdk.connect.biz.IConnectDelegateWrapper;
import com.valneza.steren.sdk.connect.biz.IConnectorInfo;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.BuildVersionUtil;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.BasePermissions;
import com.valneza.steren.util.test.TestLogUtil;

import java.util.HashMap;

/**
 * HB---安通的手环连接设备
 */
public class ANTWrapDelegate implements IConnectDelegateWrapper {
    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(ConnectDelegateWrapper.class);
    /**
     * Supplies the current device address, company and connection state; the constructor sets it
     * and init replaces it.
     */
    private IConnectorInfo mConnectorInfo;
    private MyBindDeviceCallBack mBindDeviceCallBack;
    /**
     * Holds the last value reported by the BT status callback; onScanFinished only restarts the
     * scan cycle while this is true.
     */
    private boolean isBTEnable = false;

    /**
     * Binding goes ahead whether clearing the data succeeded or failed, so a failed clear does not
     * stop the bind.
     */
    private ClearAllDataCallBack.ICallBack mClearAllDataCallBack = new ClearAllDataCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            HBManager.getInstance().bindDevice();
        }

        @Override
        public void onFail() {
            HBManager.getInstance().bindDevice();
        }
    };


    /**
     * 第一个回调获取懒人表支持的功能
     */
    private final GetFunctionListCallBack.ICallBack mGetFunctionListCallBack = new GetFunctionListCallBack.ICallBack() {
        // With no address nothing is pushed. Test builds skip the clear-data step. Otherwise, a
        // device that asks for its data to be cleared, when it is not already binding, goes
        // through clearAllData, then bindDevice, then MyBindDeviceCallBack, and that callback does
        // the settings push. Any other device gets the push right away.
        @Override
        public void onSuccess(FunctionList list) {
            String address = mConnectorInfo.getAddress();
            if (TextUtils.isEmpty(address)) return;

            BLEManager.getInstance().setUUID(SDKLocalData.getInstance().getUUID());
            if (BuildVersionUtil.isInTest()) {
                //更新信息
                updateDeviceInfoWhenGetFunction(list);
                postSuccessState(list, address);
                return;
            }

            //绑定时不要清除，其它时候清除数据
            if (list.isClearDataWhenBind() && !isBinding()) {
                // The list must be stored before clearing, because the bind callback that follows
                // clearAllData and bindDevice reads it back.
                mBindDeviceCallBack.setFunctionList(list);
                HBManager.getInstance().clearAllData();
                //设置懒人表的语言,设置成app的语言
                HBManager.getInstance().setDeviceLanguage(DataManager.getLanguage());
            } else {
                //更新信息
                updateDeviceInfoWhenGetFunction(list);
                postSuccessState(list, address);
            }


        }
    };

    private BtStatusCallBack mBtStatusCallBack = new BtStatusCallBack() {
        @Override
        public void onStatusChanged(boolean bEnabled) {
            // The pending retry is cancelled first, so each status change leaves at most one retry
            // queued.
            CommonUtil.removeRunnable(mRetryConnectBtRunnable);
            logger.d("获取BT蓝牙设备状态:" + bEnabled);
            TestLogUtil.writeLog("获取BT蓝牙设备状态:" + bEnabled);
            String address = mConnectorInfo.getAddress();
            ANTWrapDelegate.this.isBTEnable = bEnabled;
            if (bEnabled) {
                // Clearing the guard map lets the next scan hit for this address start a new
                // connect.
                bondDeviceMap.clear();
                if (!TextUtils.isEmpty(address)) {
                    if (PairedDeviceUtils.getPairedDevice(address) != null) {
                        //如果已经配对,不要启动蓝牙扫描程序
                        return;
                    }
                    // A scan is started only for an address that is not already paired, and it
                    // runs for 20000 ms.
                    BtClient.getInstance().startScanBTDevice(20 * 1000);
                }

            } else {
                // With BT off and an unpaired address, the status query is retried after 8000 ms,
                // and the answer comes back into this callback.
                if (!TextUtils.isEmpty(address) && PairedDeviceUtils.getPairedDevice(address) == null) {
                    //未配对并且有地址
                    CommonUtil.postDelayed(mRetryConnectBtRunnable, 8 * 1000);
                }
            }

        }

    };

    /**
     * Asking for the BT status loops back into mBtStatusCallBack, which decides whether to scan.
     */
    private final Runnable mRetryConnectBtRunnable = () -> {
        //启动扫描
        HBManager.getInstance().getBTStatus();
    };

    /**
     * Maps an address to true while a connect or a bond for it is in progress. Only the presence
     * of the key is checked, in onScanDevice and onScanFinished.
     */
    private HashMap<String, Boolean> bondDeviceMap = new HashMap<>();
    private final ConnectionListener mBtConnectionListener = new ConnectionListener() {
        @Override
        public void onScanDevice(BluetoothDevice device, IClient btClient) {
            String address = mConnectorInfo.getAddress();
            // Only the first hit for the configured address goes through. The address is marked
            // before the scan stops, so repeated scan results are ignored.
            if (address.equals(device.getAddress()) && !bondDeviceMap.containsKey(address)) {
                logger.d("找到设备,开始连接");
                TestLogUtil.writeLog("找到设备,开始连接");
                bondDeviceMap.put(address, true);
                btClient.stopScanBTDevice();


                // Runs on a separate thread so the 100 ms polling does not block the caller. It
                // waits while the scan screen is on top. If the connector has lost its link by
                // then, it drops the guard so a later scan can retry. Otherwise it waits a further
                // 1.5 s and posts the connect.
                new Thread(() -> {
                    while (ActivityManager.isTopActivity(FindDeviceActivity.class)) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (!mConnectorInfo.isConnected()) {
                        // The guard is removed through CommonUtil.postDelayed rather than directly
                        // from this worker thread.
                        CommonUtil.postDelayed(() -> {
                            bondDeviceMap.remove(address);
                        });
                        return;
                    }

                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    CommonUtil.postDelayed(() -> {
                        btClient.connect(device);
                    });
                }).start();
            }
        }

        @Override
        public void onScanStart(IClient btClient) {
            logger.d("扫描开始...");
        }

        @Override
        public void onScanFinished(IClient btClient) {
            logger.d("扫描结束..." + btClient.getConnectState());

            String address = mConnectorInfo.getAddress();
            // The scan cycle restarts only when all of these hold: an address exists, no connect
            // or bond is recorded for it, BT is on, the client is not bonded, and the connect
            // state lies outside 1..3. For example, state 0 or 4 qualifies and state 2 does not.
            if (!TextUtils.isEmpty(address) && !bondDeviceMap.containsKey(address) && isBTEnable && !btClient.isDeviceBonded() && (btClient.getConnectState() < 1 || btClient.getConnectState() > 3)) {
                //说明未配对
                //重新启动扫描
                HBManager.getInstance().getBTStatus();
            }
        }

        @Override
        public void onDeviceBondStateChanged(BluetoothDevice device, int bondState, IClient btClient) {
            TestLogUtil.writeLog("设备配对信息改变:" + device.getAddress() + " 状态:" + bondState);

            // Keeps the guard map in step with the system bond state. BOND_NONE frees the address
            // so a later scan can retry. BONDING or BONDED blocks any new connect attempt.
            if (bondState == BluetoothDevice.BOND_NONE) {
                //未配对
                bondDeviceMap.remove(device.getAddress());
            } else if (bondState == BluetoothDevice.BOND_BONDING || bondState == BluetoothDevice.BOND_BONDED) {
                bondDeviceMap.put(device.getAddress(), true);
            }
        }

        @Override
        public void onA2dpProxyChanged(BluetoothDevice device, int oldState, int newState, IClient btClient) {
            logger.d("a2dp 协议栈 状态改变:oldState " + oldState + " newState " + newState);

        }

        @Override
        public void onHeadSetProxyChanged(BluetoothDevice device, int oldState, int newState, IClient btClient) {
            logger.d("HeadSe 协议栈 状态改变:oldState " + oldState + " newState " + newState);

        }

        @Override
        public void openA2dpFailed(IClient btClient) {

        }

        @Override
        public void openHeadSetProxyFailed(IClient btClient) {

        }

        @Override
        public void onPermissionError(String s) {
            logger.d("权限错误:" + s);
        }

        @Override
        public void onA2dpServiceFind(BluetoothA2dp a2dp, IClient btClient) {

            logger.d("a2dp服务已经找到...");
        }

        @Override
        public void onHeadSetServiceFind(BluetoothHeadset bluetoothHeadset, IClient btClient) {

        }

        /**
         * 蓝牙连接断开
         */
        @Override
        public void onBleAclDisConnected(BluetoothDevice bluetoothDevice) {
            logger.d("BtClient 手动断开ble");
        }
    };

    /**
     * Stores the connector only; the listeners are not registered until init is called.
     */
    public ANTWrapDelegate(IConnectorInfo mConnectorInfo) {
        this.mConnectorInfo = mConnectorInfo;
        this.mBindDeviceCallBack = new MyBindDeviceCallBack();
    }


    /**
     * Handles the bind result. Success and failure both push the settings and post the success
     * state, using the function list that was stored before clearAllData.
     */
    class MyBindDeviceCallBack implements BindDeviceCallBack.ICallBack {
        private FunctionList functionList;

        public FunctionList getFunctionList() {
            return functionList;
        }

        public void setFunctionList(FunctionList functionList) {
            this.functionList = functionList;
        }

        public MyBindDeviceCallBack() {

        }

        @Override
        public void onSuccess() {
            //更新信息
            updateDeviceInfoWhenGetFunction(functionList);
            postSuccessState(functionList, mConnectorInfo.getAddress());
        }

        @Override
        public void onFail() {
            //更新信息
            updateDeviceInfoWhenGetFunction(functionList);
            postSuccessState(functionList, mConnectorInfo.getAddress());
        }
    }


    @Override
    public void init(IConnectorInfo mConnectorInfo) {
        // Replaces the connector and registers the BT connection listener, the BT status callback
        // and the three CallBackManager callbacks; release removes each of these.
        this.mConnectorInfo = mConnectorInfo;
        BtClient.getInstance().setConnectionListener(mBtConnectionListener);
        ListenerRouter.from(BtStatusListener.class).setCallBack(mBtStatusCallBack);
        CallBackManager.getInstance().registerGetFunctionListCallBack(mGetFunctionListCallBack);
        CallBackManager.getInstance().registerClearAllDataCallBack(mClearAllDataCallBack);
        CallBackManager.getInstance().registerBindDeviceCallBack(mBindDeviceCallBack);
    }

    /**
     * Requesting the function list again restarts the whole settings chain through
     * mGetFunctionListCallBack.
     */
    @Override
    public void loadInfoIfConnected() {
        LogMonitor.logPrint("重新连接上设备,开始同步设置信息");
        //重新连接,重新更新设备的功能列表
        HBManager.getInstance().getFunctionList();
    }


    /**
     * Pushes settings in this order: the must-have info first, then the dial size if it is not
     * cached, then notifications, real-time reporting, units, weather, alarms and the step target.
     */
    private void updateDeviceInfoWhenGetFunction(FunctionList list) {
        loadMustIfConnected();

        if (TextUtils.isEmpty(SDKLocalData.getInstance().getCustomDailSizeInfo())) {
            HBManager.getInstance().getCustomDailSize();
            LogMonitor.logPrint("重新连接上设备,同步表盘大小信息");

        }

        //-----------------设置通知
        if (DataManager.getSmartMsgOff().isPhoneOff() && isAllPermissionEnable()) {
            HBManager.getInstance().setMessageRemindAllOn();
        } else {
            //关闭来电通知
            HBManager.getInstance().setPhoneMessageOn(false);
        }
        //设置上报回复数据
        HBManager.getInstance().setRealReportData(true);
        HBManager.getInstance().setMetricSystem(DataManager.isMetric() ? MetricEnum.METRIC : MetricEnum.IMPERIAL);
        // A stored temperature position of 0 means Celsius; any other value means Fahrenheit.
        HBManager.getInstance().setWeatherUnit(DataManager.getTempPosition() == 0 ? WeatherEnum.CELSIUS : WeatherEnum.FAHRENHEIT);

        //主动同步下天气
        Weather weather = DataManager.getWeather();
        if (weather != null) {
            LogMonitor.logPrint("重新连接上设备,开始同步天气");
            HBManager.getInstance().setWeather(weather);
        }

        updateClock(list);
        HBManager.getInstance().setTarget(DataManager.getTargetConfig().getStep());

    }

    @Override
    public void loadMustIfConnected() {
        // Clears the scan guard so that, after a reconnection, a new scan hit can start a connect.
        bondDeviceMap.clear();
        HBManager.getInstance().setUUID(SDKLocalData.getInstance().getUUID());
        HBManager.getInstance().setPhoneType();

        //全部对表
        HBManager.getInstance().setDeviceTime();

        HBManager.getInstance().getDeviceLanguage();

        HBManager.getInstance().getProductInfo();

        HBManager.getInstance().getCustomDail();

        HBManager.getInstance().getFirmwareVersion();

    }

    @Override
    public boolean isBinding() {
        // mGetFunctionListCallBack reads this to skip clearing the data while a bind is running.
        return HBManager.getInstance().isBindDevice();
    }

    @Override
    public void saveBindInfo() {
        // Writes the name, address and company only when a temporary device name exists and no
        // address is saved yet, so an existing bind record is never overwritten; it also resets
        // the new-edit-card value to empty.
        String tempDeviceName = AppLocalData.getInstance().getTempDeviceName();
        if (!TextUtils.isEmpty(tempDeviceName)) {
            if (TextUtils.isEmpty(AppLocalData.getInstance().getAddress())) {
                AppLocalData.getInstance().setDeviceName(tempDeviceName);
                AppLocalData.getInstance().setAddress(mConnectorInfo.getAddress());
                AppLocalData.getInstance().setCompany(mConnectorInfo.getCompany());
                AppLocalData.getInstance().setNewEditCard("");
            }
        }
    }

    /**
     * 取消注册
     */
    @Override
    public void release() {
        LogUtil.d("解绑注册");

        BtClient.getInstance().setConnectionListener(null);
        ListenerRouter.from(BtStatusListener.class).setCallBack(null);
        CommonUtil.removeRunnable(mRetryConnectBtRunnable);
        CallBackManager.getInstance().unregisterGetFunctionListCallBack(mGetFunctionListCallBack);
        CallBackManager.getInstance().unregisterClearAllDataCallBack(mClearAllDataCallBack);
        CallBackManager.getInstance().unregisterBindDeviceCallBack(mBindDeviceCallBack);
    }

    /**
     * 未连接时重新获取BT状态,由状态回调开启扫描
     */
    @Override
    public void scanConnectToBt() {
        String address = mConnectorInfo.getAddress();
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (!BtClient.getInstance().isConnected()) {
            HBManager.getInstance().getBTStatus();
        }
    }

    @Override
    public void autoDisConnectBt(String address) {
        if (TextUtils.isEmpty(address)) return;
        // getRemoteDevice throws IllegalArgumentException for an address that is not a valid
        // Bluetooth address.
        BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);

        // Gives the client a device if it has none, so the disconnect has a target.
        if (BtClient.getInstance().getDevice() == null) {
            BtClient.getInstance().init(bluetoothDevice);
        }

        BtClient.getInstance().disconnect(bluetoothDevice);
    }

    @Override
    public void onStartConnectedEvent() {
        //开启蓝牙连接
        String address = mConnectorInfo.getAddress();

        // Makes sure BtClient holds a device for the configured address. Only then, if the cached
        // function list supports BT and the device is not bonded, does it start the scan path; a
        // bonded device is left to reconnect by itself.
        if (!BtClient.getInstance().isInitialized()) {
            BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            BtClient.getInstance().init(bluetoothDevice);
        }

        if (BtClient.getInstance().getDevice() == null) {
            BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            BtClient.getInstance().init(bluetoothDevice);
        }

        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null && functionList.isSupportBt()) {
            BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            if (!BtClient.getInstance().isInitialized()) {
                BtClient.getInstance().init(bluetoothDevice);
            }

            if (BtClient.getInstance().isDeviceBonded()) {
                //已经配对了,等待设备自动回连
                logger.d("已经配对,等待设备自动回连");
            } else {
                logger.d("缓存：开始连接");
                TestLogUtil.writeLog("缓存：开始连接");
                scanConnectToBt();
            }
        }


    }

    /**
     * A device that can edit alarms has its alarms read back. Otherwise the app's alarms are
     * written to it, but only if none are stored in the config yet.
     */
    private void updateClock(FunctionList list) {
        //闹钟
        if (list.isSupportClockEdit()) {
            HBManager.getInstance().getSmartClock();
        } else {
            if (TextUtils.isEmpty(DataManager.getConfigInfo().getSmartMoyUteClocks())) {
                //说明没储存
                HBManager.getInstance().setSmartClock(DataManager.getSmartClocks());
            }
        }
    }

    /**
     * 成功延迟状态
     *
     * @param list
     * @param address
     */
    private void postSuccessState(FunctionList list, String address) {
        // The 2000 ms delay and the connection check mean the success path runs only if the link
        // is still up two seconds later.
        CommonUtil.postDelayed(() -> {
            if (mConnectorInfo.isConnected()) {
                connectSuccess(list, address);
            }
        }, 2000);
    }

    /**
     * Saves the bind info, records the message types the device supports, and marks ConnectManager
     * as connected if it is not already. For a BT-capable device, the first call only initialises
     * the client. Later calls on an unpaired address request the BT status after 3000 ms, which
     * starts the scan loop.
     */
    private void connectSuccess(FunctionList list, String address) {
        //更新配对信息
        saveBindInfo();

        /**
         * 初始化时获取设备支持的message类型
          */
        SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
        smartMsgOff.updateSupportMessageEnum(list.getMessageEnumList());
        DataManager.setSmartMsgOff(smartMsgOff);
        if (!ConnectManager.getInstance().isConnected()) {
            ConnectManager.getInstance().connected();
        }

        //开启蓝牙连接
        if (list.isSupportBt()) {
            BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            logger.d("registerGetFunctionListCallBack：开始连接");
            TestLogUtil.writeLog("registerGetFunctionListCallBack：开始连接");
            if (!BtClient.getInstance().isInitialized()) {
                BtClient.getInstance().init(bluetoothDevice);
            } else {
                if (PairedDeviceUtils.getPairedDevice(address) != null) {
                    //如果已经配对,不要启动蓝牙扫描程序
                    return;
                }
                //有BT那么需要主动获取并且连接
                CommonUtil.postDelayed(() -> {
                    HBManager.getInstance().getBTStatus();
                }, 3000);
            }
        }
    }


    /**
     * @return 判断联系人权限是否打开
     */
    private boolean isContactsPermissionEnable() {
        return !AppPermissionsManager.lacksPermission(HBManager.getInstance().getApplication(), BasePermissions.Group.CONTACTS);
    }

    /**
     * @return 判断电话权限是否打开
     */
    private boolean isPhonePermissionEnable() {
        return !AppPermissionsManager.lacksPermission(HBManager.getInstance().getApplication(), BasePermissions.Group.CALLPHONES);
    }

    /**
     * True only when both the contacts and the call-phone permission groups are granted.
     */
    private boolean isAllPermissionEnable() {
        return isContactsPermissionEnable() && isPhonePermissionEnable();
    }
}
