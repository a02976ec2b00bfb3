/*
 * Singleton connector that puts one BLE protocol library behind the app's BaseConnector contract.
 * init(Application) configures that library's protocol layer with fixed timing values (30000, 100
 * and 5000) and then registers the delegate callbacks, in that order. connect and disconnect run
 * the base-class logic first and then call the library's BLEManager. release undoes the setup:
 * base state, then BLE config, then delegates.
 */
package com.valneza.steren.sdk.manager;

import android.app.Application;

import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.sdk.connect.base.BaseConnector;
import com.valneza.steren.sdk.connect.biz.IConnector;
import com.valneza.steren.sdk.manager.delegate.helper.DelegateHelper;
import com.valneza.steren.util.BuildModelUtil;

public class ANTFunctionManager extends BaseConnector {

    private ANTFunctionManager() {
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and the JVM's
     * class initialisation makes that creation thread-safe without locking.
     */
    private static final class SingletonHolder {
        private static final ANTFunctionManager INSTANCE = new ANTFunctionManager();
    }

    public static ANTFunctionManager getInstance() {
        return ANTFunctionManager.SingletonHolder.INSTANCE;
    }

    /**
     * Configures the protocol utility before DelegateHelper.init, so the delegate callbacks are
     * registered only after the utility has been initialised.
     */
    public void init(Application application) {
        BLEProtocolUtil.getInstance().init(application, new BLEProtocolUtil.Builder()
                .setCommandAliveTime(30000L)
                .setDebugEnable(BuildModelUtil.isDebug())
                .setReplyDataCallBack(true)
                .setLogRootPath(AppConstant.APP_CACHE_DIR)
                .setCommandWaitTime(100L)
                .setCommandTimeOutDelay(5000L)
                .create());
        // 实例化 antutils 回调处理类
        DelegateHelper.init();
    }

    /**
     * Releases only the delegates. Unlike release(), it leaves the BLEManager configuration in
     * place.
     */
    public void deinit() {
        DelegateHelper.release();
    }

    @Override
    public void connect(String address) {
        super.connect(address);
        BLEManager.getInstance().connectDevice(address);
    }

    @Override
    public void disconnect(String address) {
        super.disconnect(address);
        // disconnectDevice takes no address, so whatever device the library currently holds is
        // dropped, whichever address was passed in.
        BLEManager.getInstance().disconnectDevice();
    }

    @Override
    public void onBluetoothClose() {
        super.onBluetoothClose();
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
        super.release();
        // Destroys the BLE configuration before the delegates are released. Calling connect
        // afterwards would need init(Application) to run again first.
        BLEManager.getInstance().destroyConfig();
        DelegateHelper.release();
    }
}
