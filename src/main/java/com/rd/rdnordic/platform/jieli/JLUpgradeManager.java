/*
 * Drives JieLi watch upgrades. initUpgrade creates an OTA operator with a Bluetooth event callback
 * and registers for watch-system init events. startUpgrade then sends .ufw or .buf files to
 * firmware OTA and .zip files to resource update, which may hand a firmware path on to firmware
 * OTA when it stops. A request made before connection or before the watch system reports init is
 * kept and replayed by the connection callback or onWatchSystemInit. In mandatory mode, a .zip is
 * unpacked to a cached .ufw and flashed as firmware. During firmware OTA, a reconnect request
 * becomes a delayed connect posted to a handler, and releaseUpgrade tears the operator and queued
 * connects down.
 */
package com.rd.rdnordic.platform.jieli;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.jl_rcsp.interfaces.watch.OnUpdateResourceCallback;
import com.rd.blelibrary.utils.BLEManagerUtils;
import com.rd.rdnordic.listener.JLUpgradeListener;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

public class JLUpgradeManager implements JieLiWatchManager.WatchInitListener {
    private final String TAG = "JLUpgradeManager";
    private static volatile JLUpgradeManager instance = null;
    private Context context;
    private JieLiOtaOperator otaManager;
    private JieLiWatchOperator resourceUpdater;

    private JLUpgradeListener upgradeListener;
    private String firmwarePath;
    private UpgradeHandler reconnectHandler;

    private MandatoryUpgradeCallback mandatoryCallback;

    /**
     * 是否已连接
     */
    private boolean connected = false;

    /**
     * 判断是否正在升级
     */
    private boolean upgrading = false;

    /**
     * true - 手表系统初始化完成，可以发送数据
     * false - 手表系统没有初始化完成
     */
    private boolean watchInit = false;

    /**
     * 判断是否正在等待手表初始化完成，执行升级
     */
    private boolean pendingUpgrade = false;

    /**
     * 判断是否正在强制升级
     */
    private boolean mandatoryUpgrade = false;
    /**
     * The only message code UpgradeHandler acts on; releaseUpgrade removes any queued messages
     * with this code.
     */
    private final int MSG_CONNECT_DEVICE = 0;

    private JLUpgradeManager() {
    }

    /**
     * Receives the pid and vid read by the mandatory-update query on connection; the version name
     * passed is always an empty string.
     */
    public interface MandatoryUpgradeCallback {
        void onTargetReceived(int pid, int vid, String versionName);
    }


    /**
     * Holds the manager weakly and reacts only to MSG_CONNECT_DEVICE messages.
     */
    private class UpgradeHandler extends Handler {

        WeakReference<JLUpgradeManager> managerRef;

        public UpgradeHandler(JLUpgradeManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            JLUpgradeManager manager = managerRef.get();
            if (manager == null) return;

            if (msg.what == MSG_CONNECT_DEVICE) {
                // msg.obj carries the MAC string set in onNeedReconnect.
                manager.connectDevice((String) msg.obj);
            }
        }
    }

    public static JLUpgradeManager getInstance() {
        if (instance == null) {
            synchronized (JLUpgradeManager.class) {
                if (instance == null) {
                    instance = new JLUpgradeManager();

                }
            }
        }
        return instance;
    }

    public void initUpgrade(Context context) {
        // context is stored even when null, before the null check; the handler is also created
        // first, so it exists even if init stops early.
        this.context = context;

        if (reconnectHandler == null) {
            // Handler() binds to the calling thread's Looper, so this needs a thread that has one;
            // delayed connects later run on that thread.
            reconnectHandler = new UpgradeHandler(this);
        }

        if (context == null) {
            LogUtils.e("JLUpgradeManager  initUpgrade() context == null");
            return;
        }

        WeakReference<Context> weakContext = new WeakReference<>(context);
        Context mContext = weakContext.get();

        if (mContext == null) {
            LogUtils.e("JLUpgradeManager  initUpgrade() weakContext == null");
            return;
        }


        // Creating the operator, registering btEventCallback and configuring OTA happen together
        // only while otaManager is null, so repeated calls don't register the callback twice.
        if (otaManager == null) {
            otaManager = new JieLiOtaOperator(mContext);
            otaManager.registerBluetoothCallback(btEventCallback);
            otaManager.configureOta();
        }


        LogUtils.e(TAG + "  initUpgrade");

        // Each init clears mandatory mode and fetches the resource updater again from
        // JieLiWatchManager.
        mandatoryUpgrade = false;
        resourceUpdater = JieLiWatchManager.getInstance().getWatchOperator();


        // Registering as the init listener lets onWatchSystemInit and onMandatoryUpgrade drive
        // deferred and mandatory upgrades.
        JieLiWatchManager.getInstance().setOnWatchSystemInitListener(this);
    }

    /**
     * upgrading is set when a resource update or firmware OTA starts and cleared on its error,
     * cancel or completion.
     */
    public boolean isUpgrade() {
        return upgrading;
    }


    @Override
    public void onMandatoryUpgrade() {
        // Only sets the flag; it changes how the next .zip passed to startUpgrade is handled,
        // until initUpgrade or releaseUpgrade clears it.
        mandatoryUpgrade = true;
    }

    @Override
    public void onWatchSystemInit(boolean finished) {
        // The flag is stored even when false; a stored request is replayed only if the device is
        // connected and an earlier startUpgrade call was deferred for lack of init.
        this.watchInit = finished;
        if (connected && watchInit && pendingUpgrade) {
            LogUtils.i(TAG + "  onWatchSystemInit  finished:" + finished);
            pendingUpgrade = false;
            startUpgrade(firmwarePath, upgradeListener);
        }
    }


    /**
     * Status 1 marks the device connected; other statuses change nothing here, so connected stays
     * true until releaseUpgrade.
     */
    private final BtEventCallback btEventCallback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            String address = "device == null";
            if (device != null) address = device.getAddress();
            LogUtils.v(TAG + "-onConnection- " + address + "  status = " + status);
            if (status == 1) {
                connected = true;
                // Resumes a stored request made before connecting that has not yet been started.
                if (!TextUtils.isEmpty(firmwarePath) && upgradeListener != null && !upgrading) {
                    startUpgrade(firmwarePath, upgradeListener);
                }

                // The mandatory-update query is skipped while an OTA is running.
                if (otaManager.isOTA()) {
                    return;
                }
                // On success the pid and vid go to mandatoryCallback; on an error whose code and
                // sub-code are both 0, the device info is read instead and only logged.
                otaManager.queryMandatoryUpdate(new IActionCallback<TargetInfoResponse>() {
                    @Override
                    public void onSuccess(TargetInfoResponse message) {
                        int versionCode = message.getVersionCode();
                        String versionName = message.getVersionName();
                        int uid = message.getUid();
                        int pid = message.getPid();
                        int vid = message.getVid();
                        LogUtils.d("queryMandatoryUpdate versionCode:" + versionCode
                                + " versionName:" + versionName + " uid:" + uid
                                + " pid:" + pid + " vid:" + vid);

                        if (mandatoryCallback != null) {
                            mandatoryCallback.onTargetReceived(pid, vid, "");
                        }
                    }

                    @Override
                    public void onError(BaseError error) {
                        int subCode = error.getSubCode();
                        if (error.getCode() == 0 && subCode == 0) {
                            TargetInfoResponse response = otaManager.getDeviceInfo();
                            int versionCode = response.getVersionCode();
                            String versionName = response.getVersionName();
                            int uid = response.getUid();
                            int pid = response.getPid();
                            int vid = response.getVid();

                            LogUtils.d("queryMandatoryUpdate versionCode:" + versionCode
                                    + " versionName:" + versionName + " uid:" + uid
                                    + " pid:" + pid + " vid:" + vid);
                        }

                    }
                });
            }

        }
    };


    /**
     * Cancels a running OTA, unregisters and releases the operator, and drops queued reconnects.
     * firmwarePath, pendingUpgrade and mandatoryCallback are left as they are. Because connected
     * becomes false, startUpgrade returns early until initUpgrade recreates the operator and a
     * connection is reported.
     */
    public void releaseUpgrade() {
        upgrading = false;
        mandatoryUpgrade = false;
        watchInit = false;
        connected = false;


        if (otaManager != null) {
            if (otaManager.isOTA()) {
                otaManager.cancelOTA();
            }

            otaManager.unregisterBluetoothCallback(btEventCallback);
            otaManager.release();
            otaManager = null;
        }
        JieLiWatchManager.getInstance().removeOnWatchSystemInitListener(this);
        if (reconnectHandler != null) {
            reconnectHandler.removeMessages(MSG_CONNECT_DEVICE);
        }

        upgradeListener = null;

    }

    public void setOnMandatoryUpgradeCallback(MandatoryUpgradeCallback callback) {
        this.mandatoryCallback = callback;
    }


    /**
     * 开始升级
     *
     * @param filePath        固件或资源路径
     * @param upgradeListener 升级回调监听器
     */
    public void startUpgrade(String filePath, JLUpgradeListener upgradeListener) {
        // The request is stored before the checks so that a call made while disconnected or before
        // watch init can be replayed; pendingUpgrade is cleared so only the deferral below sets
        // it.
        this.firmwarePath = filePath;
        this.upgradeListener = upgradeListener;
        this.pendingUpgrade = false;
        // When disconnected the call is only logged; the kept firmwarePath lets onConnection start
        // it later.
        if (!connected) {
            LogUtils.e(TAG + " startOTA() Error! Please wait for the ota lib to initialize.");
            return;
        }

        // Before watch init, the request waits for onWatchSystemInit.
        if (!watchInit) {
            LogUtils.d(TAG + " Watch System not init");
            this.pendingUpgrade = true;
            return;
        }
        // Clearing firmwarePath stops onConnection from replaying a request that is now being
        // handled.
        this.firmwarePath = null;

        // A running OTA makes this call a logged no-op, and the request is not kept.
        if (isOtaRunning()) {
            LogUtils.e(TAG + " startOTA() 固件升级中！");
            return;
        }


        // The extension decides the path: .ufw or .buf go straight to firmware OTA, and .zip goes
        // to resource update or, in mandatory mode, firmware extraction. Any other extension is
        // only logged, and the listener hears nothing.
        if (filePath.endsWith(".ufw") || filePath.endsWith(".buf")) {
            LogUtils.d(TAG + " otaFirmware");
            startFirmwareOta(filePath);
        } else if (filePath.endsWith(".zip")) {
            if (mandatoryUpgrade) {
                try {
                    // getFirmwareFile deletes any previous jieli_firmware.ufw in the cache
                    // directory, so the extracted copy replaces it.
                    String absolutePath = getFirmwareFile().getAbsolutePath();
                    ZipFile zipFile = new ZipFile(filePath);
                    List<FileHeader> header = zipFile.getFileHeaders();
                    if (header.isEmpty()) {
                        LogUtils.e(TAG + " Error! zip null！");
                        if (this.upgradeListener != null) {
                            this.upgradeListener.onUpdateError(-1, "zip文件为空");
                        }
                        return;
                    }
                    // The first entry ending in .ufw is used, falling back to the first entry; it
                    // is copied to the cache file and flashed from there.
                    FileHeader fileHeader = findFirmwareHeader(header);
                    InputStream zipInputStream = zipFile.getInputStream(fileHeader);
                    FileUtils.copyFile(zipInputStream, new FileOutputStream(absolutePath));
                    LogUtils.d(TAG + " mandatoryUpgrade otaFirmware");
                    startFirmwareOta(absolutePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (this.upgradeListener != null) {
                        this.upgradeListener.onUpdateError(-1, e.getMessage());
                    }
                }
            } else {
                LogUtils.d(TAG + " otaResource");
                startResourceUpdate(filePath);
            }
        } else {
            LogUtils.e(TAG + " startOTA() Ota File is error.");
        }
    }


    /**
     * Marks upgrading before the resource update starts, and the same listener receives resource
     * progress and, if firmware follows, OTA progress.
     */
    private void startResourceUpdate(String filePath) {
        upgrading = true;
        resourceUpdater.updateWatchResource(filePath, new OnUpdateResourceCallback() {
            @Override
            public void onError(int type, String msg) {
                LogUtils.e(TAG + " code:" + type + " message:" + msg);
                upgrading = false;
                if (upgradeListener != null) {
                    upgradeListener.onUpdateError(type, msg);
                }
            }

            @Override
            public void onProgress(int type, String msg, float progress) {
                if (upgradeListener != null)
                    upgradeListener.onResProgress(type, msg, progress);
            }

            @Override
            public void onStart(String filePath, int type) {
                if (upgradeListener != null)
                    upgradeListener.onStartRes(filePath, type);
            }

            @Override
            public void onStop(String firmwarePath) {
                // A non-null path is passed to startFirmwareOta with upgrading still true; null
                // ends the update and reports completion.
                if (firmwarePath != null) {
                    startFirmwareOta(firmwarePath);
                } else {
                    upgrading = false;
                    if (upgradeListener != null) {
                        upgradeListener.onUpdateComplete();
                    }
                }
            }
        });

    }


    /**
     * 固件升级OTA
     *
     * @param filePath 固件升级文件地址
     */
    private void startFirmwareOta(String filePath) {
        // The path is set on the operator's Bluetooth options before starting. Cancel and error
        // clear upgrading and report to the listener, and onStopOTA reports completion.
        upgrading = true;
        otaManager.getBluetoothOption().setFirmwareFilePath(filePath);
        otaManager.startOTA(new IUpgradeCallback() {
            @Override
            public void onCancelOTA() {
                upgrading = false;
                LogUtils.e(TAG + " onCancelOTA()");
                if (upgradeListener != null) {
                    upgradeListener.onUpdateError(-1, "OTA升级被取消");
                }
            }

            @Override
            public void onError(BaseError baseError) {
                upgrading = false;
                LogUtils.e(TAG + " baseError:" + baseError.toString());
                if (upgradeListener != null) {
                    upgradeListener.onUpdateError(baseError.getCode(),
                            baseError.getMessage());
                }

            }

            @Override
            public void onNeedReconnect(String bluetoothAddress, boolean isRec) {
                LogUtils.d(TAG + "  onNeedReconnect()   isRec:" + isRec + "  address:" + bluetoothAddress);

                // A reconnect is scheduled only when the library asks for it with isRec set and
                // the operator still exists.
                if (otaManager == null || !isRec) {
                    LogUtils.e(TAG + "  onNeedReconnect()   jlOtaOp == null ");
                    return;
                }

                // The address to reconnect to is the one StringUtils.getMacAddOne returns for the
                // given address.
                String addMac = StringUtils.getMacAddOne(bluetoothAddress);
                LogUtils.d(TAG + "  onNeedReconnect()  addMac:" + addMac);

                if (reconnectHandler == null) {
                    reconnectHandler = new UpgradeHandler(JLUpgradeManager.this);
                }

                Message message = new Message();
                message.what = MSG_CONNECT_DEVICE;
                message.obj = addMac;
                // The connect runs 2000 ms later through UpgradeHandler, which calls connectDevice
                // with this MAC; releaseUpgrade removes it if it is still queued.
                reconnectHandler.sendMessageDelayed(message, 2000);
            }

            @Override
            public void onProgress(int type, float progress) {
                if (upgradeListener != null)
                    upgradeListener.onOtaProgress(type, progress);
            }

            @Override
            public void onStartOTA() {
                if (upgradeListener != null) {
                    upgradeListener.onStartOTA();
                }
            }

            @Override
            public void onStopOTA() {
                upgrading = false;
                if (upgradeListener != null) {
                    upgradeListener.onUpdateComplete();
                }
            }


        });
    }


    /**
     * Resolves the MAC to a BluetoothDevice through BLEManagerUtils and asks the OTA operator to
     * connect; otaManager must be non-null when this runs.
     */
    private void connectDevice(String mac) {
        otaManager.connectBluetoothDevice(BLEManagerUtils.getInstance().getRemoteDevice(mac));
    }


    /**
     * Entries with a null name are skipped; the list must be non-empty, which startUpgrade checks
     * before calling.
     */
    private FileHeader findFirmwareHeader(List<FileHeader> fileHeaders) {
        for (FileHeader header : fileHeaders) {
            if (header.getFileName() != null && header.getFileName().endsWith(".ufw")) {
                return header;
            }
        }
        return fileHeaders.get(0);
    }

    /**
     * Reports false when no operator exists, so startUpgrade can run before initUpgrade created
     * one.
     */
    private boolean isOtaRunning() {
        if (otaManager == null) return false;
        return otaManager.isOTA();
    }


    /**
     * Creates the firmware cache directory if it is missing and deletes an existing
     * jieli_firmware.ufw, returning the path for a fresh copy; the results of mkdirs and delete
     * are ignored.
     */
    private File getFirmwareFile() {
        File cacheDir = FileUtils.getFirmwareUpdate(context);
        File firmwareFile = new File(cacheDir, "jieli_firmware.ufw");
        if (!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
        if (firmwareFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            firmwareFile.delete();
        }
        return firmwareFile;
    }


    /**
     * Maps code 2 to 1 and code 1 to 3; every other code becomes 0.
     */
    private int convertErrorCode(int code) {
        int codeValue = 0;
        switch (code) {
            case 2:
                codeValue = 1;
                break;
            case 1:
                codeValue = 3;
                break;
            default:
                break;
        }
        return codeValue;
    }

}
