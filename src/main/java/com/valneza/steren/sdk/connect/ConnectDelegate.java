/*
 * Tracks one target device, an address plus a company code, and routes connection work to a
 * per-company connector built by ConnectorFactory and cached in a map. startConnect and disConnect
 * set the target and call the connector; the connector reports back through onConnecting,
 * onConnected and onDisconnected, which drop events for other addresses and push state into
 * ConnectManager. A RetryConnector is cancelled when connecting starts or succeeds and is
 * restarted on a drop or when Bluetooth opens, in both cases only while the wrapper reports the
 * device as bound. reset clears the target and marks the link failed.
 */
package com.valneza.steren.sdk.connect;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.valneza.steren.bean.eventbus.DebugMessageEvent;
import com.valneza.steren.constant.UploadInfo;
import com.valneza.steren.constant.UploadInfoBuilder;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.moudle.device.activity.FirmwareUpdateActivity;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.connect.biz.IConnector;
import com.valneza.steren.sdk.connect.biz.IConnectorCallBack;
import com.valneza.steren.sdk.connect.biz.IConnectorInfo;
import com.valneza.steren.sdk.connect.biz.IConnectorManager;
import com.valneza.steren.sdk.connect.biz.IConnectorStatus;
import com.valneza.steren.sdk.connect.impl.ConnectDelegateWrapper;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.BluetoothUtil;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ConnectDelegate implements IConnectorCallBack, IConnectorStatus, IConnectorManager, IConnectorInfo {
    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(BluetoothGatt.class);
    //设备连接
    private final Map<String, IConnector> mConnectorMap = new HashMap<>();
    private static final ConnectDelegate instance = new ConnectDelegate();

    public static ConnectDelegate getInstance() {
        return instance;
    }

    //第一次链接标志位
    boolean isFirst = true;
    // 是否连接成功
    private boolean isConnected = false;

    //记录当前状态
    private String address;
    /**
     * address and company form the current target: written by startConnect and disConnect, set to
     * empty strings by reset, and compared with each connector's address in the callbacks.
     */
    private String company;

    private ConnectDelegateWrapper mWrapper;
    private RetryConnector mRetryConnector;

    private ConnectDelegate() {
        mWrapper = new ConnectDelegateWrapper(this);
        mRetryConnector = new RetryConnector();
    }

    public IConnector getConnector(String company) {
        return mConnectorMap.get(company);
    }

    /**
     * 下位机修改主动断开一次
     */
    @Override
    public void autoDisconnect() {
        // Uses the stored target; if reset has emptied it, disConnect returns without doing
        // anything.
        disConnect(address, company);
    }

    /**
     * 打开自动重连
     */
    @Override
    public void enableAutoReconnect() {
        mRetryConnector.enableAutoReconnect(true);
    }

    @Override
    public void disableAutoReconnect() {
        mRetryConnector.enableAutoReconnect(false);
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getCompany() {
        return company;
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public void onConnected(final IConnector connector) {

        //断开时 可能进入
        if (TextUtils.isEmpty(company) || TextUtils.isEmpty(address)) {
            // An empty target means reset ran, so a connection that arrives afterwards is dropped
            // at once.
            logger.d("断开时 重新连接上设备");
            connector.disconnect(connector.getAddress());
            return;
        }
        String address = connector.getAddress();

        logger.d("连接上设备:" + address + " 当前地址" + this.address);
        DebugMessageEvent.create("连接上设备:" + address + " 公司:" + company).post2EventBus();
        //连接成功取消重连
        mRetryConnector.onConnectSuccess();
        // Retries were stopped just above, before this check, so even a connection to another
        // device cancels them; example: target AA, callback for BB, so BB is disconnected and
        // nothing else changes.
        if (address != null && !address.equals(this.address)) {
            logger.d("连接成功: 地址不一样 " + "当前地址:" + this.address + " sdk回调地址" + address);
            connector.disconnect(address);
            return;
        }
        //标记连接
        isConnected = true;

        // If ConnectManager already reports connected, a repeated callback only sets the local
        // flag and skips the setup below.
        if (ConnectManager.getInstance().isConnected()) {
            return;
        }

        HBManager.getInstance().initDelegate(company);

        //日志统计
        UploadInfoBuilder
                .build(UploadInfo.EventInfo.Event.CONNECT);

        //判断是否第一次连接上设备
        if (isFirst) {
            // isFirst is cleared right after, so later passes through here no longer call
            // stopOtaUpgrade.
            HBManager.getInstance().stopOtaUpgrade();
            isFirst = false;
        }

        mWrapper.onStartConnectedEvent();

        //如果为固件升级界面 则不用等同步 直接拉取升级接口
        if (ActivityManager.isTopActivity(FirmwareUpdateActivity.class)) {
            // On the firmware update screen the link is marked connected right after loading the
            // required data; on other screens this method leaves ConnectManager's state as it was.
            mWrapper.loadMustIfConnected();
            ConnectManager.getInstance().connected();
        } else {
            mWrapper.loadInfoIfConnected();
        }
    }

    @Override
    public void onDisconnected(IConnector connector) {
        String address = connector.getAddress();
        LogMonitor.logPrint("设备已断开:", address, "当前是否是断开状态?", ConnectManager.getInstance().isDisconnected());
        logger.d("连接断开:" + address + " 当前地址" + this.address);
        DebugMessageEvent.create("连接断开:" + address + " 公司:" + company).post2EventBus();
        // Unlike onConnecting, the mismatch test is skipped when the target is empty, so a drop
        // reported after reset is still handled.
        if (!TextUtils.isEmpty(this.address) && address != null && !address.equals(this.address)) {
            logger.d("连接断开: 地址不一样 " + "当前地址:" + this.address + " sdk回调地址" + address);
            return;
        }
        UploadInfoBuilder
                .build(UploadInfo.EventInfo.Event.DISCONNECT);

        isConnected = false;

        logger.d("回调连接失败: 是否绑定？" + mWrapper.isBinding());
        //断开状态
        ConnectManager.getInstance().connectFail();
        // connectFail above notifies only on a state change; the retry then starts only for a
        // bound device.
        if (mWrapper.isBinding()) {
            logger.d("连接断开 取消重连线程并发送重连线程");
            //设备异常断开进行多次连接
            mRetryConnector.startReconnectRunnable();
        }
    }

    @Override
    public void onConnecting(IConnector connector) {

        String address = connector.getAddress();
        LogMonitor.logPrint("设备连接中:", address, "当前是否是连接状态?", ConnectManager.getInstance().isConnecting());
        logger.d("连接中:" + address + " 当前地址" + this.address);
        DebugMessageEvent.create("连接中:" + address + " 公司:" + company).post2EventBus();
        logger.d("连接中,取消重连线程");
        // Retries are cancelled before the address check, as in onConnected.
        mRetryConnector.removeReconnectRunnable();
        // With no target set, this.address is empty or null and never equals a real address, so
        // such callbacks return here.
        if (address != null && !address.equals(this.address)) {
            logger.d("连接中: 地址不一样 " + "当前地址:" + this.address + " sdk回调地址" + address);
            return;
        }
        isConnected = false;
        //如果多次回调 则过滤
        if (ConnectManager.getInstance().isConnecting()) {
            logger.d("已经是连接中 状态了...");
            return;
        }
        ConnectManager.getInstance().connecting();

    }

    @Override
    public void startConnect(String address, String company) {
        // 地址或者公司不能为空
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(company)) {
            return;
        }

        //判断是否蓝牙开启
        if (!BluetoothUtil.isOpen()) {
            return;
        }
        //如果当前地址相等且 设备已连接或正在连接中 则不再连接
        if (address.equals(this.address) &&
                (ConnectManager.getInstance().isConnected()
                        || ConnectManager.getInstance().isConnecting())) {
            // Only the same address is filtered; a different address goes on to connect whatever
            // the current state.
            logger.d("开始连接: 设备已连接 或者正在连接中:" + address);
            return;
        }

        //保存地址
        this.address = address;

        this.company = company;

        logger.d("开始连接:" + address + " 公司名称" + this.company);

        // The target was stored above, before connect, so the callbacks that follow match it.
        mWrapper.initDelegate();

        IConnector connector = mConnectorMap.get(company);

        // Built lazily and cached per company; such a connector is not init'd here, so a later
        // initConnector for it initialises the cached instance.
        if (connector == null) {
            connector = ConnectorFactory.getInstance().build(company);
            mConnectorMap.put(company, connector);
        }

        //在连接的时候开始初始化
        HBManager.getInstance().initDelegate(company);
        connector.connect(address);
    }

    @Override
    public void disConnect(String address, String company) {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(company)) {
            return;
        }

        //判断是否蓝牙开启
        if (!BluetoothUtil.isOpen()) {
            return;
        }

        // Overwrites the target with the given pair, so the onDisconnected that follows passes the
        // address check; if no connector is cached for the company, only the target changes.
        this.address = address;

        this.company = company;

        IConnector connector = mConnectorMap.get(company);

        if (connector != null) {
            connector.disconnect(address);
            logger.d("断开连接:" + address + " 公司名称" + this.company);
        }

    }

    @Override
    public void onBluetoothOpened() {
        DebugMessageEvent.create("蓝牙开启").post2EventBus();
        // 判断该设备用户是否已完成绑定，如果绑定了
        if (mWrapper.isBinding()) {
            // Bluetooth coming back starts the retry only for a bound device.
            logger.d("蓝牙打开 取消重连线程");
            mRetryConnector.startReconnectRunnable();
        }
    }

    @Override
    public void onBluetoothClosed() {
        DebugMessageEvent.create("蓝牙关闭").post2EventBus();

        //取消重连
        mRetryConnector.removeReconnectRunnable();
        //蓝牙断开抛给APP
        ConnectManager.getInstance().connectFail();
        isConnected = false;

        // Looked up before reset, which empties company; a connector that is not initialised is
        // not told about the close.
        IConnector connector = mConnectorMap.get(company);

        if (connector != null && connector.isInitialized()) {
            connector.onBluetoothClose();
        }

        //重置
        ConnectDelegate.getInstance().reset();
    }

    @Override
    public void initConnector(String company) {
        // Same as the two-argument form with a null init.
        initConnector(company, null);
    }

    @Override
    public void initConnector(String company, IConnector.IConnectorInit init) {
        if (TextUtils.isEmpty(company)) {
            return;
        }
        IConnector connector = mConnectorMap.get(company);
        //如果已经初始化了 则抛出异常
        if (connector != null && connector.isInitialized()) {
            throw new IllegalArgumentException(company + "已经初始化过了");
        }
        // A connector cached by startConnect but not yet initialised is reused here rather than
        // rebuilt.
        if (connector == null) {
            connector = ConnectorFactory.getInstance().build(company);
            mConnectorMap.put(company, connector);
        }
        //初始化
        connector.init(init);
    }

    /**
     * 清除缓存数据
     */
    @Override
    public void reset() {
        mRetryConnector.removeReconnectRunnable();
        //如果无当前连接地址 表示已清缓存
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // Captured before the fields are cleared, so the delayed task still knows which device to
        // drop.
        String startAddress = address;
        CommonUtil.postDelayed(() -> {
            // When the task posted with 1500L runs, the captured device is disconnected through
            // the wrapper only if AppLocalData holds no address by then.
            if (TextUtils.isEmpty(AppLocalData.getInstance().getAddress())) {
                mWrapper.autoDisConnectBt(startAddress);
            }
        }, 1500L);
        company = "";
        address = "";
        if (!ConnectManager.getInstance().isDisconnected()) {
            ConnectManager.getInstance().connectFail();
        }
    }
}
