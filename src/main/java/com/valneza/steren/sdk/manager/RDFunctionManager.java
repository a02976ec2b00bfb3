/*
 * Singleton connector for a second BLE stack, built on the BLEAgmHelper and Realtek libraries.
 * init(Application) runs the base init without a callback, then initialises the BLE platform
 * utilities and the Realtek core and DFU libraries, and finally registers a NordicDelegate.
 * connect logs the address and passes it to BLEAgmHelper together with the fixed arguments "M120"
 * and 3. disconnect and a Bluetooth-off event both call BLEAgmHelper.disconnectDevice.
 */
package com.valneza.steren.sdk.manager;

import android.app.Application;

import com.valneza.steren.sdk.connect.base.BaseConnector;
import com.valneza.steren.sdk.connect.biz.IConnector;
import com.valneza.steren.sdk.manager.delegate.biz.rd.NordicDelegate;
import com.valneza.steren.util.BuildModelUtil;
import com.valneza.steren.util.LogUtil;
import com.rd.blelibrary.utils.BLEManagerUtils;
import com.rd.rdnordic.main.BLEAgmHelper;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;

public class RDFunctionManager extends BaseConnector {
    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(RDFunctionManager.class);

    private RDFunctionManager() {

    }

    private static final class SingletonHolder {
        /**
         * Created lazily and thread-safely when getInstance first loads the holder class.
         */
        private static final RDFunctionManager INSTANCE = new RDFunctionManager();
    }

    public static RDFunctionManager getInstance() {
        return RDFunctionManager.SingletonHolder.INSTANCE;
    }

    public void init(Application application) {
        // Passes null as the IConnectorInit, so the base class is set up without an init listener
        // before any library is touched.
        super.init(null);
        //初始化ble平台
        BLEManagerUtils.getInstance().init(application);
        //rtk升级库配置
        RtkCore.initialize(application, new RtkConfigure.Builder()
                .debugEnabled(true)
                .printLog(true)
                .logTag("dfuRtl")
                .build());
        //初始化rtk升级
        RtkDfu.initialize(application, BuildModelUtil.isDebug());
        //注册设备协议回调
        new NordicDelegate().init();
    }

    @Override
    public void connect(String address) {
        super.connect(address);
        logger.d("开始连接:"+address);
        BLEAgmHelper.getInstance().connectDevice(address,"M120",3);
    }

    @Override
    public void disconnect(String address) {
        super.disconnect(address);
        BLEAgmHelper.getInstance().disconnectDevice();
        logger.d("断开连接:"+address);
    }

    @Override
    public void onBluetoothClose() {
        super.onBluetoothClose();
        // Unlike the other connector's handler, this one also drops the device link when Bluetooth
        // is switched off.
        BLEAgmHelper.getInstance().disconnectDevice();
    }

    @Override
    public void onBluetoothOpen() {
        super.onBluetoothOpen();
    }

    @Override
    public void init(IConnector.IConnectorInit init) {
        super.init(init);
    }

    @Override
    public void release() {
        // Only base-class state is released; none of the libraries set up in init(Application) are
        // torn down here.
        super.release();
    }

}
