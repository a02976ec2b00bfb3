/*
 * Acts as a single app-wide entry point for a paired watch: callers reach it through getInstance,
 * then init stores the Application and initDelegate picks one vendor delegate, either RD or ANT,
 * which receives almost every later device call. Commands that both vendors share are forwarded
 * only when a delegate exists and are otherwise dropped without error. Vendor-only commands first
 * check the delegate's type and throw IllegalArgumentException on a mismatch before casting.
 * Connecting, disconnecting and OTA go to ConnectDelegate, ConnectManager and BaseOTAManager
 * instead of the delegate. The class also picks a weather update path from location settings, maps
 * the phone locale to a device language number and suppresses repeated notification pushes.
 */
package com.valneza.steren.sdk;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.LocalDail;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.MultiHealthData;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.bean.HeartRateRemind;
import com.valneza.steren.bean.Physiological;
import com.valneza.steren.bean.SmsBean;
import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.keeplive.BackgroundManager;
import com.valneza.steren.keeplive.observer.util.SmsUtils;
import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.bean.base.DrinkWaterRemind;
import com.valneza.steren.sdk.bean.base.ExerciseMode;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.sdk.bean.base.LongsitRemindParameter;
import com.valneza.steren.sdk.bean.base.WashHandRemind;
import com.valneza.steren.sdk.bean.base.SingleMeasure;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.sdk.bean.base.constans.LanguageEnum;
import com.valneza.steren.sdk.bean.base.constans.MetricEnum;
import com.valneza.steren.sdk.bean.base.constans.ShowStyleEnum;
import com.valneza.steren.sdk.bean.base.constans.SingleMeasureEnum;
import com.valneza.steren.sdk.bean.base.constans.TimeSyEnum;
import com.valneza.steren.sdk.bean.base.constans.WearStyleEnum;
import com.valneza.steren.sdk.bean.base.constans.WeatherEnum;
import com.valneza.steren.sdk.connect.ConnectDelegate;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.sdk.connect.biz.IConnector;
import com.valneza.steren.sdk.manager.ANTFunctionManager;
import com.valneza.steren.sdk.manager.RDFunctionManager;
import com.valneza.steren.sdk.manager.biz.IANTManager;
import com.valneza.steren.sdk.manager.biz.IManager;
import com.valneza.steren.sdk.manager.biz.IRDManager;
import com.valneza.steren.sdk.manager.impl.ANTFunctionDelegate;
import com.valneza.steren.sdk.manager.impl.RDFunctionDelegate;
import com.valneza.steren.sdk.ota.base.BaseOTAManager;
import com.valneza.steren.util.BluetoothUtil;
import com.valneza.steren.util.LanguageUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.RxUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.test.TestLogUtil;
import com.valneza.steren.weather.WeatherUpdateService;
import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 手环管理类
 * 负责各公司间的转化、设备连接与断开、设备数据同步、设备功能设置、数据库操作等
 */
public class HBManager implements IANTManager, IRDManager {
    /**
     * 实例对象
     * 内存中的共享资源，所以声明为静态变量
     */
    private static HBManager instance;
    /**
     * Set only by init(Application); getResources, the weather path and getLanguageType read it,
     * so init must run before them or they fail with a NullPointerException.
     */
    private Application application;
    /**
     * 委托管理类
     */
    private IManager mDelegate;
    /**
     * Content of the last notification passed on by sendSmartMsg, kept so that an identical
     * follow-up push can be skipped.
     */
    private String lastSendContent = "";
    /**
     * Maps a locale to the number the watch uses for its language; keys are filled in the
     * constructor and read back through the overridden get rather than by equality, because Local
     * defines no equals or hashCode.
     */
    private final HashMap<Local, Integer> mLanguageConvertMap = new HashMap<Local, Integer>() {
        // Scans every key and compares the key field named country without regard to case; a match
        // on any value other than "ZH" returns the stored number, and a match on "ZH" picks 1 or 9
        // from the second field. With no match, or a key that is null or not a Local, it returns
        // 0, so the result is never null.
        @Override
        public Integer get(Object key) {
            int i = 0;
            if (key == null || !(key instanceof Local)) return i;
            Local inLocal = (Local) key;
            for (Local local : keySet()) {
                if (inLocal.country.toUpperCase().equals(local.country.toUpperCase())) {
                    // Both Chinese keys share the same first field, so the second field decides
                    // the number instead of the map: "CN" (any case) gives 1 and anything else
                    // gives 9. For example, zh_TW becomes 9.
                    if (!inLocal.country.toUpperCase().equals("ZH")) {
                        // Passes the stored key object itself, which HashMap finds by identity; a
                        // newly built Local with the same text would not be found.
                        return super.get(local);
                    }
                    if (inLocal.language.toUpperCase().equals("CN")) {
                        i = 1;
                    } else {
                        i = 9;
                    }
                    return i;
                }
            }
            return i;
        }
    };

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(this.getClass());

    /**
     * The first argument is the lowercase language code, stored in the field named country, and
     * the second is the region, which is empty except for the two Chinese entries. English has no
     * entry, so an en_US locale resolves to 0 through the default branch of get.
     */
    private HBManager() {
        mLanguageConvertMap.put(new Local("zh", "CN"), 1);
        mLanguageConvertMap.put(new Local("zh", "HK"), 9);
        mLanguageConvertMap.put(new Local("ja", ""), 2);
        mLanguageConvertMap.put(new Local("ko", ""), 3);
        mLanguageConvertMap.put(new Local("de", ""), 4);
        mLanguageConvertMap.put(new Local("fr", ""), 5);
        mLanguageConvertMap.put(new Local("es", ""), 6);
        mLanguageConvertMap.put(new Local("ar", ""), 7);
        mLanguageConvertMap.put(new Local("ru", ""), 8);
        mLanguageConvertMap.put(new Local("it", ""), 10);
        mLanguageConvertMap.put(new Local("pt", ""), 11);
        mLanguageConvertMap.put(new Local("hi", ""), 12);
        mLanguageConvertMap.put(new Local("uk", ""), 31);
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards, so the
     * delegate and the dedupe state are shared by every caller.
     */
    public static HBManager getInstance() {
        if (instance == null) {
            instance = new HBManager();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public Resources getResources() {
        return application.getResources();
    }

    /**
     * Returns false before initDelegate has run, and the same is true of isANT, so both can be
     * false at once.
     */
    public boolean isRD() {
        if (mDelegate == null) {
            return false;
        }
        return mDelegate instanceof RDFunctionDelegate;
    }

    public boolean isANT() {
        if (mDelegate == null) {
            return false;
        }
        return mDelegate instanceof ANTFunctionDelegate;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Replaces any earlier delegate without releasing it. Only the exact strings "RD" and "ANT"
     * are accepted and anything else throws UnsupportedOperationException; a null company fails
     * with a NullPointerException because Java switches on a string through its hashCode.
     */
    public void initDelegate(String company) {
        switch (company) {
            case "RD":
                mDelegate = new RDFunctionDelegate(RDFunctionManager.getInstance());
                break;
            case "ANT":
                mDelegate = new ANTFunctionDelegate(ANTFunctionManager.getInstance());
                break;
            default:
                throw new UnsupportedOperationException("不支持的公司类型：" + company);
        }
    }

    /**
     * Picks where weather comes from. With auto location on, it starts a one-time location fix
     * when permission allows and otherwise falls back to the stored city. With auto location off,
     * it uses the stored city and starts a location fix only when no city is stored.
     */
    public void getWeatherForecast() {
        boolean geoFlag = AppLocalData.getInstance().isAutoLocationEnable();
        boolean hasPermission = true;
        // Location permission is checked only while the app is in the background; in the
        // foreground hasPermission stays true and the check is skipped.
        if (BackgroundManager.isBackground()) {
            ArrayList<String> deniedList = AppPermissionsManager.checkLocationPermissions(application, true);
            for (String deniedStr : deniedList) {
                LogMonitor.logPrint("检查后台定位权限:该权限未给予:"+deniedStr );
            }
            hasPermission = deniedList.isEmpty();
        }
        // If auto location is on but background permission is missing and no city is stored,
        // nothing is requested and only a log line is written.
        if (geoFlag) {
            if (hasPermission) {//本地自动定位
                LogMonitor.logPrint("当前设备更新天气模式:自动定位","更新方式:后台定位自动更新");
                LocationUtil.getInstance().startOnceLocation();
            } else {//没有本地定位权限
                City city = DataManager.getCity();
                if (city != null) {//有之前存储的本地城市信息
                    LogMonitor.logPrint("当前设备更新天气模式:自动定位","后台定位未开启,同步本地城市信息:",city);
                    WeatherUpdateService.startUpdateWeather(application, city);
                } else {
                    LogMonitor.logPrint("当前设备更新天气模式:自动定位","后台定位未开启,没有本地城市信息");
                }
            }
        } else {//本地手动定位
            City city = DataManager.getCity();
            if (city != null) {
                LogMonitor.logPrint("当前设备更新天气模式:手动定位","同步本地城市信息:",city);
                WeatherUpdateService.startUpdateWeather(application, city);
            } else {
                LogMonitor.logPrint("当前设备更新天气模式:手动定位","没有城市信息,开启前台定位 尝试更新天气");
                LocationUtil.getInstance().startOnceLocation();
            }
        }
    }

    /**
     * 设备是否已经连接
     */
    public boolean isConnected() {
        // Bluetooth being off wins over everything else. With no delegate the answer is false even
        // if a connection object reports a link; otherwise it is true when either ConnectManager
        // or ConnectDelegate reports a connection.
        if (!BluetoothUtil.isOpen()) return false;
        boolean result = false;
        if (mDelegate != null) {
            result = ConnectManager.getInstance().isConnected() || ConnectDelegate.getInstance().isConnected();
        }
        return result;
    }

    /**
     * 设备是否正在连接
     */
    public boolean isConnecting() {
        return ConnectManager.getInstance().isConnecting();
    }

    /**
     * Reconnects to the address and company saved in AppLocalData; if either is empty, the private
     * connectDevice logs an error and does nothing.
     */
    public void reconnectDevice() {
        connectDevice(AppLocalData.getInstance().getAddress(), AppLocalData.getInstance().getCompany(), true);
    }

    public void connectDevice(String address, String company) {
        connectDevice(address, company, false);
    }

    /**
     * An empty or null address or company stops here with only a log entry; otherwise the
     * connection is started through ConnectDelegate, not through the vendor delegate.
     */
    private void connectDevice(String address, String company, boolean isDelay) {
        if (TextUtils.isEmpty(address)) {
            LogUtil.e("蓝牙地址为空");
            return;
        }
        if (TextUtils.isEmpty(company)) {
            LogUtil.e("设备厂商不支持");
            return;
        }
        ConnectDelegate.getInstance().startConnect(address, company);
    }

    /**
     * Without arguments, the disconnect goes through ConnectDelegate.autoDisconnect. The overload
     * below needs both an address and a company and calls disConnect with them.
     */
    public void disconnectDevice() {
        ConnectDelegate.getInstance().autoDisconnect();
    }

    public void disconnectDevice(String address, String company) {
        if (TextUtils.isEmpty(address)) {
            LogUtil.e("蓝牙地址为空");
            return;
        }
        if (TextUtils.isEmpty(company)) {
            LogUtil.e("设备厂商不支持");
            return;
        }
        ConnectDelegate.getInstance().disConnect(address, company);
    }

    /**
     * openBle and closeBle pass Bluetooth state changes to ConnectDelegate, while onBluetoothOpen
     * and onBluetoothClose further down pass them to the vendor delegate.
     */
    public void openBle() {
        ConnectDelegate.getInstance().onBluetoothOpened();
    }

    public void closeBle() {
        ConnectDelegate.getInstance().onBluetoothClosed();
    }

    /**
     * 发送指令(非紧急)
     */
    @Override
    public void addCmd(BaseCmd cmd) {
        addCmd(cmd, false);
    }

    /**
     * 发送指令
     */
    @Override
    public void addCmd(BaseCmd cmd, boolean isSync) {
        // With no delegate the command is dropped silently, so nothing is queued before
        // initDelegate.
        if (mDelegate != null) {
            mDelegate.addCmd(cmd, isSync);
        }
    }

    @Override
    public void clearCmdData() {
        if (mDelegate != null) {
            mDelegate.clearCmdData();
        }
    }

    /**
     * 发送Id指令
     */
    @Override
    public void addCmd(int cmdId) {
        if (mDelegate != null) {
            mDelegate.addCmd(cmdId);
        }
    }

    @Override
    public void removeCmd(int cmd) {
        if (mDelegate != null) {
            mDelegate.removeCmd(cmd);
        }
    }

    @Override
    public void connect(String characteristic) {
        if (mDelegate != null) {
            mDelegate.connect(characteristic);
        }
    }

    @Override
    public void disconnect(String characteristic) {
        if (mDelegate != null) {
            mDelegate.disconnect(characteristic);
        }
    }

    @Override
    public void onConnected() {
        if (mDelegate != null) {
            mDelegate.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        if (mDelegate != null) {
            mDelegate.onDisconnected();
        }
    }

    @Override
    public void onConnecting() {
        if (mDelegate != null) {
            mDelegate.onConnecting();
        }
    }

    @Override
    public void init(IConnector.IConnectorInit initListener) {
        if (mDelegate != null) {
            mDelegate.init(initListener);
        }
    }

    @Override
    public void release() {
        if (mDelegate != null) {
            mDelegate.release();
        }
    }

    /**
     * Gives an empty string, not null, while no delegate is set.
     */
    @Override
    public String getAddress() {
        String address = "";
        if (mDelegate != null) {
            address = mDelegate.getAddress();
        }
        return address;
    }

    @Override
    public void onBluetoothClose() {
        if (mDelegate != null) {
            mDelegate.onBluetoothClose();
        }
    }

    @Override
    public void onBluetoothOpen() {
        if (mDelegate != null) {
            mDelegate.onBluetoothOpen();
        }
    }

    /**
     * Reports false until a delegate exists and that delegate reports itself initialized.
     */
    @Override
    public boolean isInitialized() {
        if (mDelegate != null) {
            return mDelegate.isInitialized();
        }
        return false;
    }

    /**
     * The ANT check throws IllegalArgumentException for a null or RD delegate, so the cast on the
     * next line only runs for an ANT delegate; every ANT-only method below relies on this same
     * order of check then cast.
     */
    @Override
    public void getFunctionList() {

        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).getFunctionList();
    }

    @Override
    public void getCustomDail() {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).getCustomDail();
    }

    @Override
    public void setCustomDail(CustomDail dail) {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).setCustomDail(dail);
    }

    @Override
    public void syncSportDataToDevice(int year, int month, int day, int hour) {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).syncSportDataToDevice(year, month, day, hour);
    }

    /// region 安恋特

    @Override
    public void getCustomDailSize() {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).getCustomDailSize();
    }

    @Override
    public void getBTStatus() {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).getBTStatus();

    }

    @Override
    public void setLocalDail(LocalDail dail) {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).setLocalDail(dail);
    }

    @Override
    public void setSosContact(AddressBook addressBook) {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).setSosContact(addressBook);
    }

    @Override
    public void setRealReportData(boolean isStart) {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).setRealReportData(isStart);
    }

    @Override
    public void setUUID(String uuid) {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).setUUID(uuid);
    }

    @Override
    public void setPhoneType() {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).setPhoneType();
    }

    @Override
    public void syncMultiHealthData(MultiHealthData multiHealthData) {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).syncMultiHealthData(multiHealthData);
    }

    @Override
    public void setMessageRemindAllOn() {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).setMessageRemindAllOn();
    }

    @Override
    public void setPhoneMessageOn(boolean isOpen) {
        // A non-ANT delegate, null included, makes this return quietly instead of throwing as the
        // other ANT-only methods do.
        if (!(mDelegate instanceof ANTFunctionDelegate)) return;
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).setPhoneMessageOn(isOpen);
    }

    @Override
    public void clearAllData() {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).clearAllData();
    }

    @Override
    public void bindDevice() {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).bindDevice();
    }

    @Override
    public void unBindDevice() {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).unBindDevice();
    }

    @Override
    public void setLowBatterReminded(LowBatteryRemind lowBattery) {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).setLowBatterReminded(lowBattery);
    }

    /**
     * Sends the wash-hand reminder; only ANT watches take one (the RD SDK has no such command).
     */
    public void setWashHandRemind(WashHandRemind remind) {
        if (!(mDelegate instanceof ANTFunctionDelegate)) return;
        ((ANTFunctionDelegate) mDelegate).setWashHandRemind(remind);
    }

    /**
     * Sends the heart-rate alarm; the RD SDK has no such command (see RDFunctionDelegate).
     */
    public void setHeartRateRemind(HeartRateRemind remind) {
        // Sends to whichever vendor delegate is set and does nothing when no delegate is set.
        if (mDelegate instanceof ANTFunctionDelegate) {
            ((ANTFunctionDelegate) mDelegate).setHeartRateRemind(remind);
        } else if (mDelegate instanceof RDFunctionDelegate) {
            ((RDFunctionDelegate) mDelegate).setHeartRateRemind(remind);
        }
    }

    @Override
    public void setHRSwitch(boolean isOpen) {
        // Accepts either vendor, matched by class simple name. A null delegate here fails with a
        // NullPointerException from getClass instead of the IllegalArgumentException the
        // single-vendor checks give.
        throwIfNotValidType(ANTFunctionDelegate.class, RDFunctionDelegate.class);
        if (mDelegate instanceof ANTFunctionDelegate) {
            ((ANTFunctionDelegate) mDelegate).setHRSwitch(isOpen);
        } else if (mDelegate instanceof RDFunctionDelegate) {
            ((RDFunctionDelegate) mDelegate).setHRSwitch(isOpen);
        }
    }

    /// endregion

    /// region 睿动
    @Override
    public void getWatchSetting() {
        // RD-only: a null or ANT delegate throws IllegalArgumentException before the cast.
        throwIfNotValidTypeRd();
        ((RDFunctionDelegate) mDelegate).getWatchSetting();
    }

    @Override
    public void getWatchInfo() {
        throwIfNotValidTypeRd();
        ((RDFunctionDelegate) mDelegate).getWatchInfo();
    }

    @Override
    public void syncBo(int commandDay) {
        throwIfNotValidTypeRd();
        ((RDFunctionDelegate) mDelegate).syncBo(commandDay);
    }

    @Override
    public void syncBp(int commandDay) {
        throwIfNotValidTypeRd();
        ((RDFunctionDelegate) mDelegate).syncBp(commandDay);
    }

    @Override
    public void syncBodyTemperature(int commandDay) {
        throwIfNotValidTypeRd();
        ((RDFunctionDelegate) mDelegate).syncBodyTemperature(commandDay);
    }

    @Override
    public void startCloudDial(String path, String dialTheme, int gifSize) {
        throwIfNotValidTypeRd();
        ((RDFunctionDelegate) mDelegate).startCloudDial(path, dialTheme, gifSize);
    }

    @Override
    public void startCustomDial(RuDialInfoBean ruDialInfoBean, RuDialFormatBean ruDialFormatBean, List<NordicFileEntryBean> bean, String bitmapPath) {
        throwIfNotValidTypeRd();
        ((RDFunctionDelegate) mDelegate).startCustomDial(ruDialInfoBean, ruDialFormatBean, bean, bitmapPath);
    }

    @Override
    public void stopPushDial() {
        throwIfNotValidTypeRd();
        ((RDFunctionDelegate) mDelegate).stopPushDial();
    }

    @Override
    public void getDailInfo() {
        throwIfNotValidTypeRd();
        ((RDFunctionDelegate) mDelegate).getDailInfo();
    }

    @Override
    public void getHRSwitch() {
        // Needs an ANT delegate even though it sits among the RD methods; an RD delegate throws
        // IllegalArgumentException.
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).getHRSwitch();
    }

    /// endregion

    private void throwIfNotValidTypeAnt() {
        // instanceof is false for null, so a missing delegate fails the same way as the wrong
        // vendor.
        if (!(mDelegate instanceof ANTFunctionDelegate)) {
            throwTypeErrorException();
        }
    }

    private void throwIfNotValidTypeRd() {
        if (!(mDelegate instanceof RDFunctionDelegate)) {
            throwTypeErrorException();
        }
    }

    private void throwTypeErrorException() {
        throw new IllegalArgumentException("类型不正确!");
    }

    /**
     * Valid when the delegate's simple class name equals the simple name of any listed class, so a
     * subclass with a different simple name is rejected even though instanceof would accept it. An
     * empty argument list always throws.
     */
    private void throwIfNotValidType(Class<? extends IManager>... manager) {
        boolean isValid = false;
        for (Class<?> clazz : manager) {
            if (mDelegate.getClass().getSimpleName().equals(clazz.getSimpleName())) {
                isValid = true;
                break;
            }
        }
        if (!isValid) {
            throwTypeErrorException();
        }
    }

    @Override
    public void syncStep(int commandDay) {
        if (mDelegate != null) {
            mDelegate.syncStep(commandDay);
        }
    }

    @Override
    public void syncSleep(int commandDay) {
        if (mDelegate != null) {
            mDelegate.syncSleep(commandDay);
        }
    }

    @Override
    public void syncHR(int commandDay) {
        if (mDelegate != null) {
            mDelegate.syncHR(commandDay);
        }
    }

    @Override
    public void syncExerciseData(int commandDay) {
        if (mDelegate != null) {
            mDelegate.syncExerciseData(commandDay);
        }
    }

    @Override
    public void setPhysiological(Physiological physiological) {
        if (mDelegate != null) {
            mDelegate.setPhysiological(physiological);
        }
    }

    @Override
    public void getPhysiological() {
        if (mDelegate != null) {
            mDelegate.getPhysiological();
        }
    }

    /**
     * 启动升级
     */
    @Override
    public void startOtaUpgrade() {
        // Upgrades run through BaseOTAManager whether or not a delegate is set.
        BaseOTAManager.getInstance().startUpgrade();
    }

    /**
     * 停止/取消升级
     */
    @Override
    public void stopOtaUpgrade() {
        BaseOTAManager.getInstance().stopUpgrade();
    }

    @Override
    public void getFirmwareVersion() {
        if (mDelegate != null) {
            mDelegate.getFirmwareVersion();
        }
    }

    @Override
    public void getBattery() {
        if (mDelegate != null) {
            mDelegate.getBattery();
        }
    }

    @Override
    public void setDeviceTime() {
        if (mDelegate != null) {
            mDelegate.setDeviceTime();
        }
    }

    @Override
    public void getProductInfo() {
        if (mDelegate != null) {
            mDelegate.getProductInfo();
        }
    }

    @Override
    public void getScreenTime() {
        if (mDelegate != null) {
            mDelegate.getScreenTime();
        }
    }

    public void getLanguage() {
        if (mDelegate != null) {
            mDelegate.getDeviceLanguage();
        }
    }

    /**
     * -1 means follow the app language: getLanguageType swaps it for
     * LanguageUtil.getLanguagePosition() before the number is turned into a LanguageEnum. Any
     * other value is passed through unchanged.
     */
    public void setDeviceLanguage(int language) {
        setDeviceLanguage(LanguageEnum.getLanguageByValue(getLanguageType(language)));
    }

    private int getLanguageType(int language) {
        if (language == -1) {
            return LanguageUtil.getLanguagePosition();
        }
        return language;
    }

    public void setTarget(int stepValue, int sourceType) {
        setTarget(stepValue);
    }

    @Override
    public void setSmartClock(List<SmartClock> clocks) {
        if (mDelegate != null) {
            mDelegate.setSmartClock(clocks);
        }
    }

    @Override
    public void getDeviceLanguage() {
        if (mDelegate != null) {
            mDelegate.getDeviceLanguage();
        }
    }

    @Override
    public void setDeviceLanguage(LanguageEnum language) {
        if (mDelegate != null) {
            mDelegate.setDeviceLanguage(language);
        }
    }

    @Override
    public void getTarget() {
        if (mDelegate != null) {
            mDelegate.getTarget();
        }
    }

    @Override
    public void setTarget(int stepValue) {
        if (mDelegate != null) {
            mDelegate.setTarget(stepValue);
        }
    }

    @Override
    public void getShowStyle() {
        if (mDelegate != null) {
            mDelegate.getShowStyle();
        }
    }

    @Override
    public void setShowStyle(ShowStyleEnum style) {
        if (mDelegate != null) {
            mDelegate.setShowStyle(style);
        }
    }

    @Override
    public void getWearStyle() {
        if (mDelegate != null) {
            mDelegate.getWearStyle();
        }
    }

    @Override
    public void setWearStyle(WearStyleEnum style) {
        if (mDelegate != null) {
            mDelegate.setWearStyle(style);
        }
    }

    @Override
    public void getExerciseMode() {
        if (mDelegate != null) {
            mDelegate.getExerciseMode();
        }
    }

    @Override
    public void setExerciseMode(ExerciseMode exerciseMode) {
        if (mDelegate != null) {
            mDelegate.setExerciseMode(exerciseMode);
        }
    }

    @Override
    public void setSingleMeasure(SingleMeasure single) {
        if (mDelegate != null) {
            mDelegate.setSingleMeasure(single);
        }
    }

    @Override
    public void getWeatherUnit() {
        if (mDelegate != null) {
            mDelegate.getWeatherUnit();
        }
    }

    @Override
    public void setWeatherUnit(WeatherEnum unit) {
        if (mDelegate != null) {
            mDelegate.setWeatherUnit(unit);
        }
    }

    /**
     * Setting a single clock is ANT-only, while the list overload above goes to either vendor and
     * is skipped with no delegate.
     */
    @Override
    public void setSmartClock(SmartClock singleClock) {
        throwIfNotValidTypeAnt();
        ((ANTFunctionDelegate) mDelegate).setSmartClock(singleClock);
    }

    @Override
    public void getSmartClock() {
        if (mDelegate != null) {
            mDelegate.getSmartClock();
        }
    }

    @Override
    public void findDevice() {
        if (mDelegate != null) {
            mDelegate.findDevice();
        }
    }

    @Override
    public void setQuickView(boolean isOpen) {
        if (mDelegate != null) {
            mDelegate.setQuickView(isOpen);
        }
    }

    @Override
    public void getQuickView() {
        if (mDelegate != null) {
            mDelegate.getQuickView();
        }
    }

    public LongsitRemindParameter getSmartClockParameter() {
        return new LongsitRemindParameter(30, 90, 30);
    }

    @Override
    public void getDndMode() {
        if (mDelegate != null) {
            mDelegate.getDndMode();
        }
    }

    @Override
    public void setContacts(List<AddressBook> contact) {
        if (mDelegate != null) {
            mDelegate.setContacts(contact);
        }
    }

    @Override
    public void getTimeSy() {
        if (mDelegate != null) {
            mDelegate.getTimeSy();
        }
    }

    @Override
    public void setTimeSy(TimeSyEnum style) {
        if (mDelegate != null) {
            mDelegate.setTimeSy(style);
        }
    }

    @Override
    public void getMetricSystem() {
        if (mDelegate != null) {
            mDelegate.getMetricSystem();
        }
    }

    @Override
    public void setMetricSystem(MetricEnum metric) {
        if (mDelegate != null) {
            mDelegate.setMetricSystem(metric);
        }
    }

    /**
     * 1 selects 24-hour time and every other value selects 12-hour, so 0 and 2 both give
     * TIME_SY_12.
     */
    public void setTimeSy(int position) {
        setTimeSy(position == 1 ? TimeSyEnum.TIME_SY_24 : TimeSyEnum.TIME_SY_12);
    }

    /**
     * 0 selects Celsius and any other value Fahrenheit.
     */
    public void setTempSy(int seleted) {
        setWeatherUnit(seleted == 0 ? WeatherEnum.CELSIUS : WeatherEnum.FAHRENHEIT);
    }

    /**
     * Builds "title:content" and sends it only while connected; the result still passes through
     * the repeat check in sendSmartMsg.
     */
    public void sendSms(SmsBean smsBean) {
        if (isConnected()) {
            if (mDelegate != null) {
                // RD delegates get the package name from SmsUtils.getSmsPackageName() instead of
                // the one in the bean; other delegates get the bean's own package name.
                if (mDelegate instanceof RDFunctionDelegate) {
                    sendSmartMsg(SmsUtils.getSmsPackageName(), StringUtil.format("%s:%s", smsBean.getTitle(), smsBean.getContent()));
                } else {
                    sendSmartMsg(smsBean.getPackageName(), StringUtil.format("%s:%s", smsBean.getTitle(), smsBean.getContent()));
                }
            }
        }
    }

    @Override
    public void sendSmartMsg(String packageName, String content) {
        // Nothing is sent and lastSendContent is left as it was when the watch is not connected or
        // no delegate is set.
        if (!isConnected() || mDelegate == null) {
            return;
        }
        // 与上一次推送内容相同时不再重复推送
        if (lastSendContent.equals(content)) {
            return;
        }
        // Only the content is compared, so the same text from a different package is skipped too.
        // The record is updated before the delegate is called, so a send that fails still blocks
        // an identical retry.
        lastSendContent = content;
        TestLogUtil.writeLog("短信推送[示例厂商] = " + content);
        if (mDelegate != null) {
            mDelegate.sendSmartMsg(packageName, content);
        }
    }

    /**
     * true enters camera mode on the watch and false leaves it; both are no-ops without a
     * delegate.
     */
    public void openCamera(boolean status) {
        if (status) {
            enterTakePhoto();
        } else {
            exitTakePhoto();
        }
    }

    /**
     * 是否已绑定蓝牙设备
     */
    public boolean isBindDevice() {
        // Judges binding only by whether an address is stored, not by a live connection.
        return !TextUtils.isEmpty(AppLocalData.getInstance().getAddress());
    }

    @Override
    public void setDisplayTime(int second) {
        if (mDelegate != null) {
            mDelegate.setDisplayTime(second);
        }
    }

    @Override
    public void getDisplayTime() {
        if (mDelegate != null) {
            mDelegate.getDisplayTime();
        }
    }

    @Override
    public void reStartDevice() {
        if (mDelegate != null) {
            mDelegate.reStartDevice();
        }
    }

    @Override
    public void getLongSitRemind() {
        if (mDelegate != null) {
            mDelegate.getLongSitRemind();
        }
    }

    @Override
    public void setLongSitRemind(LongsitRemind bean) {
        if (mDelegate != null) {
            mDelegate.setLongSitRemind(bean);
        }
    }

    @Override
    public void setDndMode(DndMode dndMode) {
        if (mDelegate != null) {
            mDelegate.setDndMode(dndMode);
        }
    }

    /**
     * The device reset is sent only when a delegate exists, but DataManager.factory() runs in
     * every case and resets local data.
     */
    @Override
    public void factory() {
        if (mDelegate != null) {
            mDelegate.factory();
        }
        DataManager.factory();
    }

    /**
     * 0 selects metric and any other value imperial; this overload calls the delegate directly
     * instead of going through setMetricSystem(MetricEnum).
     */
    public void setMetricSystem(int selected) {
        boolean isKm = selected == 0;
        if (mDelegate != null) {
            mDelegate.setMetricSystem(isKm ? MetricEnum.METRIC : MetricEnum.IMPERIAL);
        }
    }

    /**
     * 设置喝水提醒
     */
    @Override
    public void setDrinkWaterPeriod(DrinkWaterRemind drinkWaterRemind) {
        if (mDelegate != null) {
            mDelegate.setDrinkWaterPeriod(drinkWaterRemind);
        }
    }

    @Override
    public void getDrinkWaterPeriod() {
        if (mDelegate != null) {
            mDelegate.getDrinkWaterPeriod();
        }
    }

    @Override
    public void callPhone(String number) {
        callPhone(null, number);
    }

    @Override
    public void callOffPhone() {
        if (mDelegate != null) {
            mDelegate.callOffPhone();
        }
    }

    @Override
    public void shutDown() {
        if (mDelegate != null) {
            mDelegate.shutDown();
        }
    }


    /**
     * With a null or empty name, the number goes to the delegate. Otherwise the delegate receives
     * the name, and the number appears only in the test log.
     */
    public void callPhone(String name, String number) {
        if (TextUtils.isEmpty(name)) {
            TestLogUtil.writeLog("打电话[ANT] = " + number);
            if (mDelegate != null) {
                mDelegate.callPhone(number);
            }
        } else {
            TestLogUtil.writeLog("打电话[ANT] = " + StringUtil.format("%s:%s", name, number));
            if (mDelegate != null) {
                mDelegate.callPhone(name);
            }
        }
    }

    public void callOffPhone(String number) {
        callOffPhone();
    }

    /**
     * Each measure method starts or stops one on-watch measurement by sending a SingleMeasure that
     * pairs its type with the open flag.
     */
    public void measureOxygen(boolean open) {
        if (mDelegate != null) {
            mDelegate.setSingleMeasure(new SingleMeasure(SingleMeasureEnum.TYPE_OXYGEN, open));
        }
    }

    public void measureBloodPressure(boolean open) {
        if (mDelegate != null) {
            mDelegate.setSingleMeasure(new SingleMeasure(SingleMeasureEnum.TYPE_BLOOD_PRESSURE, open));
        }
    }

    public void measureHeartRate(boolean open) {
        if (mDelegate != null) {
            mDelegate.setSingleMeasure(new SingleMeasure(SingleMeasureEnum.TYPE_HR, open));
        }
    }

    public void measureBloodSugar(boolean open) {
        if (mDelegate != null) {
            mDelegate.setSingleMeasure(new SingleMeasure(SingleMeasureEnum.TYPE_BLOOD_SUGAR, open));
        }
    }

    public void measureBodyTemperature(boolean open) {
        if (mDelegate != null) {
            mDelegate.setSingleMeasure(new SingleMeasure(SingleMeasureEnum.TYPE_BODY_TEMPERATURE, open));
        }
    }

    public void measurePressure(boolean open) {
        if (mDelegate != null) {
            mDelegate.setSingleMeasure(new SingleMeasure(SingleMeasureEnum.TYPE_PRESSURE, open));
        }
    }


    public void measureEcg(boolean open) {
        if (mDelegate != null) {
            mDelegate.setSingleMeasure(new SingleMeasure(SingleMeasureEnum.TYPE_ECG, open));
        }
    }

    @Override
    public void setWeather(Weather weather) {

        // A null weather is ignored before the delegate check, so no empty update is sent.
        if (weather == null) return;
        if (mDelegate != null) {
            mDelegate.setWeather(weather);
        }
    }

    @Override
    public void enterTakePhoto() {
        if (mDelegate != null) {
            mDelegate.enterTakePhoto();
        }
    }

    @Override
    public void exitTakePhoto() {
        if (mDelegate != null) {
            mDelegate.exitTakePhoto();
        }
    }

    /**
     * Uses the clock count from the stored function list, or 3 when none has been stored yet.
     */
    public int getSupportMaxClockCount() {
        FunctionList list = DataManager.getFunctionList();
        return list != null ? list.getClockNumber() : 3;
    }

    /**
     * Returns the watch language number for the phone's current locale through
     * mLanguageConvertMap, and 0 for locales with no entry.
     */
    public int getLanguageType() {
        Locale locale;
        // On Android N and above the locale comes from the Application's configuration, so
        // init(Application) must have run first.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = application.getResources().getConfiguration().getLocales().get(0);//7.0有多语言设置获取顶部的语言
        } else {
            locale = Locale.getDefault();
        }
        return mLanguageConvertMap.get(new Local(locale.getLanguage(), locale.getCountry()));
    }

    public void close() {
    }

    /**
     * Plain holder used as a key of mLanguageConvertMap. It has no equals or hashCode, so only the
     * overridden get can match two separate instances.
     */
    private static class Local {
        public String country;
        public String language;

        public Local(String country, String language) {
            this.country = country;
            this.language = language;
        }
    }

    /**
     * Compares the last stored battery level, not a fresh reading: 39 counts as low and 40 does
     * not.
     */
    public boolean isLowBattery() {
        return AppLocalData.getInstance().getBattery() < 40;
    }

    /**
     * Meant to be called often; it fetches weather only on minutes that divide by 30, so a call at
     * 10:30 goes ahead and one at 10:31 does nothing.
     */
    public void updateWeatherForecast(){
		if (Calendar.getInstance().get(Calendar.MINUTE)%30 == 0) {
            LogMonitor.logPrint("满足30分钟更新一次天气策略,开始获取天气信息");
            // Hands RxUtil.delayStart a 5000 ms delay with getWeatherForecast as the final
            // callback; the first callback does nothing.
            RxUtil.delayStart(5000L, o -> {}, () -> getWeatherForecast());
        }
    }

}
