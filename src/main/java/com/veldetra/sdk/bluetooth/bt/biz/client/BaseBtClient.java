/*
 * Base for a classic Bluetooth client that handles pairing and the A2DP and headset audio
 * profiles. init fills mContext and mBluetoothAdapter and asks the adapter for both profile
 * proxies, which arrive asynchronously through mProfileServiceListener and are stored by the
 * overridable onA2dpFound and onHeadSetFound hooks. The pairing, connect, disconnect and status
 * helpers delegate to BTUtils with whichever proxy is currently held. Listener events go through
 * getCallBack, which falls back to the no-op EmptyCallBack when no listener is set. release closes
 * both proxies and resets the flag so that init can request them again.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.veldetra.sdk.bluetooth.connect.PairedDeviceUtils;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.LogUtil;

class BaseBtClient {
    protected final LogUtil.Logger logger=LogUtil.Logger.getLogger(BtClient.class);
    protected Context mContext;
    /**
     * Set on every init call, even when already initialized; release and the bonding and status
     * helpers rely on init having run first.
     */
    protected BluetoothAdapter mBluetoothAdapter;
    /**
     * Both proxies stay null until mProfileServiceListener delivers them and are set back to null
     * when the service disconnects; BTUtils treats a null proxy as not connected and makes no
     * call.
     */
    protected BluetoothA2dp mBluetoothA2dp;
    protected BluetoothHeadset mBluetoothHeadset;
    protected ConnectionListener mCallback;
    protected final ConnectionListener mEmptyCallback = new EmptyCallBack();

    /**
     * Guards the two proxy requests so repeated init calls do not request them again; release
     * clears it.
     */
    protected boolean isInitialized=false;

    protected BaseBtClient() {

    }

    public void init() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mContext = BLEProtocolUtil.getInstance().getApplication();
        if(!isInitialized){
            // getProfileProxy only starts binding; the proxies arrive later through
            // mProfileServiceListener, so right after init the profile helpers can still return
            // false.
            mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener,
                    BluetoothProfile.A2DP);
            mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener,
                    BluetoothProfile.HEADSET);
            isInitialized=true;
        }
    }

    /**
     * Closes whatever proxies are held, possibly null if they never arrived; the proxy fields keep
     * their last values and only isInitialized is reset, so the next init requests fresh proxies.
     */
    public void release(){
        mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET,
                mBluetoothHeadset);
        mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
        isInitialized=false;
    }

    public boolean isInitialized() {
        return isInitialized;
    }
    /**
     * Created at construction, before init can use it. It routes each proxy to onA2dpFound or
     * onHeadSetFound by profile id and passes null to the same hooks on disconnection, so
     * overrides must accept null.
     */
    protected final BluetoothProfile.ServiceListener mProfileServiceListener = new BluetoothProfile.ServiceListener() {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.A2DP) {
                onA2dpFound((BluetoothA2dp) proxy);
            } else if (profile == BluetoothProfile.HEADSET) {
                onHeadSetFound((BluetoothHeadset) proxy);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.A2DP) {
                onA2dpFound(null);
            } else if (profile == BluetoothProfile.HEADSET) {
                onHeadSetFound(null);
            }
        }
    };
    /**
     * Requires a paired record plus presence in both the A2DP and the headset connected lists; the
     * && chain short-circuits, so an invalid or unpaired device skips the profile checks.
     */
    protected boolean isConnected(BluetoothDevice device) {
        return isDeviceBonded(device)&&BTUtils.isA2dpConnected(mContext,mBluetoothA2dp, device)&&
                BTUtils.isHeadSetConnected(mContext,mBluetoothHeadset, device);
    }

    /**
     * Looks up the PairedDeviceUtils entry by address instead of reading device.getBondState;
     * isDeviceValid runs first so getAddress is never called on null.
     */
    protected boolean isDeviceBonded(BluetoothDevice device) {
        return isDeviceValid(device)
                && PairedDeviceUtils.getPairedDevice(device.getAddress()) != null;
    }

    protected boolean isDeviceValid(BluetoothDevice device) {
        return device != null && !TextUtils.isEmpty(device.getAddress());
    }

    protected boolean bondDevice(BluetoothDevice device) {
        return BTUtils.bondDevice(mContext,device);
    }

    public boolean removeBondDevice(BluetoothDevice device) {
        return BTUtils.removeBond(mContext,device);
    }

    protected boolean cancelBond(BluetoothDevice device){
        return BTUtils.cancelBond(mContext,device);
    }

    public boolean isConnectedA2dp(BluetoothDevice device){
        boolean a2dp = BTUtils.isA2dpConnected(mContext,mBluetoothA2dp, device);
        logger.d("连接上a2dp服务?"+a2dp);
        return a2dp;
    }

    public boolean isConnectedHeadset(BluetoothDevice device){
        boolean connectedHeadset = BTUtils.isHeadSetConnected(mContext, mBluetoothHeadset, device);
        logger.d("是否连接上headset服务?"+connectedHeadset);
        return connectedHeadset;
    }

    protected void onA2dpFound(BluetoothA2dp pro) {
        logger.d("找到a2dp服务:" + pro);
        mBluetoothA2dp = pro;
    }

    protected void onHeadSetFound(BluetoothHeadset pro) {
        logger.d("找到headset服务:" + pro);
        mBluetoothHeadset = pro;
    }

    /**
     * Null is allowed: getCallBack then substitutes the no-op mEmptyCallback.
     */
    protected void setConnectionListener(ConnectionListener callback) {
        this.mCallback = callback;
    }

    /**
     * Returns false while the headset proxy is still null, as BTUtils.invokeProfile does for any
     * null proxy.
     */
    protected boolean connectHeadSet(BluetoothDevice device) {
        logger.d("开始连接headset 服务:" + device);
        return invokeProfile(BluetoothHeadset.class, mBluetoothHeadset, device,
                true);
    }

    protected boolean connectA2dp(BluetoothDevice device) {
        logger.d("开始连接a2dp服务:" + device);
        return invokeProfile(BluetoothA2dp.class, mBluetoothA2dp, device,
                true);
    }

    public boolean disConnectHeadSet(BluetoothDevice device) {
        logger.d("开始断开headset服务:" + device);
        return invokeProfile(BluetoothHeadset.class, mBluetoothHeadset,
                device, false);
    }

    public boolean disConnectA2dp(BluetoothDevice device) {
        logger.d("开始断开连接a2dp服务:" + device);
        return invokeProfile(BluetoothA2dp.class, mBluetoothA2dp, device,
                false);
    }

    protected boolean invokeProfile(Class profileClass,
                                    BluetoothProfile profile, BluetoothDevice device, boolean isConnect) {
        boolean b = BTUtils.invokeProfile(profileClass, profile, device, isConnect);
        logger.d("反射设置函数..." + b);
        return b;
    }

    /**
     * Lets code call listener methods without null checks; events go nowhere until
     * setConnectionListener supplies a listener.
     */
    protected ConnectionListener getCallBack() {
        return mCallback != null ? mCallback : mEmptyCallback;
    }

    protected final class EmptyCallBack implements ConnectionListener {

        @Override
        public void onDeviceBondStateChanged(BluetoothDevice device,
                                             int bondState, IClient client) {

        }

        @Override
        public void onHeadSetServiceFind(BluetoothHeadset pro, IClient client) {

        }

        @Override
        public void onA2dpServiceFind(BluetoothA2dp pro, IClient client) {

        }

        @Override
        public void onHeadSetProxyChanged(BluetoothDevice device, int proxyState,
                                          int shouldState, IClient client) {

        }

        @Override
        public void onA2dpProxyChanged(BluetoothDevice device, int proxyState,
                                       int shouldState, IClient client) {

        }

        @Override
        public void openHeadSetProxyFailed(IClient client) {

        }

        @Override
        public void openA2dpFailed(IClient client) {

        }

        @Override
        public void onBleAclDisConnected(BluetoothDevice device) {

        }

        @Override
        public void onScanDevice(BluetoothDevice device, IClient client) {

        }

        @Override
        public void onScanFinished(IClient client) {

        }

        @Override
        public void onScanStart(IClient client) {

        }

        @Override
        public void onPermissionError(String permission) {

        }
    }

    /**
     * 蓝牙连接方法检查 Android 12 以上权限情况
     */
    protected boolean isAndroid12PermissionEnable(final Context context, final String permission) {
        // Same Android 12 gate as BTUtils, but a denied permission is also reported through
        // onPermissionError before returning false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            getCallBack().onPermissionError(permission);
            return false;
        }
        return true;

    }
    /**
     * 蓝牙扫描界面检查 6.0 以上权限情况
     */
    protected boolean isAndroid6PermissionEnable(final Context context, final String permission) {
        // Below Android 6.0 (API 23, M) permissions are granted at install, so the check passes;
        // from M on, a denied permission is reported through onPermissionError and returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            getCallBack().onPermissionError(permission);
            return false;
        }
        return true;

    }
}
