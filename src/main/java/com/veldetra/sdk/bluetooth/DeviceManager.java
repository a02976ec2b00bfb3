/*
 * Gives app code one process-wide facade for device work: scanning is forwarded to ScanManager,
 * connection lifecycle, status and command writes to ConnectStateHelper, and the bound device
 * address to SDKLocalData. It keeps no state of its own; only straightConnect and disConnect are
 * posted to the main thread through HandlerUtil, while every other call runs on the caller's
 * thread.
 */
package com.veldetra.sdk.bluetooth;

import com.veldetra.sdk.bluetooth.connect.ConnectStateHelper;
import com.veldetra.sdk.bluetooth.scan.ScanManager;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.util.HandlerUtil;

public class DeviceManager {
    private final String TAG = "DeviceManager--->>>";

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that creation thread-safe without locking.
     */
    private static final class SingletonHolder {
        private static final DeviceManager INSTANCE = new DeviceManager();
    }

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 扫描指定名字蓝牙设备
     *
     * @param timeout 扫描超时时间
     */
    public void startScanDevicesByName(final long timeout) {
        ScanManager.getManager().startScanDevice(timeout);
    }

    /**
     * Passes -1 as the timeout; how a negative timeout is handled is decided in ScanManager.
     */
    public void startScanDevicesByName() {
        startScanDevicesByName(-1);
    }

    public void stopScanDevices() {
        ScanManager.getManager().stopScanDevice();
    }

    /**
     * 直接连接对应设备
     *
     * @param address 用户选择的或者已经记录的设备地址
     */
    public void straightConnect(final String address) {
        // The request is handed to the main thread, so the connection may begin after this method
        // returns and isConnected called straight afterwards can still report the earlier state.
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ConnectStateHelper.getHelper().toStraightConnect(address);
            }
        });
    }

    public void disConnect() {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ConnectStateHelper.getHelper().toDisconnect();
            }
        });
    }

    public void release() {
        ConnectStateHelper.getHelper().release();
    }

    public void init() {
        ConnectStateHelper.getHelper().init();
    }

    public boolean isConnected() {
        return ConnectStateHelper.getHelper().isConnectedAndReady();
    }

    /**
     * 直接的写入指令方法
     *
     * @param cmd 指令对象
     */
    public void write(BaseCmd cmd) {
        ConnectStateHelper.getHelper().writeBytes(cmd);
    }

    public String getCurrentConnectedMacAddress() {
        return ConnectStateHelper.getHelper().getCurrentConnectedMacAddress();
    }

    public int getSupportMaxByteLen() {
        return ConnectStateHelper.getHelper().getSupportMaxByteLen();
    }

    public String getBindMacAddress() {
        return SDKLocalData.getInstance().getBindDeviceAddress();
    }

    public void setBindMacAddress(String address) {
        SDKLocalData.getInstance().setBindDeviceAddress(address);
    }
}
